/*
 * Keeps a menu container in sync with its repository and exposes it to the UI as LiveData, along
 * with loading, empty-state, filter, search and result-code state. Assigning a non-null
 * containerLink starts a sync-and-observe subscription, and its watch callback publishes each new
 * container on the main thread. Filtering, search, paging, item clicks and REST actions each start
 * a repository call on an IO coroutine, then clear both loading flags on the main thread when that
 * job finishes. The refresh flag is shared by setRefresh and the containerLink setter, so a
 * refresh requested before a link exists takes effect when the link is assigned. Call onStart and
 * onStop around the visible lifetime so onEvent receives result events; onCleared closes the
 * active subscription.
 */
package com.ixberia.cmf.android.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ixberia.cmf.android.ApplicationConstants
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.persistence.impl.MenuItemPersistenceServiceImpl
import com.ixberia.cmf.mp.business.repository.impl.ContainerRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.RestResult
import com.ixberia.cmf.mp.model.content.action.http.RestAction
import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.content.container.impl.MenuContainer
import com.ixberia.cmf.mp.model.content.filter.FilterValue
import com.ixberia.cmf.mp.model.structure.ContainerLink
import com.ixberia.cmf.rest.ResultCode

import java.io.Closeable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import okhttp3.internal.closeQuietly

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MenuContainerFragmentViewModel : ViewModel() {
    /**
     * Built once, when the ViewModel is created, from the token available at that moment;
     * DatabaseFactoryAndroid.database must already be non-null, or the `!!` throws a
     * NullPointerException.
     */
    private val containerRepository = ContainerRepositoryImpl(
        ApplicationConstants.baseUrl,
        CurrentUserProviderImpl().token,
        DatabaseFactoryAndroid.database!!
    )

    private val _container = MutableLiveData<MenuContainer?>()
    private val _showLoadingIndicator = MutableLiveData<Boolean>()
    private val _showLoadingOverlay = MutableLiveData<Boolean>()
    private val _isEmpty = MutableLiveData<Boolean>()
    /**
     * The first list holds single-select values and the second holds one group per multi-select
     * filter. It stays null until the first filtering or reset, and callers then pass empty lists
     * instead.
     */
    private val _selectedFilters =
        MutableLiveData<Pair<List<FilterValue>, List<List<FilterValue>>>>()
    private val _searchFilter = MutableLiveData<FilterValue?>()
    private val _resultCode = MutableLiveData<ResultCode>()

    val container: LiveData<MenuContainer?> = _container
    val showLoadingIndicator: LiveData<Boolean> = _showLoadingIndicator
    val showLoadingOverlay: LiveData<Boolean> = _showLoadingOverlay
    val isEmpty: LiveData<Boolean> = _isEmpty
    val selectedFilters: LiveData<Pair<List<FilterValue>, List<List<FilterValue>>>> =
        _selectedFilters
    val searchFilter: LiveData<FilterValue?> = _searchFilter
    val resultCode: LiveData<ResultCode> = _resultCode

    /**
     * Handle returned by watch; it is closed before a new subscription replaces it and when the
     * ViewModel is cleared.
     */
    private var containerObserver: Closeable? = null
    private var containerLinkValue: ContainerLink? = null
    var containerLink: ContainerLink?
        get() = containerLinkValue
        set(value) {
            containerLinkValue = value
            if (value !== null) {
                // A refresh that was requested while no link existed is carried out here once:
                // cached items under the container's referenceContainerId are deleted before
                // observing, and the flag is then consumed.
                if (refresh) {
                    MenuItemPersistenceServiceImpl(DatabaseFactoryAndroid.database!!).deleteByParentId(
                        containerLink!!.referenceContainerId
                    )
                    refresh = false
                }

                containerObserver?.closeQuietly()
                // The current selections and search value are passed, so the observed container
                // already reflects them.
                containerObserver = containerRepository.syncAndObserveContainer(
                    value,
                    _selectedFilters.value?.first ?: mutableListOf(),
                    _selectedFilters.value?.second ?: mutableListOf(),
                    _searchFilter.value
                ).watch { newContainer ->
                    if (newContainer != null) {
                        // The watch callback can run off the main thread; launching in MainScope
                        // allows direct .value assignment and keeps the firstCallbackDone check on
                        // one thread.
                        MainScope().launch {
                            // The first update only clears the empty state; later ones publish the container
                            if (firstCallbackDone) {
                                _container.value = newContainer as MenuContainer
                                // The list is empty only when there are no items and no
                                // neighbouring pages. For example, zero items with a nextPage
                                // still counts as not empty, so paging stays possible.
                                _isEmpty.value = newContainer.items.isEmpty()
                                        && newContainer.nextPage === null
                                        && newContainer.previousPage === null
                                _showLoadingOverlay.postValue(false)
                            } else {
                                _isEmpty.value = false
                                firstCallbackDone = true
                            }
                        }
                    } else {
                        // A null container hides the list and shows the overlay instead of the
                        // small indicator; postValue is used because this branch stays on the
                        // callback thread.
                        _container.postValue(null)
                        _showLoadingOverlay.postValue(true)
                        _showLoadingIndicator.postValue(false)
                    }
                }
            } else {
                // Clearing the link stops updates but keeps the closed handle, which the next
                // non-null assignment closes again harmlessly through closeQuietly.
                containerObserver?.close()
            }
        }
    private var refresh = false

    /**
     * With a link present, this clears the shown container, deletes its cached items and resyncs
     * in the background. Without a link, it only sets refresh so the containerLink setter does the
     * deletion later. Passing false cancels any pending refresh.
     */
    fun setRefresh(refresh: Boolean) {
        if (refresh) {
            val link =  containerLink
            if (link != null) {
                _container.value = null
                MenuItemPersistenceServiceImpl(DatabaseFactoryAndroid.database!!).deleteByParentId(
                    containerLink!!.referenceContainerId
                )

                // Runs in a fresh scope rather than viewModelScope, so it continues after the
                // ViewModel is cleared and no loading flags are touched on completion.
                CoroutineScope(Dispatchers.IO).launch {
                    containerRepository.syncContainerByLink(link)
                }
                this.refresh = false
            } else {
                this.refresh = true
            }
        } else {
            this.refresh = false
        }
    }

    fun doFiltering(
        singleSelectFilters: List<FilterValue>,
        multiSelectFilters: List<List<FilterValue>>
    ) {
        // Passing both lists empty is treated as clearing every selection, not as a filter call
        // with nothing selected.
        if (singleSelectFilters.isEmpty() && multiSelectFilters.isEmpty()) {
            resetSelectableFilter()
        } else {
            _showLoadingIndicator.value = true
            _selectedFilters.value = Pair(singleSelectFilters, multiSelectFilters)

            CoroutineScope(Dispatchers.IO + Job()).launch {
                // The link comes from the last published container. If none has been published
                // yet, the job does nothing, but its completion still clears the loading flags.
                container.value?.selfContainerLink?.let { selfLink ->
                    containerRepository.doFiltering(
                        selfLink.copy(),
                        singleSelectFilters,
                        multiSelectFilters,
                        _searchFilter.value
                    )
                }
            }.invokeOnCompletion {
                // invokeOnCompletion runs on whichever thread finishes the job, so the flags are
                // set from MainScope.
                MainScope().launch {
                    _showLoadingIndicator.value = false
                    _showLoadingOverlay.value = false
                }
            }
        }
    }

    private var clickedItemValue: Long? = null
    /**
     * Setting a non-null id asks the repository to update the current page for that item, using
     * the current filters and search. The completion callback clears the loading flags. With no
     * published container, nothing happens and no indicator is shown.
     */
    var clickedItem: Long?
        get() = clickedItemValue
        set(value) {
            clickedItemValue = value
            if (value != null) {
                _container.value?.selfContainerLink?.let { selfLink ->
                    _showLoadingIndicator.value = true
                    containerRepository.updateCurrentPage(
                        selfLink,
                        value,
                        _selectedFilters.value?.first ?: mutableListOf(),
                        _selectedFilters.value?.second ?: mutableListOf(),
                        _searchFilter.value
                    ) {
                        MainScope().launch {
                            _showLoadingIndicator.value = false
                            _showLoadingOverlay.value = false
                        }
                    }
                }
            }
        }

    /**
     * Selections are cleared first so later calls read empty lists. The resync passes only the
     * link, without the search value.
     */
    fun resetSelectableFilter() {
        _showLoadingIndicator.value = true
        _selectedFilters.value = Pair(emptyList(), emptyList())

        CoroutineScope(Dispatchers.IO + Job()).launch {
            containerLink?.let {
                containerRepository.syncContainerByLink(it)
            }
        }.invokeOnCompletion {
            MainScope().launch {
                _showLoadingIndicator.value = false
                _showLoadingOverlay.value = false
            }
        }
    }

    /**
     * Same flow as resetSelectableFilter, but it clears the search value and leaves the selected
     * filters in place.
     */
    fun resetSearchFilter() {
        _showLoadingIndicator.value = true
        _searchFilter.value = null

        CoroutineScope(Dispatchers.IO + Job()).launch {
            containerLink?.let {
                containerRepository.syncContainerByLink(it)
            }
        }.invokeOnCompletion {
            MainScope().launch {
                _showLoadingIndicator.value = false
                _showLoadingOverlay.value = false
            }
        }
    }

    /**
     * Single-select ids come first, then each multi-select group in order. For example, single [a]
     * and multi [[b, c], [d]] yield [a, b, c, d]. The result is an empty list before any
     * filtering.
     */
    fun getSelectedFilterValueIdsAsStringList(): List<String> {
        val selectedFilterIds = mutableListOf<String>()

        _selectedFilters.value?.let {
            selectedFilterIds.addAll(it.first.map { filterValue -> filterValue.id })
            selectedFilterIds.addAll(it.second.flatMap { filterValues ->
                filterValues.map { filterValue -> filterValue.id }
            })
        }

        return selectedFilterIds
    }

    /**
     * Set only in the watch callback shown here, so the first non-null container after creation
     * only resets isEmpty and is not published.
     */
    internal var firstCallbackDone = false

    /**
     * Does nothing when the current container has no nextPage. The job runs in viewModelScope, so
     * clearing the ViewModel cancels it, but completion still resets the flags.
     */
    fun loadNextPage() {
        container.value?.nextPage?.let { nextPage ->
            _showLoadingIndicator.value = true
            viewModelScope.launch(Dispatchers.IO) {
                containerRepository.loadPage(
                    nextPage,
                    _selectedFilters.value?.first ?: mutableListOf(),
                    _selectedFilters.value?.second ?: mutableListOf(),
                    _searchFilter.value
                )
            }.invokeOnCompletion {
                MainScope().launch {
                    _showLoadingIndicator.value = false
                    _showLoadingOverlay.value = false
                }
            }
        }
    }

    /**
     * The response is decoded as a RestResult wrapping a Container. Here only the loading flags
     * reflect completion, while result codes reach the UI through onEvent.
     */
    fun executeRestAction(action: RestAction) {
        _showLoadingIndicator.value = true
        CoroutineScope(Dispatchers.IO + Job()).launch {
            containerRepository.executeRestAction(
                action,
                RestResult.serializer(Container.serializer())
            )
        }.invokeOnCompletion {
            MainScope().launch {
                _showLoadingIndicator.value = false
                _showLoadingOverlay.value = false
            }
        }
    }

    /**
     * Delivered on the main thread, so .value can be set directly. Events arrive only while
     * registered between onStart and onStop.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onEvent(result: RestResult<Unit>) {
        _resultCode.value = ResultCode.fromResultCode(result.resultCode)
    }

    /**
     * The isRegistered check prevents EventBus from throwing on a second register call when
     * onStart runs twice.
     */
    fun onStart() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * A non-null value is stored and applied together with the current selections against the
     * container's self link. A null value falls back to resetSearchFilter, which manages its own
     * loading flags.
     */
    fun searchForQuery(searchFilterValue: FilterValue?) {
        val job = if (searchFilterValue != null) {
            _showLoadingIndicator.value = true
            _searchFilter.value = searchFilterValue
            CoroutineScope(Dispatchers.IO + Job()).launch {
                container.value?.selfContainerLink?.let { selfLink ->
                    containerRepository.doFiltering(
                        selfLink.copy(),
                        _selectedFilters.value?.first ?: mutableListOf(),
                        _selectedFilters.value?.second ?: mutableListOf(),
                        searchFilterValue
                    )
                }
            }
        } else null
        if (job != null) {
            job.invokeOnCompletion {
                MainScope().launch {
                    _showLoadingIndicator.value = false
                    _showLoadingOverlay.value = false
                }
            }
        } else {
            resetSearchFilter()
        }
    }

    /**
     * Closes the active subscription so watch callbacks stop. EventBus unregistration is left to
     * onStop.
     */
    override fun onCleared() {
        super.onCleared()
        containerObserver?.close()
    }
}
