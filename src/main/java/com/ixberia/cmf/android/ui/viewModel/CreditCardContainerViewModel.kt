package com.ixberia.cmf.android.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixberia.cmf.android.ApplicationConstants
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.repository.impl.ContainerRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.content.action.http.ScanAction
import com.ixberia.cmf.mp.model.content.container.impl.CreditCardContainer
import com.ixberia.cmf.mp.model.content.credit.CreditToken
import com.ixberia.cmf.mp.model.structure.ContainerLink

import java.io.Closeable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The stored credit card container of containerLink and its token and transfer action, observed
 * while the screen is started; each start syncs the container too. Null means nothing is stored.
 */
class CreditCardContainerViewModel : ViewModel() {
    private val containerRepository = ContainerRepositoryImpl(
        ApplicationConstants.baseUrl,
        CurrentUserProviderImpl().token,
        DatabaseFactoryAndroid.database!!
    )

    private val _container = MutableLiveData<CreditCardContainer?>()
    private val _creditCardToken = MutableLiveData<CreditToken?>()
    private val _transferAction = MutableLiveData<ScanAction?>()
    private val _showLoading = MutableLiveData<Boolean>()

    val container: LiveData<CreditCardContainer?> = _container
    val creditCardToken: LiveData<CreditToken?> = _creditCardToken
    val transferAction: LiveData<ScanAction?> = _transferAction
    val showLoading: LiveData<Boolean> = _showLoading

    lateinit var containerLink: ContainerLink
    private var containerObserver: Closeable? = null

    fun onStart() {
        _showLoading.value = true
        containerObserver?.close()
        containerObserver = containerRepository.observeContainer(containerLink.referenceContainerId).watch { container ->
            val creditCardContainer = container as CreditCardContainer?
            _creditCardToken.value = creditCardContainer?.creditCardToken
            _transferAction.value = creditCardContainer?.transferAction
            _container.value = creditCardContainer
        }
        // Not viewModelScope: the scanner's view model is kept under the same key and clears this
        // one when it is created, while the fragment keeps using this one.
        CoroutineScope(Dispatchers.IO + Job()).launch {
            containerRepository.syncContainerByLink(containerLink)
        }
    }

    fun onStop() {
        containerObserver?.close()
    }

    fun hideLoading() {
        _showLoading.value = false
    }
}
