/*
 * Runs ContainerRepositoryImpl and the REST API classes against the server started in setUp at
 * ApplicationConstants.baseUrl. The token comes from CurrentUserProviderImpl and the database is
 * the one DatabaseFactoryAndroid already holds. The tests cover syncing a container into the local
 * cache while observing it, paging and filtering through the same observed Flow, a REST action
 * error reaching the EventBus, device registration, PUTs without a token, entry point language and
 * cancellation, and a resource sync whose download fails.
 */
package com.ixberia.cmf.mp.business.repository

import com.ixberia.cmf.android.ApplicationConstants
import com.ixberia.cmf.android.StandInServer
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.repository.impl.ContainerRepositoryImpl
import com.ixberia.cmf.mp.business.repository.impl.ResourceRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.RestResult
import com.ixberia.cmf.mp.model.content.action.http.RestAction
import com.ixberia.cmf.mp.model.content.container.impl.BlockContainer
import com.ixberia.cmf.mp.model.content.container.impl.MenuContainer
import com.ixberia.cmf.mp.model.content.filter.FilterValue
import com.ixberia.cmf.mp.model.device.Device
import com.ixberia.cmf.mp.model.enums.action.DisplayType
import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.action.ParameterType
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.enums.content.FileGroup
import com.ixberia.cmf.mp.model.enums.content.IsoLanguage
import com.ixberia.cmf.mp.model.enums.system.HttpMethod
import com.ixberia.cmf.mp.model.http.HttpRequestInfo
import com.ixberia.cmf.mp.model.http.ParameterInfo
import com.ixberia.cmf.mp.model.resource.LeafResource
import com.ixberia.cmf.mp.model.structure.ContainerLink
import com.ixberia.cmf.mp.rest.api.Client
import com.ixberia.cmf.mp.rest.api.EntryPointRequestApiImpl
import com.ixberia.cmf.mp.rest.api.GenericFormUrlEncodedPutImpl
import com.ixberia.cmf.mp.rest.api.GenericJsonPutImpl
import com.ixberia.cmf.mp.rest.api.GenericMultipartFormPutImpl
import com.ixberia.cmf.mp.rest.api.RegisterDeviceApiImpl
import com.ixberia.cmf.rest.ResultCode

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonElement

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContainerRepositoryImplTest {

    private lateinit var repository: ContainerRepositoryImpl

    /**
     * This link has no name and a GET request under /rest/v2.0/containers/, unlike the
     * package-level helper of the persistence tests.
     */
    private fun link(containerId: String) = ContainerLink(
        null, containerId, null, HttpRequestInfo("/rest/v2.0/containers/$containerId", HttpMethod.GET, null, null, null)
    )

    @Before
    fun setUp() {
        StandInServer.start()
        // The token is set on one CurrentUserProviderImpl and read from a new one below, so the
        // repository receives whatever value the provider keeps beyond a single instance.
        CurrentUserProviderImpl().token = "demo-token"
        repository = ContainerRepositoryImpl(
            ApplicationConstants.baseUrl, CurrentUserProviderImpl().token, DatabaseFactoryAndroid.database!!
        )
    }

    @Test
    fun containerIsSyncedStoredAndObserved() = runBlocking {
        // first() stops collecting after the first emission, which already holds the synced
        // blocks; the timeout bounds the wait on the server.
        val observed = withTimeout(15_000) { repository.syncAndObserveContainer(link("home")).first() }

        assertEquals("home-text", (observed as BlockContainer).getBlocks().minBy { it.ordinal }.id)
        // The type is read from the local cache only, so this shows that the sync stored the
        // container.
        assertEquals(ContainerType.DTOBlockContainer, repository.loadContainerTypeFromLocalCache("home"))
    }

    @Test
    fun nextPageAndFilterChangeTheObservedItems() = runBlocking {
        var items = emptySet<String>()
        var container: MenuContainer? = null
        // Polls every 20 ms until the observed ids are exactly c1 to cN for the given numbers.
        // Each delay also yields the runBlocking thread so the observer coroutine can collect.
        suspend fun awaitItems(vararg ids: Int) = withTimeout(15_000) {
            while (items != ids.map { "c$it" }.toSet()) delay(20)
        }
        // container and items are written only by this collector. The effects of loadPage and
        // doFiltering are seen through it, not through their return values.
        val observer = launch {
            repository.syncAndObserveContainer(link("catalog")).collect {
                container = it as MenuContainer
                items = it.items.map { item -> item.id }.toSet()
            }
        }

        awaitItems(1, 2, 3, 4, 5)
        // container is set by now, because items only change after the collector has run at least
        // once.
        repository.loadPage(container!!.nextPage!!, emptyList(), emptyList(), null)
        // The next page is appended, so the set grows from c1 to c5 to c1 to c10 instead of being
        // replaced.
        awaitItems(1, 2, 3, 4, 5, 6, 7, 8, 9, 10)
        val courses = FilterValue("courses", "Courses", "category=courses", 0)
        repository.doFiltering(container!!.selfContainerLink!!, listOf(courses), emptyList(), null)
        // Filtering by category=courses narrows the ten items to c1, c2, c5, c8 and c9.
        awaitItems(1, 2, 5, 8, 9)
        // runBlocking waits for its children, so the collector has to be cancelled for the test to
        // end.
        observer.cancel()
    }

    /**
     * Records the result code of each RestResult<Unit> posted to the default EventBus while this
     * subscriber is registered.
     */
    class ResultCodeSubscriber {
        val resultCodes = mutableListOf<Int>()

        @Subscribe
        fun onEvent(result: RestResult<Unit>) {
            resultCodes.add(result.resultCode)
        }
    }

    @Test
    fun restActionErrorResultCodeReachesEventBus() = runBlocking {
        val subscriber = ResultCodeSubscriber()
        EventBus.getDefault().register(subscriber)
        // The server allows one enrolment; any later one answers "maximum tries exceeded".
        val enrol = RestAction("Enrol", Icon.PLUS, DisplayType.InlineBottom,
            HttpRequestInfo("/rest/v2.0/actions/enrol", HttpMethod.POST, null, null, null), null, null, null)

        // The first call uses up the single allowed enrolment; only the second is expected to
        // fail.
        repository.executeRestAction(enrol)
        val resultCode = repository.executeRestAction(enrol)
        EventBus.getDefault().unregister(subscriber)

        assertEquals(ResultCode.ERROR_MAXIMUM_TRIES_EXCEEDED.resultCode, resultCode)
        // The subscriber may also hold the first call's code, so only the last recorded code is
        // compared with the code executeRestAction returned.
        assertEquals(listOf(resultCode), subscriber.resultCodes.takeLast(1))
    }

    @Test
    fun deviceRegistrationNeedsTheRightPassword() = runBlocking {
        val device = Device("test-device")

        // The same device is registered with the right password and then with a wrong one; the
        // second attempt must come back with resultCode 401.
        val registered = RegisterDeviceApiImpl(ApplicationConstants.baseUrl, "demo", "demo1234", device).requestRestResult()
        val refused = RegisterDeviceApiImpl(ApplicationConstants.baseUrl, "demo", "wrong", device).requestRestResult()

        assertEquals(ResultCode.OK.resultCode, registered.resultCode)
        assertNotNull(registered.returnObject?.token)
        assertEquals(401, refused.resultCode)
    }

    @Test
    fun putsWithoutATokenGoUnauthenticated() = runBlocking {
        // The server refuses a bearer token it doesn't know, even where it needs none.
        val url = ApplicationConstants.baseUrl + "/rest/v2.0/users/password-reset/"
        val email = listOf(ParameterInfo("email", ParameterType.Text, value = "demo@example.org"))
        val result = RestResult.serializer(JsonElement.serializer())
        val puts = listOf(
            GenericFormUrlEncodedPutImpl(url, null, email, deserializationStrategy = result),
            GenericMultipartFormPutImpl(url, null, email, deserializationStrategy = result),
            GenericJsonPutImpl(url, null, """{"email": "demo@example.org"}""", deserializationStrategy = result)
        )
        // Each of the form-encoded, multipart and JSON PUTs is sent with a null token and must get
        // result code 0. Given the comment above, that means no bearer token may be sent.
        assertEquals(listOf(0, 0, 0), puts.map { it.requestRestResult().resultCode })
    }

    @Test
    fun entryPointsComeInTheAskedLanguageAndACancelledRequestStaysCancelled() = runBlocking {
        val token = CurrentUserProviderImpl().token!!
        val labels = EntryPointRequestApiImpl(ApplicationConstants.baseUrl, token, IsoLanguage.en).requestRestResult().returnObject!!
        // single fails unless exactly one entry point has id ep-catalog; its label must be the
        // English one.
        assertEquals("Catalog", labels.single { it.id == "ep-catalog" }.label)

        var result: RestResult<*>? = null
        // UNDISPATCHED runs the request at once until it first suspends, and cancelAndJoin cancels
        // it there. The assignment never runs, so result stays null.
        launch(start = CoroutineStart.UNDISPATCHED) {
            result = EntryPointRequestApiImpl(ApplicationConstants.baseUrl, token).requestRestResult()
        }.cancelAndJoin()
        assertNull(result)
    }

    @Test
    fun aFailedDownloadStillEndsTheResourceSync() {
        val resource = LeafResource("r1", fileGroup = FileGroup.DOCUMENT, fileName = "r1.pdf", fileType = null,
            url = "/rest/v2.0/files/r1.pdf", thumbnailURL = null, name = null, metadata = null)
        var completed = false
        // Nothing listens on port 1, so the download fails.
        ResourceRepositoryImpl(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1", Client().client)
            .syncResources(mutableListOf(resource)) { completed = true }
        assertTrue(completed)
    }
}
