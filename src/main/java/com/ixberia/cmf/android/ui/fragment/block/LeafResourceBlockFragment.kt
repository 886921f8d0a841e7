/*
 * Builds the row from the block's JSON argument, and takes the resource from the block or, by
 * resourceId, from the local store. A click shows a progress bar and has the repository sync the
 * file on the IO dispatcher. Back on the main thread, it opens the file through a content URI.
 */
package com.ixberia.cmf.android.ui.fragment.block

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.FragmentLeafResourceBlockBinding
import com.ixberia.cmf.android.ui.component.BlockFragment
import com.ixberia.cmf.android.util.getFileTypeIcon
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.persistence.impl.ResourcePersistenceServiceImpl
import com.ixberia.cmf.mp.business.repository.impl.ResourceRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.content.block.Block
import com.ixberia.cmf.mp.model.content.block.LeafResourceBlock
import com.ixberia.cmf.mp.model.resource.LeafResource
import com.ixberia.cmf.mp.model.serializer.JsonConfig
import com.ixberia.cmf.mp.rest.api.Client

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A file: its title and type icon; a click downloads it (once) and opens it with an outside app.
 */
class LeafResourceBlockFragment : BlockFragment() {

    companion object {
        const val BLOCK_STRING = "blockString"
    }

    lateinit var binding: FragmentLeafResourceBlockBinding
    private val leafResourceBlock by lazy {
        JsonConfig().json().decodeFromString(LeafResourceBlock.serializer(), requireArguments().getString(BLOCK_STRING)!!)
    }
    override fun getBlock(): Block? = leafResourceBlock

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_leaf_resource_block, container, false)
        val resource = leafResourceBlock.resource
            ?: leafResourceBlock.resourceId?.let { ResourcePersistenceServiceImpl(DatabaseFactoryAndroid.getDatabase()!!).loadLeafResourceById(it) }
        // Title order: the block's title, then the resource's name, else empty text.
        binding.leafResourceBlockTitleView.text = leafResourceBlock.title ?: resource?.name
        // Without a resource the card takes no clicks, and the icon stays as the layout sets it.
        if (resource != null) {
            binding.leafResourceBlockIconView.setImageResource(resource.getFileTypeIcon())
            binding.leafResourceBlockCard.setOnClickListener { openResource(resource) }
        }
        return binding.root
    }

    private fun openResource(resource: LeafResource) {
        binding.leafResourceBlockProgressBar.visibility = View.VISIBLE
        // The application context outlives this fragment, so it is what the repository and the
        // FileProvider URI are given.
        val context = requireContext().applicationContext
        val resourceRepository = ResourceRepositoryImpl(context, getString(R.string.base_url), Client().getClient(CurrentUserProviderImpl().getToken()))
        lifecycleScope.launch(Dispatchers.IO) {
            resourceRepository.syncResource(resource) { file ->
                activity?.runOnUiThread {
                    binding.leafResourceBlockProgressBar.visibility = View.GONE
                    if (file != null) {
                        // The authority must match the FileProvider declared in the manifest, and
                        // the file must lie in one of its configured paths, else getUriForFile
                        // throws.
                        val uri = FileProvider.getUriForFile(context, getString(R.string.file_share_authority), file)
                        // The read grant lets the receiving app open the content URI. The type,
                        // such as application/pdf, picks which apps are offered.
                        startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, resource.fileType).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
                    }
                }
            }
        }
    }

    /** isMenuItem: the block is a menu item's image rather than a block of the container. */
    fun newInstance(configString: String, isMenuItem: Boolean = false) =
        LeafResourceBlockFragment().apply {
            arguments = Bundle().apply {
                putString(BLOCK_STRING, configString)
            }
        }

    override fun onDetachedFromRecycler() {}
}
