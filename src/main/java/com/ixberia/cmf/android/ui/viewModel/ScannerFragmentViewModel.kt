package com.ixberia.cmf.android.ui.viewModel

import androidx.lifecycle.ViewModel

import com.ixberia.cmf.android.ApplicationConstants
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.repository.impl.ContainerRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.content.action.http.RestAction
import com.ixberia.cmf.mp.model.content.action.http.ScanAction
import com.ixberia.cmf.mp.model.structure.ContainerLink

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The scan action the scanner screen carries out, set by the screen that opens it.
 */
class ScannerFragmentViewModel : ViewModel() {
    private val containerRepository = ContainerRepositoryImpl(
        ApplicationConstants.baseUrl,
        CurrentUserProviderImpl().token,
        DatabaseFactoryAndroid.database!!
    )

    lateinit var scanAction: ScanAction

    /**
     * The answer to the scan is the container of containerLink itself, so the link is not needed.
     */
    @Suppress("UNUSED_PARAMETER")
    fun initializeViewModel(containerLink: ContainerLink, scanAction: ScanAction) {
        this.scanAction = scanAction
    }

    /**
     * Sends the action's request with the scanned code in its code parameter; the container in the
     * answer replaces the stored one. Returns the result code, 0 on success.
     */
    suspend fun sendScannedCode(code: String): Int {
        val requestInfo = scanAction.requestInfo.deepCopy()
        requestInfo.bodyParameters?.filter { it.key == CODE_PARAMETER_KEY }?.forEach { it.value = code }
        return withContext(Dispatchers.IO) {
            containerRepository.executeRestAction(
                RestAction(scanAction.name, scanAction.icon, scanAction.displayType, requestInfo, null, null, null)
            )
        }
    }

    companion object {
        const val CODE_PARAMETER_KEY = "code"
    }
}
