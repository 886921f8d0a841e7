/*
 * Shows one credit card container and its QR code, identified by the container id and URL from the
 * navigation arguments. onCreate builds the container link and repository, then fetches an
 * activity-scoped view model keyed by that id. onCreateView relies on that view model and binds
 * four LiveData streams to the layout: the token becomes the QR image, the container fills in the
 * sync time, credit and toolbar action, the transfer action drives the floating button, and the
 * loading flag drives the overlay. onResume and onStop forward to the view model's start and stop
 * methods.
 */
package com.ixberia.cmf.android.ui.fragment.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.bumptech.glide.Glide
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.databinding.FragmentCreditCardContainerBinding
import com.ixberia.cmf.android.ui.activity.MainActivity
import com.ixberia.cmf.android.ui.component.CmFragment
import com.ixberia.cmf.android.ui.fragment.ScannerFragment
import com.ixberia.cmf.android.ui.helper.enums.EnumToIconHelper
import com.ixberia.cmf.android.ui.viewModel.CreditCardContainerViewModel
import com.ixberia.cmf.android.ui.viewModel.ScannerFragmentViewModel
import com.ixberia.cmf.core.util.QRUtil
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.repository.impl.ContainerRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.content.container.impl.CreditCardContainer
import com.ixberia.cmf.mp.model.enums.system.HttpMethod
import com.ixberia.cmf.mp.model.http.HttpRequestInfo
import com.ixberia.cmf.mp.model.structure.ContainerLink

import io.islandtime.Instant
import io.islandtime.TimeZone
import io.islandtime.jvm.IslandTimeUtils
import io.islandtime.toDateTimeAt
import io.ktor.http.ContentType

import java.time.format.DateTimeFormatter

import kotlinx.coroutines.launch

class CreditCardContainerFragment : CmFragment() {
    lateinit var binding: FragmentCreditCardContainerBinding
    lateinit var viewModel: CreditCardContainerViewModel
    private lateinit var containerRepository: ContainerRepositoryImpl
    lateinit var containerLink: ContainerLink
    val args : CreditCardContainerFragmentArgs by navArgs()

    companion object {
        // Taken from the CreditCardContainer model class, not from this fragment. It becomes the
        // first argument of every ContainerLink built here.
        val TAG: String = CreditCardContainer::class.simpleName!!
        // Width and height in pixels passed to QRUtil.textToImage for the generated QR bitmap.
        const val QR_SIZE = 4096
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val containerId = args.containerId
        val url = args.containerUrl
        // The link describes a GET request to the argument URL that accepts any content type; the
        // other nullable parts are left empty.
        containerLink = ContainerLink(TAG, containerId,null,HttpRequestInfo(url, HttpMethod.GET,null,null,ContentType.Any))

        // The non-null assertion makes onCreate throw if getDatabase returns null.
        containerRepository = ContainerRepositoryImpl(getString(R.string.base_url),CurrentUserProviderImpl().token,
            DatabaseFactoryAndroid.getDatabase()!!)

        // The key makes one view model per container id. It lives on the activity, so it outlives
        // this fragment and is shared with any fragment asking for the same key.
        viewModel =
            ViewModelProvider(requireActivity()).get(args.containerId, CreditCardContainerViewModel::class.java)
        // Reassigned on every onCreate, so a recreated fragment hands the view model a fresh link.
        viewModel.containerLink = containerLink
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_credit_card_container, container, false)
        // A null token leaves whatever image the QR view already shows.
        viewModel.creditCardToken.observe(viewLifecycleOwner, {
            if(it != null) {
                Glide.with(requireContext()).load(QRUtil.textToImage(it.token, QR_SIZE, QR_SIZE)).into(binding.creditCardContainerQrView)
            }})

