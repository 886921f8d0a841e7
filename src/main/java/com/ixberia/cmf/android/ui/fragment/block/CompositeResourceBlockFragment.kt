/*
 * Decodes the block from the JSON string in its arguments on first use and fills the row once, in
 * onCreateView. The picture comes from the block's own resource or, failing that, from the stored
 * resource with the block's resourceId.
 */
package com.ixberia.cmf.android.ui.fragment.block

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil

import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.FragmentCompositeResourceBlockBinding
import com.ixberia.cmf.android.ui.component.BlockFragment
import com.ixberia.cmf.android.util.ImageLoader
import com.ixberia.cmf.mp.business.persistence.impl.ResourcePersistenceServiceImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.content.block.Block
import com.ixberia.cmf.mp.model.content.block.CompositeResourceBlock
import com.ixberia.cmf.mp.model.enums.content.ImageSize
import com.ixberia.cmf.mp.model.serializer.JsonConfig

/**
 * A group of files: its title and the picture of its first file.
 */
class CompositeResourceBlockFragment : BlockFragment() {

    companion object {
        const val BLOCK_STRING = "blockString"
    }

    lateinit var binding: FragmentCompositeResourceBlockBinding
    /**
     * Needs the BLOCK_STRING argument that newInstance sets; a missing argument throws at first
     * use.
     */
    private val compositeResourceBlock by lazy {
        JsonConfig().json().decodeFromString(CompositeResourceBlock.serializer(), requireArguments().getString(BLOCK_STRING)!!)
    }
    override fun getBlock(): Block? = compositeResourceBlock

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_composite_resource_block, container, false)
        binding.compositeResourceBlockTitleView.text = compositeResourceBlock.title
        val resource = compositeResourceBlock.resource
            ?: compositeResourceBlock.resourceId?.let { ResourcePersistenceServiceImpl(DatabaseFactoryAndroid.getDatabase()!!).loadCompositeResourceById(it) }
        // The child with the lowest ordinal is shown at width 250: ordinals 3, 1 and 2 pick the
        // one with 1. No resource, or one with no children, hides the image view.
        resource?.children?.minByOrNull { it.ordinal }?.let { first ->
            ImageLoader().loadImage(requireContext(), binding.compositeResourceBlockImageView, first.getUrlForDimension(ImageSize.w250))
        } ?: run {
            binding.compositeResourceBlockImageView.visibility = View.GONE
        }
        return binding.root
    }

    /**
     * Keeping the JSON in the arguments lets a fragment recreated by the system decode the same
     * block again.
     */
    fun newInstance(configString: String) =
        CompositeResourceBlockFragment().apply {
            arguments = Bundle().apply {
                putString(BLOCK_STRING, configString)
            }
        }

    /**
     * Holds no listener or job to release.
     */
    override fun onDetachedFromRecycler() {}
}
