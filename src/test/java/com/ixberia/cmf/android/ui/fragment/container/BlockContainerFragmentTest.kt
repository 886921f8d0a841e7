package com.ixberia.cmf.android.ui.fragment.container

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.StandInServer
import com.ixberia.cmf.android.waitFor
import com.ixberia.cmf.android.ui.activity.MainActivity
import com.ixberia.cmf.android.ui.component.BlockFragment
import com.ixberia.cmf.android.ui.fragment.block.InlineActionBlockFragment
import com.ixberia.cmf.android.ui.fragment.block.LeafResourceBlockFragment
import com.ixberia.cmf.android.ui.fragment.block.MenuBlockFragment
import com.ixberia.cmf.android.ui.fragment.block.TextBlockFragment
import com.ixberia.cmf.android.ui.fragment.dialog.ActionConfirmDialog
import com.ixberia.cmf.android.ui.recycler.adapter.FragmentAdapter
import com.ixberia.cmf.android.ui.recycler.adapter.MenuItemAdapter
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.repository.impl.ContainerRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import java.io.File
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The home entry point of the stand-in server's data is the block container "home". */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h4000dp")
class BlockContainerFragmentTest {

    /**
     * The controller is kept for the lifecycle calls, and activity reads from it on each access.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @Before
    fun openHome() {
        StandInServer.start()
        CurrentUserProviderImpl().token = "demo-token"
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Home holds nine blocks, as the first test asserts, so more than six means most of them
        // have loaded.
        waitFor { blocks().size > 6 }
    }

    @Test
    fun homeShowsItsTitleAndBlocksInOrder() {
        // The toolbar title and subtitle come from the container's data.
        val toolbar = screen()!!.requireView().findViewById<Toolbar>(R.id.block_container_toolbar)!!
        assertEquals("Home", toolbar.title)
        assertEquals("Welcome", toolbar.subtitle.toString())
        // The inline top action comes first, the inline bottom actions last.
        assertEquals(
            listOf(null, "home-text", "home-menu", "home-wiki", "home-guide", "home-gallery", "home-map", null, null),
            blocks().map { it.block?.id }
        )
        // The text block at index 1 shows its title "Welcome".
        assertEquals("Welcome", (shown(1) as TextBlockFragment).binding.texBlockTitleView.text)
        assertEquals("Explore", (shown(2) as MenuBlockFragment).binding.menuBlockTitle.text)
        // menuItemTitles waits until the block's menu items have loaded before reading them.
        assertEquals("Portal", menuItemTitles(2).first())
        assertEquals(listOf("Getting started", "Your account", "Payments"), menuItemTitles(3))
        // The stored wiki items load with their block, so the first one's style shows the wiki header.
        val wiki = shown(3) as MenuBlockFragment
        // The header layout is hidden unless the block shows a wiki.
        assertEquals(View.VISIBLE, wiki.binding.menuBlockHeaderLayout.visibility)
        assertEquals(activity.getString(R.string.menu_block_wiki_header), wiki.binding.menuBlockTitle.text)
    }

    @Test
    fun aLinkToABlockOfThisPageScrollsToItsRowBelowTheInlineTopAction() {
        val scrolls = mutableListOf<Int>()
        // This layout manager records the target position instead of scrolling, so the test can
        // see which row the link aimed at.
        recycler()!!.layoutManager = object : LinearLayoutManager(activity) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
                scrolls += position
            }
        }
        val explore = (shown(2) as MenuBlockFragment).binding.menuBlockRecyclerView
        // This is the position of "Gallery" within the Explore menu's own list.
        val gallery = menuItemTitles(2).indexOf("Gallery")
        // A row must be laid out before it can be clicked.
        waitFor { explore.findViewHolderForAdapterPosition(gallery) != null }
        explore.findViewHolderForAdapterPosition(gallery)!!.itemView.findViewById<View>(R.id.recycler_default_menu_item_root).performClick()
        waitFor { scrolls.isNotEmpty() }
        // With the order asserted in the first test, home-gallery sits at index 5, counting the
        // inline top action at 0, so the only scroll recorded must be to 5.
        assertEquals(listOf(blocks().indexOfFirst { it.block?.id == "home-gallery" }), scrolls)
    }

    @Test
    fun aLinkThatNoAppOpensShowsTheNotFoundToast() {
        // With activity checking on, starting an intent that no activity resolves throws, so
        // handleUrl falls back to the not-found toast.
        shadowOf(activity.application).checkActivities(true)
        (shown(1) as TextBlockFragment).handleUrl("nothing-opens:this")
        // The toast is expected right away, since no wait follows the call.
        assertEquals(activity.getString(R.string.internal_url_handler_container_not_found), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aBooleanParameterChecksItsSwitchAndTheFabRowIsNotRepeated() {
        // The repository shares the app's base URL and database, so the wiki navigation works as a
        // normal link would.
        val repository = ContainerRepositoryImpl(activity.getString(R.string.base_url), "demo-token", DatabaseFactoryAndroid.getDatabase()!!)
        activity.lifecycleScope.launch { activity.navigate(repository, repository.createContainerLinkByInternalLinkUrl("/rest/v2.0/containers/wiki")!!) }
        // The wiki container holds five blocks.
        waitFor { blocks().size == 5 }
        val notifyMe = blocks().indexOfFirst { (it as? InlineActionBlockFragment)?.action?.name == "Notify me" }
        // The "Notify me" switch is checked because its boolean parameter is true.
        assertTrue((shown(notifyMe) as InlineActionBlockFragment).binding.inlineActionSwitch.isChecked)

        val fabRow = screen()!!.requireView().findViewById<LinearLayout>(R.id.block_container_fab_layout)!!
        // The FAB row starts with two children.
        assertEquals(2, fabRow.childCount)
        // A stop and restart runs onStart and onResume again, and the row must still hold two
        // children afterwards.
        controller.pause().stop().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, fabRow.childCount)
    }

    @Test
    fun leafResourceIsDownloadedAndOpened() {
        (shown(4) as LeafResourceBlockFragment).binding.leafResourceBlockCard.performClick()
        // The file is downloaded first, so the view intent starts only after it has been stored.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        // Comparing the two as one pair reports the action and the MIME type together on failure.
        assertEquals(Intent.ACTION_VIEW to "application/pdf", intent.action to intent.type)
        // The download is stored under filesDir/document/guide.pdf, and its content starts with
        // the PDF header.
        assertTrue(File(activity.filesDir, "document/guide.pdf").readText().startsWith("%PDF"))
    }

    @Test
    fun restActionRunsOnlyAfterConfirmingAndTheSnackbarTellsTheOutcome() {
        // The block index is looked up by action name, so it does not depend on where the block
        // sits in the list.
        val markAsRead = blocks().indexOfFirst { (it as? InlineActionBlockFragment)?.action?.name == "Mark as read" }
        (shown(markAsRead) as InlineActionBlockFragment).binding.inlineActionButton.performClick()
        waitFor { confirmDialog() != null }
        // Waiting 300 ms and then idling gives a wrongly started action the chance to show its
        // snackbar before the negative check below.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(snackbarText())

        // Only the confirm button makes the action run.
        confirmDialog()!!.requireView().findViewById<TextView>(R.id.dialog_info_confirm_button)!!.performClick()
        waitFor { snackbarText() != null }
        assertEquals(activity.getString(R.string.action_snackbar_success), snackbarText())

        // The app bar action "Sync" fails on the server.
        val menu = screen()!!.requireView().findViewById<Toolbar>(R.id.block_container_toolbar)!!.menu
        // The toolbar's first menu item is triggered as if it had been tapped.
        menu.performIdentifierAction(menu.getItem(0).itemId, 0)
        waitFor { snackbarText() == activity.getString(R.string.action_snackbar_fail) }
    }

    @Test
    fun containerActionOnTheFabOpensItsContainer() {
        // Tapping the FAB runs its container action.
        screen()!!.requireView().findViewById<FloatingActionButton>(R.id.block_container_fab)!!.performClick()
        // The "catalog" container opens in the menu container destination.
        waitFor { activity.navController.currentDestination?.id == R.id.menuContainerFragment }
        assertEquals("catalog", activity.navController.currentBackStackEntry!!.arguments!!.getString("containerId"))
    }

    @Test
    fun theStoredContainerOpensWhileTheServerCannotBeReached() {
        // Requests through this repository cannot reach any server, so navigating with it must
        // fall back to the container stored from the earlier load.
        val offline = ContainerRepositoryImpl("http://127.0.0.1:9", "demo-token", DatabaseFactoryAndroid.getDatabase()!!)
        activity.lifecycleScope.launch { activity.navigate(offline, offline.createContainerLinkByInternalLinkUrl("/rest/v2.0/containers/home")!!) }
        // A previous back-stack entry shows that the navigation has taken place.
        waitFor { activity.navController.previousBackStackEntry != null }
        assertEquals(R.id.blockContainerFragment, activity.navController.currentDestination?.id)
        assertEquals("home", activity.navController.currentBackStackEntry!!.arguments!!.getString("containerId"))
    }

    /**
     * Returns the nav host's first child fragment, or null when it is not a
     * BlockContainerFragment.
     */
    private fun screen() = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
        .childFragmentManager.fragments.firstOrNull() as? BlockContainerFragment

