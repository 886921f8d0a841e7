package com.ixberia.cmf.android.ui.component

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ixberia.cmf.android.ui.activity.MainActivity
import com.ixberia.cmf.android.ui.fragment.dialog.LoadingDialog
import com.ixberia.cmf.mp.business.repository.impl.ContainerRepositoryImpl
import com.ixberia.cmf.mp.model.structure.ContainerLink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Base of the container screens: opens linked containers inside MainActivity's navigation.
 */
abstract class CmFragment : Fragment() {

    private var loadingDialog: LoadingDialog? = null

    /**
     * Opens the container of link at the screen of its type, with bundle's arguments added; a
     * loading dialog covers the screen meanwhile. May be called from any dispatcher.
     */
    suspend fun navigate(
        containerRepository: ContainerRepositoryImpl,
        link: ContainerLink,
        bundle: Bundle = Bundle(),
        refresh: Boolean = false
    ) {
        val mainActivity = requireActivity() as MainActivity
        withContext(Dispatchers.Main) { showLoadingDialog() }
        mainActivity.navigate(containerRepository, link, bundle, refresh)
        withContext(Dispatchers.Main) { hideLoadingDialogIfShown() }
    }

    fun hideLoadingDialogIfShown() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun showLoadingDialog() {
        loadingDialog = LoadingDialog().also {
            requireActivity().supportFragmentManager.beginTransaction().add(android.R.id.content, it).commit()
        }
    }

    companion object {
        val TAG: String = CmFragment::class.simpleName!!
    }
}
