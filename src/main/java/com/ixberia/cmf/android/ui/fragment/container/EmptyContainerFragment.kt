/*
 * Inflates a data-bound layout. If the arguments carry a container id, it asks the container
 * repository for the cached container and writes its title into the toolbar and its type into the
 * emptiness overlay. The toolbar's navigation button hands the press to the activity's back
 * dispatcher.
 */
package com.ixberia.cmf.android.ui.fragment.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.ixberia.cmf.android.ArgumentKeys
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.FragmentEmptyContainerBinding
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.repository.impl.ContainerRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid

/**
 * The screen of container types that have no screen of their own: the stored container's title
 * over the emptiness overlay. Without a container id (the navigation graph's start destination)
 * only the overlay shows.
 */
class EmptyContainerFragment : Fragment() {

    /**
     * Assigned in onCreateView; the cache callback below writes through it.
     */
    lateinit var binding: FragmentEmptyContainerBinding

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_empty_container, viewGroup, false)
        // A new repository is built on each view creation. The token and the database are forced
        // non-null with !!, so this throws if either is unavailable when an id is given.
        arguments?.getString(ArgumentKeys.BUNDLE_CONTAINER_ID_KEY)?.let { containerId ->
            ContainerRepositoryImpl(getString(R.string.base_url), CurrentUserProviderImpl().token!!, DatabaseFactoryAndroid.getDatabase()!!)
                .loadContainerFromLocalCache(containerId) { container ->
                    binding.emptyContainerToolbar.title = container.title
                    binding.emptyContainerEmptinessOverlay.setContainerType(container.type)
                }
        }
        binding.emptyContainerToolbar.setNavigationOnClickListener {
            // Back goes through the dispatcher, so any registered back callbacks run before the
            // default handling.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        return binding.root
    }
}
