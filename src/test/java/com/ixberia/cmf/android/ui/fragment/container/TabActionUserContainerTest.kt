/*
 * Covers tab, action, user overview and feedback containers inside MainActivity with StandInServer
 * data. It keeps an ActivityController so tests can recreate, pause and resume the activity. Setup
 * starts the server, stores a token, sets the activity up with the default fragment factory and
 * waits for the block container home destination. open navigates to a ContainerLink built from a
 * container id and waits for an expected destination id, and screen returns the nav host's first
 * child fragment. Expected lists come from stubs/cmf-server/data.json through sample, and this
 * file's own waitFor allows 60 seconds.
 */
package com.ixberia.cmf.android.ui.fragment.container

import android.os.Looper
import android.provider.Browser
import android.view.View
import android.widget.ImageButton
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.StandInServer
import com.ixberia.cmf.android.ui.activity.MainActivity
import com.ixberia.cmf.android.ui.recycler.adapter.UserAdapter
import com.ixberia.cmf.mp.business.persistence.impl.ContainerPersistenceServiceImpl
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.repository.impl.ContainerRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.content.container.impl.TabContainer
import com.ixberia.cmf.mp.model.enums.system.HttpMethod
import com.ixberia.cmf.mp.model.http.HttpRequestInfo
import com.ixberia.cmf.mp.model.structure.ContainerLink
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TabActionUserContainerTest {

    private lateinit var controller: ActivityController<MainActivity>

    /**
     * A getter on the controller, so after recreate() it returns the new activity instance.
     */
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        StandInServer.start()
        CurrentUserProviderImpl().token = "demo-token"
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { activity.navController.currentDestination?.id == R.id.blockContainerFragment }
    }

    @Test
    fun tabContainerShowsItsTabsAndRestoresTheSelectedOneWhenRecreated() {
        open("tabs", R.id.tabContainerFragment)
        val tabLayout = (screen() as TabContainerFragment).binding.tabContainerTabLayout
        waitFor { tabLayout.tabCount > 0 }
        // Tabs are compared in order by content description with the "name" of each tabItems entry
        // of the "tabs" container.
        assertEquals(sample("tabs", "tabItems", "name"), (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.contentDescription })

        // Index 2 is the third tab.
        tabLayout.getTabAt(2)!!.select()
        // Waits until the selection is stored as selectedTabOrdinal 2 in the database; recreating
        // before that could restore the earlier tab.
        waitFor { (ContainerPersistenceServiceImpl(DatabaseFactoryAndroid.getDatabase()!!).loadContainer("tabs") as TabContainer).selectedTabOrdinal == 2L }
        // Destroys and rebuilds the activity; activity and screen() then refer to the new
        // instances.
        controller.recreate()
        // view is checked first, because the recreated fragment may not have its view yet.
        waitFor { (screen() as TabContainerFragment).view != null && (screen() as TabContainerFragment).binding.tabContainerTabLayout.selectedTabPosition == 2 }
        // The selected tab's content lives in the activity's fragment manager; single fails unless
        // there is exactly one such fragment.
        val places = activity.supportFragmentManager.fragments.filterIsInstance<PointOfInterestContainerFragment>().single()
        // The places list must show as many rows as "places" has pointOfInterestItems in the data
        // file.
        waitFor { places.binding.pointOfInterestContainerRecyclerView.adapter?.itemCount == sample("places", "pointOfInterestItems", "title").size }
    }

    @Test
    fun webActionOpensACustomTabWithTheTokenAndComingBackLeavesTheScreen() {
        // A menu screen is opened first so there is a destination to return to.
        open("events", R.id.menuContainerFragment)
        open("portal", R.id.actionContainerFragment)
        // The intent the action launched; reading nextStartedActivity also removes it from
        // Robolectric's queue.
        val intent = shadowOf(activity).nextStartedActivity
        // base_url is cut before its first "/rest" and "/portal" appended, so a base of
        // X/rest/v2.0 expects X/portal.
        assertEquals(activity.getString(R.string.base_url).substringBefore("/rest") + "/portal", intent.dataString)
        // The custom tab carries the token in its Browser.EXTRA_HEADERS bundle as "Bearer " plus
        // the token.
        assertEquals("Bearer demo-token", intent.getBundleExtra(Browser.EXTRA_HEADERS)!!.getString("Authorization"))

        // Pausing and resuming plays the return from the custom tab, after which the action screen
        // is expected to leave.
        controller.pause().resume()
        waitFor { activity.navController.currentDestination?.id != R.id.actionContainerFragment }
        assertEquals(R.id.menuContainerFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun anActionContainerWithoutActionShowsTheOverlayAndStaysOverAPauseAndTheUpButtonLeavesIt() {
        open("events", R.id.menuContainerFragment)
        // "notice" is a container without an action.
        open("notice", R.id.actionContainerFragment)
        val binding = (screen() as ActionContainerFragment).binding
        waitFor { binding.actionContainerEmptinessOverlay.visibility == View.VISIBLE }
        controller.pause().resume()
        // Unlike the web action, this screen must still be current after the resume.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.actionContainerFragment, activity.navController.currentDestination?.id)

        // The first ImageButton in the toolbar is taken as its up button.
        binding.actionContainerToolbar.children.first { it is ImageButton }.performClick()
        waitFor { activity.navController.currentDestination?.id != R.id.actionContainerFragment }
        assertEquals(R.id.menuContainerFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun userOverviewListsTheServersUsersAndAClickShowsTheToast() {
        open("team", R.id.userContainerFragment)
        val recyclerView = (screen() as UserOverviewContainerFragment).binding.userContainerRecyclerView
        waitFor { recyclerView.findViewHolderForAdapterPosition(0) != null }
        // Adapter names must match, in order, the "name" fields of the "team" items.
        assertEquals(sample("team", "items", "name"), (recyclerView.adapter as UserAdapter).currentList.map { it.name })

        recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Checked right after the click with no waiting, since the toast is expected to be shown
        // synchronously.
        assertEquals(activity.getString(R.string.will_be_implemented), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun feedbackContainerOpensTheEmptyScreen() {
        open("feedback", R.id.feedbackContainerFragment)
        val binding = (screen() as EmptyContainerFragment).binding
        assertEquals("Feedback", binding.emptyContainerToolbar.title)
        assertEquals(View.VISIBLE, binding.emptyContainerEmptinessOverlay.visibility)
    }

    /**
     * Launches navigation in the activity's lifecycleScope and returns only once the nav
     * controller reaches destination.
     */
    private fun open(containerId: String, destination: Int) {
        activity.lifecycleScope.launch {
            // The link carries only the container id and a GET request to that container's REST
            // path; the other fields are null.
            activity.navigate(
                ContainerRepositoryImpl(activity.getString(R.string.base_url), "demo-token", DatabaseFactoryAndroid.getDatabase()!!),
                ContainerLink(null, containerId, null, HttpRequestInfo("/rest/v2.0/containers/$containerId", HttpMethod.GET, null, null, null))
            )
        }
        waitFor { activity.navController.currentDestination?.id == destination }
    }

    /** The values of field in the list of the sample container's data on the stand-in server. */
    private fun sample(containerId: String, list: String, field: String) =
        Json.parseToJsonElement(File("stubs/cmf-server/data.json").readText()).jsonObject["containers"]!!.jsonArray
            .map { it.jsonObject }.first { it["id"]!!.jsonPrimitive.content == containerId }[list]!!.jsonArray
            .map { it.jsonObject[field]!!.jsonPrimitive.content }

    /**
     * Throws if the nav host has no child fragment yet; it takes the first fragment, not the
     * primary navigation one.
     */
    private fun screen(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.first()

    /**
     * Idles the main looper at least once before the first condition check.
     */
    private fun waitFor(condition: () -> Boolean) {
        // Deadline of 60000 ms.
        val deadline = System.currentTimeMillis() + 60_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            // The deadline is checked before the condition, so a condition that becomes true only
            // after the deadline still ends in IllegalStateException "timed out".
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Real sleep leaves time for work that is off the main looper, such as server replies.
            Thread.sleep(20)
        } while (!condition())
    }
}
