package com.ixberia.cmf.android.ui.fragment.block

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil

import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.FragmentMapBlockBinding
import com.ixberia.cmf.android.ui.component.BlockFragment
import com.ixberia.cmf.mp.business.persistence.impl.MenuItemPersistenceServiceImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.content.block.Block
import com.ixberia.cmf.mp.model.content.block.MapBlock
import com.ixberia.cmf.mp.model.content.block.menu.PointOfInterestItem
import com.ixberia.cmf.mp.model.serializer.JsonConfig

/**
 * A map block: its points of interest, one line each; a click shows them in an outside map app.
 */
class MapBlockFragment : BlockFragment() {

    companion object {
        const val BLOCK_STRING = "blockString"
    }

    lateinit var binding: FragmentMapBlockBinding
    private val mapBlock by lazy {
        JsonConfig().json().decodeFromString(MapBlock.serializer(), requireArguments().getString(BLOCK_STRING)!!)
    }
    override fun getBlock(): Block? = mapBlock

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_map_block, container, false)
        binding.mapBlockTitleView.text = mapBlock.title
        val points = mapBlock.pointOfInterestItems.ifEmpty {
            MenuItemPersistenceServiceImpl(DatabaseFactoryAndroid.getDatabase()!!).loadMenuItemsByReferenceId(mapBlock.id).filterIsInstance<PointOfInterestItem>()
        }.sortedBy { it.ordinal }
        binding.mapBlockLocationView.text = points.joinToString("\n") { point ->
            "${point.title}: ${point.address.street}, ${point.address.postalCode} ${point.address.city}"
        }
        points.firstOrNull()?.let { point ->
            binding.mapBlockLocationView.setOnClickListener {
                val query = Uri.encode("${point.latLng.latitude},${point.latLng.longitude}(${point.title})")
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:${point.latLng.latitude},${point.latLng.longitude}?q=$query")))
            }
        }
        return binding.root
    }

    fun newInstance(configString: String) =
        MapBlockFragment().apply {
            arguments = Bundle().apply {
                putString(BLOCK_STRING, configString)
            }
        }

    override fun onDetachedFromRecycler() {}
}
