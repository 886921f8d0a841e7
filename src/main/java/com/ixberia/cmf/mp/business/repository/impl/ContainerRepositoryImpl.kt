package com.ixberia.cmf.mp.business.repository.impl

import com.ixberia.cmf.CMFDatabase
import com.ixberia.cmf.mp.CFlow
import com.ixberia.cmf.mp.business.persistence.impl.BlockPersistenceServiceImpl
import com.ixberia.cmf.mp.business.persistence.impl.ChatMessagePersistenceServiceImpl
import com.ixberia.cmf.mp.business.persistence.impl.ChatRoomPersistenceServiceImpl
import com.ixberia.cmf.mp.business.persistence.impl.ContainerPersistenceServiceImpl
import com.ixberia.cmf.mp.business.persistence.impl.MenuItemPersistenceServiceImpl
import com.ixberia.cmf.mp.model.RestResult
import com.ixberia.cmf.mp.model.content.action.http.RestAction
import com.ixberia.cmf.mp.model.content.block.menu.MenuItem
import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.content.container.PaginationContainer
import com.ixberia.cmf.mp.model.content.container.impl.BlockContainer
import com.ixberia.cmf.mp.model.content.container.impl.SingleChatRoomContainer
import com.ixberia.cmf.mp.model.content.container.impl.TabContainer
import com.ixberia.cmf.mp.model.content.filter.FilterValue
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.enums.system.HttpMethod
import com.ixberia.cmf.mp.model.http.HttpRequestInfo
import com.ixberia.cmf.mp.model.structure.ContainerLink
import com.ixberia.cmf.mp.rest.api.RequestApiWrapper
import com.ixberia.cmf.mp.wrap

import io.github.aakira.napier.Napier
import io.ktor.http.ContentType
import io.ktor.http.URLBuilder

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.serialization.DeserializationStrategy

/**
 * Fetches containers from the server, stores them and serves them from the local database. Filter
 * values are sent as query parameters; pages are added to the stored container.
 */
