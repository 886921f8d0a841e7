/*
 * Shows the users of a UserOverviewContainer in a vertical RecyclerView. It opens a subscription
 * to the repository that syncs and then watches the container for the argument id, and each update
 * that is a UserOverviewContainer sets the toolbar title, submits the items and switches between
 * list and emptiness overlay on the UI thread. The subscription handle is kept and closed in
 * onDestroyView, so updates stop with the view. Item clicks come back to this fragment through
 * View.OnClickListener.
 */
package com.ixberia.cmf.android.ui.fragment.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.FragmentUserOverviewContainerBinding
import com.ixberia.cmf.android.ui.component.CmFragment
import com.ixberia.cmf.android.ui.recycler.adapter.UserAdapter
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.repository.impl.ContainerRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.content.container.impl.UserOverviewContainer
import com.ixberia.cmf.mp.model.enums.system.HttpMethod
import com.ixberia.cmf.mp.model.http.HttpRequestInfo
import com.ixberia.cmf.mp.model.structure.ContainerLink
import io.ktor.http.ContentType
import java.io.Closeable

class UserOverviewContainerFragment: CmFragment(), View.OnClickListener {

    val args: UserOverviewContainerFragmentArgs by navArgs()

    lateinit var binding: FragmentUserOverviewContainerBinding

    lateinit var containerRepository: ContainerRepositoryImpl

    /**
     * Supplies the token that onCreate hands to the repository.
     */
    private val loginProvider = CurrentUserProviderImpl()

    /**
     * Holds the open container subscription between onCreateView and onDestroyView; it stays null
     * until the view is first created.
     */
    private var containerObserver: Closeable? = null

    /**
     * The fragment itself is passed in, and it acts as the View.OnClickListener for items.
     */
    private val userAdapter = UserAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, before onCreateView needs it; the !! throw a NullPointerException
        // when there is no token or no database.
        containerRepository = ContainerRepositoryImpl(getString(R.string.base_url), loginProvider.token!!, DatabaseFactoryAndroid.getDatabase()!!)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_user_overview_container, viewGroup, false)

        // The watch lambda runs for each container emitted; values of any other container type are
        // ignored.
        containerObserver = containerRepository.syncAndObserveContainer(ContainerLink(
            title = TAG,
            referenceContainerId = args.containerId,
            referenceBlockId = null,
            requestInfo = HttpRequestInfo(args.containerUrl, HttpMethod.GET, null, null, ContentType.Any)
        )).watch { container ->
            if (container is UserOverviewContainer) {
                activity?.runOnUiThread {
                    binding.userContainerToolbar.title = container.title
                    userAdapter.submitList(container.items)
                    // An empty item list shows the emptiness overlay and hides the list; a
                    // non-empty one does the reverse.
                    if (container.items.isEmpty()) {
                        binding.userContainerEmptinessOverlay.visibility = View.VISIBLE
                        binding.userContainerRecyclerView.visibility = View.GONE
                    } else {
                        binding.userContainerEmptinessOverlay.visibility = View.GONE
                        binding.userContainerRecyclerView.visibility = View.VISIBLE
                    }
                }
            }
        }

        binding.userContainerRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.userContainerRecyclerView.adapter = userAdapter

        // The toolbar's navigation button acts like the system back button.
        binding.userContainerToolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closing stops updates that would otherwise touch the binding of a destroyed view.
        containerObserver?.close()
    }

    /**
     * Every item click shows the same short toast and does not navigate anywhere.
     */
    override fun onClick(view: View?) {
        Toast.makeText(requireContext(), R.string.will_be_implemented, Toast.LENGTH_SHORT).show()
    }
}