    /**
     * Returns null until the screen and its view exist.
     */
    private fun recycler() = screen()?.view?.findViewById<RecyclerView>(R.id.block_container_recycler_view)

    @Suppress("UNCHECKED_CAST")
    private fun blocks(): List<BlockFragment> =
        (recycler()?.adapter as FragmentAdapter<BlockFragment>?)?.currentList.orEmpty()

    /** Waits for the block's row to add its fragment (the screen is tall enough for all rows). */
    private fun shown(index: Int): BlockFragment {
        // A list shorter than index + 1 makes the condition throw and fails the test, so the wait
        // covers only the row's view being created.
        waitFor { blocks()[index].view != null }
        return blocks()[index]
    }

    private fun menuItemTitles(index: Int): List<String?> {
        val items = (shown(index) as MenuBlockFragment).binding.menuBlockRecyclerView
        // The block loads its menu items asynchronously, so the test waits until the adapter has
        // at least one.
        waitFor { items.adapter!!.itemCount > 0 }
        return (items.adapter as MenuItemAdapter).currentList.map { it.title }
    }

    /**
     * Returns the first confirm dialog shown by the activity, or null when none is open.
     */
    private fun confirmDialog() = activity.supportFragmentManager.fragments.filterIsInstance<ActionConfirmDialog>().firstOrNull()

    /**
     * snackbar_text is the message view of Material's Snackbar, so null means no snackbar is on
     * screen.
     */
    private fun snackbarText() =
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

}
