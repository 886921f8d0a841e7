/*
 * Watches one stored container by the id in its arguments. On each emission it sorts the
 * point-of-interest items by ordinal, swaps in a fresh adapter and toggles the emptiness overlay.
 * The watch handle is kept in a field and closed when the view is destroyed, so updates stop with
 * the view. The nested adapter renders each item on a single text row as title, street, postal
 * code and city.
 */
package com.ixberia.cmf.android.ui.fragment.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixberia.cmf.android.ArgumentKeys
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.FragmentPointOfInterestContainerBinding
import com.ixberia.cmf.android.databinding.RecyclerStringItemBinding
import com.ixberia.cmf.android.ui.component.CmFragment
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.repository.impl.ContainerRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.content.block.menu.PointOfInterestItem
import com.ixberia.cmf.mp.model.content.container.impl.PointOfInterestContainer
import com.ixberia.cmf.mp.model.structure.ContainerLink
import java.io.Closeable

/**
 * The points of interest of the stored container, one line each with its address; a page of a tab
 * container, which syncs the container, or a screen of its own.
 */
class PointOfInterestContainerFragment : CmFragment() {

    lateinit var binding: FragmentPointOfInterestContainerBinding

    /**
     * Null until onCreateView starts the watch; closing it ends container updates.
     */
    private var containerObservation: Closeable? = null

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_point_of_interest_container, viewGroup, false)
        val containerRepository = ContainerRepositoryImpl(getString(R.string.base_url), CurrentUserProviderImpl().token!!, DatabaseFactoryAndroid.getDatabase()!!)
        // Requires the container id argument, so a missing one throws here. The token and the
        // database are forced non-null as well.
        containerObservation = containerRepository.observeContainer(requireArguments().getString(ArgumentKeys.BUNDLE_CONTAINER_ID_KEY)!!).watch { container ->
            val pointOfInterestItems = (container as? PointOfInterestContainer)?.pointOfInterestItems.orEmpty().sortedBy { it.ordinal }
            // Each emission gets a new adapter, which replaces the whole list rather than diffing
            // it.
            binding.pointOfInterestContainerRecyclerView.adapter = PointOfInterestAdapter(pointOfInterestItems)
            binding.pointOfInterestContainerEmptinessOverlay.visibility = if (pointOfInterestItems.isEmpty()) View.VISIBLE else View.GONE
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Closed before super.onDestroyView, so no further emission writes to the binding of the
        // destroyed view.
        containerObservation?.close()
        super.onDestroyView()
    }

    /**
     * Packs the link's referenced container id and request url under the argument keys.
     * onCreateView reads only the id.
     */
    fun newInstance(containerLink: ContainerLink): PointOfInterestContainerFragment {
        return PointOfInterestContainerFragment().apply {
            arguments = bundleOf(
                ArgumentKeys.BUNDLE_CONTAINER_ID_KEY to containerLink.referenceContainerId,
                ArgumentKeys.BUNDLE_CONTAINER_URL_KEY to containerLink.requestInfo.url
            )
        }
    }

    private class PointOfInterestAdapter(private val pointOfInterestItems: List<PointOfInterestItem>) :
        RecyclerView.Adapter<PointOfInterestViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PointOfInterestViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.recycler_string_item, parent, false))

        override fun onBindViewHolder(holder: PointOfInterestViewHolder, position: Int) {
            val pointOfInterestItem = pointOfInterestItems[position]
            val address = pointOfInterestItem.address
            // Example: title Museum, street Main 1, postal code 12345 and city Town give "Museum:
            // Main 1, 12345 Town".
            holder.binding.recyclerStringItemTextView.text =
                "${pointOfInterestItem.title}: ${address.street}, ${address.postalCode} ${address.city}"
        }

        override fun getItemCount() = pointOfInterestItems.size
    }

    private class PointOfInterestViewHolder(val binding: RecyclerStringItemBinding) : RecyclerView.ViewHolder(binding.root)
}
