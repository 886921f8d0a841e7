/*
 * Shows one container loaded from the local cache. If the container is an action container holding
 * a web action, it opens that action's URL in a custom tab, with a bearer Authorization header;
 * otherwise it shows an emptiness overlay. The container id and button flag come from the
 * secondary constructor or, if that was not used, from the navigation arguments read in onCreate.
 * onCreate must run before onCreateView, because the repository it builds is used there. onResume
 * leaves the fragment when the user returns after the web action was launched.
 */
package com.ixberia.cmf.android.ui.fragment.container

import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.trusted.TrustedWebActivityDisplayMode
import androidx.browser.trusted.TrustedWebActivityIntentBuilder
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.FragmentActionContainerBinding
import com.ixberia.cmf.android.ui.activity.MainActivity
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.repository.impl.ContainerRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.content.action.base.WebAction
import com.ixberia.cmf.mp.model.content.container.impl.ActionContainer
import com.ixberia.cmf.mp.model.enums.action.Type
import com.ixberia.cmf.mp.model.enums.content.ContainerType

class ActionContainerFragment() : Fragment() {

    companion object {
        var TAG: String = ActionContainerFragment::class.java.simpleName
    }

    private val args: ActionContainerFragmentArgs by navArgs()
    private lateinit var containerRepository: ContainerRepositoryImpl
    /**
     * Stays false unless the secondary constructor or the navigation arguments set it; the
     * secondary constructor defaults it to true.
     */
    private var displayActionAsButton: Boolean = false
    private var observerId: Int = 0

    lateinit var binding: FragmentActionContainerBinding

    lateinit var containerId: String

    /**
     * Lets code create the fragment directly instead of through navigation; containerId is set
     * here, so onCreate skips reading the navigation arguments.
     */
    constructor(containerId: String, displayActionAsButton: Boolean = true) : this() {
        if (!this::containerId.isInitialized) {
            this.containerId = containerId
            this.displayActionAsButton = displayActionAsButton
            // Kept as arguments too, so a copy the system restores reads them as nav args.
            arguments = Bundle().apply {
                putString("containerId", containerId)
                putBoolean("displayActionAsButton", displayActionAsButton)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lazy navArgs delegate is only touched when no constructor value exists, so a
        // directly constructed fragment does not depend on the generated argument parsing.
        if (!this::containerId.isInitialized) {
            containerId = args.containerId
            displayActionAsButton = args.displayActionAsButton
        }
        val currentUserProvider = CurrentUserProviderImpl()
        // The repository needs a base URL, the current user's token and the shared database;
        // either `!!` throws NullPointerException if no token or database exists yet when the
        // fragment is created.
        containerRepository = ContainerRepositoryImpl(
            requireContext().getString(R.string.base_url),
            currentUserProvider.token!!,
            DatabaseFactoryAndroid.database!!
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_action_container,
            container,
            false
        )

        // A separate provider is read here so the token put into the request header is the one
        // current at view creation.
        val currentUserProvider = CurrentUserProviderImpl()

        // The toolbar's back arrow pops this fragment off the navigation stack.
        binding.actionContainerToolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        //Check if we have cached container data and display it
        containerRepository.loadContainerFromLocalCache(containerId) { loadedContainer ->
            binding.actionContainerToolbar.title = loadedContainer.title
            (activity as MainActivity?)?.hideLoadingOverlay()

            //If the container has an Action assigned, open it
            if (loadedContainer.type == ContainerType.DTOActionContainer) {
                // The cast is only reached after the type check above, so it relies on
                // DTOActionContainer containers being ActionContainer instances.
                val item = (loadedContainer as ActionContainer)
                Log.d(TAG, item.action.toString())
                // The overlay is hidden for any non-null action, even though only web actions
                // launch anything below.
                if (item.action != null) {
                    binding.actionContainerEmptinessOverlay.visibility = View.GONE
                    // Only DTOWebAction is handled; every other action type leaves the screen
                    // empty with the overlay hidden.
                    when (item.action!!.type) {
                        Type.DTOWebAction -> {
                            val action = item.action as WebAction
                            val intent = TrustedWebActivityIntentBuilder(Uri.parse(action.url))
                            // Browser.EXTRA_HEADERS takes a Bundle of header name to value; a
                            // token "abc" becomes the value "Bearer abc".
                            val headers = Bundle()
                            headers.putString(
                                "Authorization",
                                "Bearer ${currentUserProvider.token}"
                            )
                            // The default display mode keeps the browser's system UI instead of
                            // going fullscreen.
                            intent.setDisplayMode(TrustedWebActivityDisplayMode.DefaultMode())
                            intent.setToolbarColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.colorPrimary,
                                    null
                                )
                            )
                            // Building the plain custom tabs intent gives access to its underlying
                            // Intent, so the headers extra can be attached before launch.
                            val customTabsIntent = intent.buildCustomTabsIntent()
                            customTabsIntent.intent.putExtra(
                                Browser.EXTRA_HEADERS,
                                headers
                            )

                            // Set before launching so that onResume, which runs when the user
                            // comes back, knows a web action was opened.
                            webActionLaunched = true
                            customTabsIntent.launchUrl(requireContext(), Uri.parse(action.url))
                        }
                        else -> {}
                    }
                } else {
                    //Container has no action - show the emptiness overlay
                    binding.actionContainerEmptinessOverlay.visibility = View.VISIBLE
                }
            } else {
                //Not an action container - show the emptiness overlay
                binding.actionContainerEmptinessOverlay.visibility = View.VISIBLE
            }
        }
        return binding.root
    }

    /**
     * Becomes true after the first onResume, so only later resumes count as returning from
     * elsewhere.
     */
    private var isSecondResume = false
    private var webActionLaunched = false

    /**
     * The first resume is the initial display. A later resume after the web action was launched
     * means the user came back from the web content, so the fragment leaves itself.
     */
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "Actioncontainer got resumed!")
        // Trace: the first resume finds both flags false and only sets isSecondResume. The launch
        // pauses the fragment, and returning resumes it with both flags true, so it navigates up.
        // Without a launched web action, later resumes do nothing.
        if (isSecondResume && webActionLaunched) {
            findNavController().navigateUp()
        }
        isSecondResume = true
    }

}