        /**Handle container updates and display information*/
        viewModel.container.observe(viewLifecycleOwner, {
            if(it != null) {
                (requireActivity() as MainActivity).hideLoadingOverlay()
                // A null syncTimestamp falls back to 0, so the label shows the Unix epoch
                // converted to the device time zone.
                binding.creditCardContainerLastUpdateView.text = getString(
                    R.string.credit_card_container_last_sync_label,
                    IslandTimeUtils.toJavaLocalDateTime(
                        Instant.fromMillisecondOfUnixEpoch(it.syncTimestamp ?: 0).toDateTimeAt(TimeZone.systemDefault())
                    ).format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"))
                )

                // A negative credit value selects the no-card branch, which shows the container
                // subtitle and a faded placeholder instead of the amount.
                if(it.creditValue >= 0) {
                    binding.creditCardContainerNoCardAvailableHelperView.visibility = View.GONE
                    binding.creditCardContainerValueLayout.visibility = View.VISIBLE
                    // Each emission clears the menu before adding the action, so repeated updates
                    // never stack duplicate items.
                    binding.creditCardContainerToolbar.menu.clear()
                    val transactionAction = it.transactionAction
                    if (transactionAction != null) {
                        binding.creditCardContainerToolbar.menu.add(transactionAction.name).apply {
                            // The icon is wrapped before tinting it with colorOnPrimary; the
                            // non-null assertion throws if the enum maps to a missing drawable.
                            var drawable =
                                DrawableCompat.wrap(ContextCompat.getDrawable(requireContext(),
                                    EnumToIconHelper.getIconForEnum(transactionAction.icon))!!)
                            DrawableCompat.setTint(drawable, ContextCompat.getColor(requireContext(), R.color.colorOnPrimary))
                            this.icon = drawable
                            this.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                            this.setOnMenuItemClickListener {
                                // Runs on the main dispatcher and ends with this fragment's view.
                                viewLifecycleOwner.lifecycleScope.launch {
                                    navigate(containerRepository, transactionAction.containerLink)
                                }
                                // Returning true marks the click as handled.
                                true
                            }
                        }
                    }

                    // German grouping and decimal marks apply, for example 1234.5 becomes
                    // "1.234,50".
                    binding.creditCardContainerCreditView.text =
                        String.format(java.util.Locale.GERMAN, "%,.2f", it.creditValue)
                } else {
                    binding.creditCardContainerNoCardAvailableHelperView.visibility = View.VISIBLE
                    binding.creditCardContainerNoCardAvailableHelperView.text = it.subtitle
                    binding.creditCardContainerValueLayout.visibility = View.GONE
                    // An alpha of 10 out of 255 makes the placeholder barely visible.
                    ContextCompat.getDrawable(requireContext(),R.drawable.ic_qr_placeholder)!!.apply {
                        alpha = 10
                        binding.creditCardContainerQrView.setImageDrawable(this)
                    }
                }
            } else {
                (requireActivity() as MainActivity).showLoadingOverlay()
                binding.creditCardContainerNoCardAvailableHelperView.visibility = View.VISIBLE
                binding.creditCardContainerValueLayout.visibility = View.GONE
                ContextCompat.getDrawable(requireContext(),R.drawable.ic_qr_placeholder)!!.apply {
                    alpha = 10
                    binding.creditCardContainerQrView.setImageDrawable(this)
                }
            }
                // Runs after every emission, null or not. It clears this fragment's own overlay,
                // which is separate from the activity overlay toggled above.
                viewModel.hideLoading()
            }
        )

        viewModel.transferAction.observe(viewLifecycleOwner, {
            if(it == null){
                binding.creditCardContainerTransferActionFab.visibility = View.GONE
            } else {
                binding.creditCardContainerTransferActionFab.visibility = View.VISIBLE
                // The listener is replaced on each emission and captures that emission's transfer
                // action.
                binding.creditCardContainerTransferActionFab.setOnClickListener { _ ->

                    ViewModelProvider(requireActivity()).get(containerLink.referenceContainerId, ScannerFragmentViewModel::class.java)
                        .initializeViewModel(containerLink, it)

                    // The scanner view model is initialized just before navigating. The same
                    // referenceContainerId is passed in the bundle so the scanner fragment can
                    // look up that instance.
                    findNavController().navigate(
                        R.id.scannerFragment,
                        Bundle().apply {
                            putString(ScannerFragment.SCAN_ACTION_PARENT_ID_KEY, containerLink.referenceContainerId)
                        }
                    )
                }
            }
        })

        // Controls only the overlay inside this fragment's layout.
        viewModel.showLoading.observe(viewLifecycleOwner, {
            if(it){
                binding.creditCardContainerLoadingOverlay.visibility = View.VISIBLE
            } else {
                binding.creditCardContainerLoadingOverlay.visibility = View.GONE
            }
        })

        return binding.root
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    override fun onResume() {
        super.onResume()
        // onResume can also follow a pause that had no stop, so viewModel.onStart may run more
        // than once between calls to onStop.
        viewModel.onStart()
    }
}