class ContainerRepositoryImpl(
    private val baseUrl: String,
    private val token: String,
    private val database: CMFDatabase
) {

    private val containerPersistenceService = ContainerPersistenceServiceImpl(database)

    /**
     * Replaces the stored container with the fetched one and returns the stored container; throws
     * NoSuchElementException when neither the server nor the cache has it.
     */
    suspend fun syncContainer(containerReference: ContainerLink): Container {
        val containerResult = requestContainer(containerReference, emptyList())
        if (containerResult.returnObject != null) {
            database.transaction(body = SyncContainerTransactionCallback(this, containerReference, containerResult))
        }
        return loadAuxiliaryContainerFields(
            containerPersistenceService.selectContainersById(
                containerResult.returnObject?.id ?: containerReference.referenceContainerId
            )
        )
    }

    /**
     * Returns true when nothing was stored.
     */
    suspend fun syncContainerByLink(containerLink: ContainerLink): Boolean {
        val containerResult = requestContainer(containerLink, emptyList())
        if (containerResult.returnObject == null) {
            return true
        }
        return database.transactionWithResult(
            bodyWithReturn = SyncContainerByLinkTransactionCallback(this, containerResult, containerLink)
        )
    }

    /**
     * onComplete runs on the main thread with the synced container.
     */
    fun syncAndLoadContainer(containerReference: ContainerLink, onComplete: (Container) -> Unit) {
        CoroutineScope(Dispatchers.Main + Job() + CoroutineExceptionHandler { _, throwable ->
            Napier.e("Could not load container ${containerReference.referenceContainerId}", throwable)
        }).launch(block = SyncAndLoadContainerBlock(onComplete, this, containerReference))
    }

    /**
     * Emits the stored container at once (if there is one) and after every change; the container
     * is synced with the given filters and search meanwhile.
     */
    fun syncAndObserveContainer(
        containerLink: ContainerLink,
        singleSelectFilters: List<FilterValue> = emptyList(),
        multiSelectFilters: List<List<FilterValue>> = emptyList(),
        searchFilter: FilterValue? = null
    ): CFlow<Container> {
        val sourceFlow = channelFlow {
            launch { doFiltering(containerLink, singleSelectFilters, multiSelectFilters, searchFilter) }
            containerPersistenceService.observeContainer(containerLink.referenceContainerId).collect { send(it) }
        }
        return SyncAndObserveContainerFlow(sourceFlow, this).wrap()
    }

    fun observeContainer(containerId: String): CFlow<Container?> = flow {
        containerPersistenceService.observeContainer(containerId).collect(ObserveContainerCollector(this, this@ContainerRepositoryImpl))
    }.wrap()

    fun loadContainerFromLocalCache(containerId: String, onComplete: (Container) -> Unit) {
        containerPersistenceService.loadContainer(containerId)?.let { container ->
            onComplete(loadAuxiliaryContainerFields(container))
        }
    }

    /**
     * Adds what the container table does not hold: the blocks of a block container, the room and
     * its messages of a single chat room container.
     */
    fun loadAuxiliaryContainerFields(container: Container): Container {
        when (container) {
            is BlockContainer -> LoadAuxiliaryBlocksCallback(container)(
                BlockPersistenceServiceImpl(database).loadBlocksByContainerId(container.id)
            )
            is SingleChatRoomContainer -> {
                ChatRoomPersistenceServiceImpl(database).loadChatRoomByContainerId(
                    container.id, LoadAuxiliaryChatRoomCallback(container)
                )
                container.chatRoom?.let { chatRoom ->
                    ChatMessagePersistenceServiceImpl(database).loadForRoom(chatRoom.id, LoadAuxiliaryMessagesCallback(chatRoom))
                }
            }
            else -> {}
        }
        return container
    }

    /**
     * With forceNetwork the container is synced through its stored self link first.
     */
    fun findContainerById(containerId: String, forceNetwork: Boolean = false): Flow<Container?> = flow {
        if (forceNetwork) {
            containerPersistenceService.loadContainer(containerId)?.selfContainerLink?.let { selfLink ->
                syncContainer(selfLink)
            }
        }
        emit(containerPersistenceService.loadContainer(containerId)?.let { loadAuxiliaryContainerFields(it) })
    }

    /**
     * Fetches the container with the filter values and stores it in place of the stored one and
     * its items; returns the fetched container, null when the request failed.
     */
    suspend fun doFiltering(
        containerLink: ContainerLink,
        singleSelectFilters: List<FilterValue>,
        multiSelectFilters: List<List<FilterValue>>,
        searchFilter: FilterValue?
    ): Container? {
        val containerResult = requestContainer(
            containerLink, filterValues(singleSelectFilters, multiSelectFilters, searchFilter)
        )
        containerResult.returnObject ?: return null
        database.transaction {
            MenuItemPersistenceServiceImpl(database).deleteByParentId(containerLink.referenceContainerId)
            SyncContainerTransactionCallback(this@ContainerRepositoryImpl, containerLink, containerResult)(this)
        }
        return containerResult.returnObject
    }

    /**
     * Fetches the page and adds its items to the stored container; returns the page.
     */
    suspend fun loadPage(
        pageLink: ContainerLink,
        singleSelectFilters: List<FilterValue>,
        multiSelectFilters: List<List<FilterValue>>,
        searchFilter: FilterValue?
    ): Container? {
        val pageResult = requestContainer(pageLink, filterValues(singleSelectFilters, multiSelectFilters, searchFilter))
        (pageResult.returnObject as? PaginationContainer<*>)?.let { page ->
            database.transaction {
                containerPersistenceService.updatePaginationContainer(page)
            }
        }
        return pageResult.returnObject
    }

    /**
     * Syncs the container again from its first page up to the page that holds the item at index
     * clickedItem, then calls onComplete.
     */
    fun updateCurrentPage(
        selfLink: ContainerLink,
        clickedItem: Long,
        singleSelectFilters: List<FilterValue>,
        multiSelectFilters: List<List<FilterValue>>,
        searchFilter: FilterValue?,
        onComplete: () -> Unit
    ) {
        CoroutineScope(Dispatchers.IO + Job()).launch {
            var page = doFiltering(selfLink, singleSelectFilters, multiSelectFilters, searchFilter) as? PaginationContainer<*>
            var loadedItemCount = page?.items?.size ?: 0
            while (page != null && loadedItemCount <= clickedItem) {
                val nextPage = page.nextPage ?: break
                page = loadPage(nextPage, singleSelectFilters, multiSelectFilters, searchFilter) as? PaginationContainer<*>
                loadedItemCount += page?.items?.size ?: 0
            }
        }.invokeOnCompletion { onComplete() }
    }

    /**
     * A container in the answer replaces the stored one with its id.
     */
    suspend fun <T : Any> executeRestAction(
        action: RestAction,
        deserializationStrategy: DeserializationStrategy<RestResult<T>>
    ): RestResult<T> {
        val result = RequestApiWrapper.makeRequests(token, action.requestInfo, deserializationStrategy, baseUrl)
        (result.returnObject as? Container)?.let { updateContainer(it) }
        return result
    }

    /**
     * Returns the result code, 0 on success.
     */
    suspend fun executeRestAction(action: RestAction): Int =
        executeRestAction(action, RestResult.serializer(Container.serializer())).resultCode

    /**
     * Stores the container in place of the stored one with its id.
     */
    fun updateContainer(container: Container?) {
        container ?: return
        database.transaction {
            if (checkContainerExistenceById(container.id)) {
                deleteContainerById(container.id, SyncContainerDeleteCallback)
            }
            saveContainer(container)
        }
    }

    /**
     * Returns true when the container could not be saved (or is null).
     */
    fun saveContainer(container: Container?): Boolean =
        container?.let { containerPersistenceService.save(it) } ?: true

    /**
     * callback receives true when the delete failed.
     */
    fun deleteContainerById(containerId: String, callback: (Boolean) -> Unit) {
        callback(containerPersistenceService.delete(containerId))
    }

    fun checkContainerExistenceById(containerId: String): Boolean =
        containerPersistenceService.checkContainerExistenceById(containerId)

    fun loadContainerTypeFromLocalCache(containerId: String): ContainerType? =
        containerPersistenceService.loadContainerTypeByIdNoFlow(containerId)

    fun updateSelectedTabOrdinal(container: TabContainer, selectedTabOrdinal: Long) {
        containerPersistenceService.updateSelectedTabOrdinalForTabContainer(container, selectedTabOrdinal)
    }

    /**
     * callback receives the stored menu item that links to the container, or null.
     */
    fun getMenuItemByReferencedContainerId(containerId: String, callback: (MenuItem?) -> Unit) {
        val menuItemRow = database.menuTableQueries.selectMenuItemByReferencedContainerId(containerId).executeAsList().firstOrNull()
        callback(menuItemRow?.let { row ->
            MenuItemPersistenceServiceImpl(database).loadMenuItemsByReferenceId(row.parentId).firstOrNull { it.id == row.id }
        })
    }

    /**
     * An internal link is a container URL below the base URL (or its path), whose last path segment
     * is the container id; null for any other URL.
     */
    fun createContainerLinkByInternalLinkUrl(url: String): ContainerLink? {
        val path = url.removePrefix(baseUrl)
        val containerId = path.substringBefore('?').trimEnd('/').substringAfterLast('/')
        if (!path.startsWith("/") || containerId.isEmpty()) {
            return null
        }
        return ContainerLink(null, containerId, null, HttpRequestInfo(path, HttpMethod.GET, null, null, ContentType.Any))
    }

    private fun filterValues(
        singleSelectFilters: List<FilterValue>,
        multiSelectFilters: List<List<FilterValue>>,
        searchFilter: FilterValue?
    ): List<FilterValue> = singleSelectFilters + multiSelectFilters.flatten() + listOfNotNull(searchFilter)

    private suspend fun requestContainer(containerLink: ContainerLink, filterValues: List<FilterValue>): RestResult<Container> {
        val url = URLBuilder(RequestApiWrapper.fullUrl(baseUrl, containerLink.requestInfo.url)).apply {
            filterValues.forEach { filterValue ->
                parameters.append(filterValue.queryParam.substringBefore('='), filterValue.queryParam.substringAfter('=', ""))
            }
        }.buildString()
        return RequestApiWrapper.makeRequests(
            token, containerLink.requestInfo.copy(url = url), RestResult.serializer(Container.serializer()), baseUrl
        )
    }
}
