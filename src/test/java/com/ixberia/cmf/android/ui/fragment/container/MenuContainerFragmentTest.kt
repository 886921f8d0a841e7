/*
 * Exercises MenuContainerFragment, the catalog tab of MainActivity, with StandInServer data. It
 * covers paging on scroll, the filter dialog and search, navigation from an item and the FAB, a
 * cooldown toast, and icon layout under EventBus badges. Setup installs ScreensOfOtherBranches,
 * waits for the home destination, switches the bottom navigation to its second entry and stores
 * the catalog once it has items. adapter and titles read the recycler's MenuItemAdapter, and each
 * action is followed by waitFor because loads run asynchronously. After a return from another
 * destination the catalog fragment may be a new instance, so screen is read again.
 */
package com.ixberia.cmf.android.ui.fragment.container

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.google.android.material.chip.Chip
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.StandInServer
import com.ixberia.cmf.android.waitFor
import com.ixberia.cmf.android.ui.activity.MainActivity
import com.ixberia.cmf.android.ui.fragment.dialog.FilterDialogFragment
import com.ixberia.cmf.android.ui.recycler.adapter.MenuItemAdapter
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The catalog entry point of stubs/cmf-server's data: a menu container of 12 items, 5 a page. */
@RunWith(RobolectricTestRunner::class)
class MenuContainerFragmentTest {

    private lateinit var activity: MainActivity
    private lateinit var screen: MenuContainerFragment

    /**
     * A getter, so it always reads the adapter of whatever screen currently holds.
     */
    private val adapter get() = screen.binding.menuContainerRecyclerView.adapter as MenuItemAdapter
    /**
     * Titles in adapter order, which lets tests compare exact sequences.
     */
    private fun titles() = adapter.currentList.map { it.title }

    @Before
    fun openCatalog() {
        StandInServer.start()
        CurrentUserProviderImpl().token = "demo-token"
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.get().supportFragmentManager.fragmentFactory = ScreensOfOtherBranches
        activity = controller.setup().get()
        // Home opens first; a catalog tap while it still loads could end on home.
        waitFor { activity.navController.currentDestination?.id == R.id.blockContainerFragment }
        // getItem(1) picks the second bottom navigation entry by position; setting selectedItemId
        // selects it as a tap would and notifies the navigation listener.
        activity.binding.bottomNavigation.selectedItemId = activity.binding.bottomNavigation.menu.getItem(1).itemId
        // shownCatalog stays null until the fragment lists at least one item.
        waitFor { shownCatalog() != null }
        screen = shownCatalog()!!
    }

    @Test
    fun scrollingNearTheEndLoadsTheNextPage() {
        // Jumps to the last loaded row so the list sits at its end, which is where the scroll
        // listener asks for the next page.
        screen.binding.menuContainerRecyclerView.scrollToPosition(adapter.itemCount - 1)
        // A title expected only once a further page has arrived.
        waitFor { "Release notes 2.0" in titles() }
        // Equality with its distinct copy proves no row was appended twice; a page added twice
        // would repeat titles and fail here.
        assertEquals(titles().distinct(), titles())
    }

    @Test
    fun filterAndSearchChangeTheItemsAndClearingBringsThemBack() {
        screen.binding.menuContainerFilterOpenDialogButton.performClick()
        // Runs pending main looper tasks so the dialog fragment is attached before it is looked
        // up.
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<FilterDialogFragment>().single()
        // Walks the dialog's whole view tree; single fails if there is no "Events" chip or more
        // than one.
        dialog.requireView().descendants().filterIsInstance<Chip>().single { it.text == "Events" }.performClick()
        dialog.requireView().findViewById<View>(R.id.dialog_filter_apply_button)!!.performClick()
        // Exact list and order of the items the "Events" filter leaves.
        waitFor { titles() == listOf("Summer meetup", "Study group", "Office hours", "Testing workshop") }
        // The chosen filter is shown as the first chip of the selected chip layout.
        val chip = screen.binding.menuContainerFilterSelectedChipLayout.getChildAt(0) as Chip
        assertEquals("Events", chip.text)

        // Closing the chip removes the filter, so an item outside "Events" returns.
        chip.performCloseIconClick()
        waitFor { "Kotlin basics" in titles() }

        // The SearchView is the action view of the toolbar's search menu item.
        val searchView = screen.binding.menuContainerToolbar.menu.findItem(R.id.menu_container_search_view).actionView as SearchView
        searchView.setQuery("kotlin", false)
        // Advances the main looper's clock by SEARCH_TIMEOUT milliseconds, so tasks posted with up
        // to that delay run without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MenuContainerFragment.SEARCH_TIMEOUT))
        waitFor { titles() == listOf("Kotlin basics") }

        // An empty query brings back the unsearched list.
        searchView.setQuery("", false)
        waitFor { "Android UI" in titles() }
    }

    @Test
    fun anItemAndTheFabOpenTheirContainersAndARepeatedActionShowsTheCooldownToast() {
        // Clicks the root view of the first row rather than the row itself.
        screen.binding.menuContainerRecyclerView.findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.recycler_default_menu_item_root)!!.performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.learningCardContainerFragment }

        // After going back the catalog is read again, as the earlier reference may belong to a
        // destroyed view.
        activity.navController.popBackStack()
        waitFor { shownCatalog() != null }
        screen = shownCatalog()!!
        screen.binding.menuContainerFab.performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.userContainerFragment }

        activity.navController.popBackStack()
        waitFor { shownCatalog() != null }
        screen = shownCatalog()!!
        screen.binding.menuContainerRecyclerView.scrollToPosition(adapter.itemCount - 1)
        waitFor { "Office hours" in titles() }
        // The item's action is passed as a view tag, which is how onClick receives it here.
        val ping = adapter.currentList.single { it.title == "Office hours" }.action
        // Two calls back to back with fresh views carrying the same action; only the repeated one
        // is expected to produce the cooldown toast.
        repeat(2) { screen.onClick(View(activity).apply { tag = ping }) }
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.exam_group_cooldown) }
    }

    /**
     * The h4000dp qualifier makes the screen 4000dp tall, so rows up to position 2 are laid out
     * and have view holders.
     */
    @Test
    @Config(qualifiers = "h4000dp")
    fun aBannerShowsAllItsIconsAndTheChatBadgesLeaveTheItemsIconsInPlace() {
        val rows = screen.binding.menuContainerRecyclerView
        waitFor { rows.findViewHolderForAdapterPosition(2) != null }
        val bannerIcons = rows.findViewHolderForAdapterPosition(2)!!.itemView
            .findViewById<ViewGroup>(R.id.recycler_card_banner_menu_item_icons_layout)!!.getChildAt(0) as ViewGroup
        // The banner row at position 2 lays out both of its icons in its first icon group.
        assertEquals(2, bannerIcons.childCount)

        // The chat screen posts the rooms' unread counts to every subscriber, menu items too.
        EventBus.getDefault().postSticky(mapOf("chatRoom:7" to 1L))
        // Delivers the sticky event to subscribers before the rows are inspected.
        idle()
        // Sticky events stay in the default EventBus across tests in the same process, so they are
        // cleared once delivered.
        EventBus.getDefault().removeAllStickyEvents()
        val kotlinIcons = rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ViewGroup>(R.id.recycler_default_menu_item_icon_layout_2)!!
        // After the badge event the first row still has two icons in its second icon layout and
        // that layout stays visible.
        assertEquals(listOf(2, View.VISIBLE), listOf(kotlinIcons.childCount, kotlinIcons.visibility))
        assertEquals(2, bannerIcons.childCount)
    }

    /**
     * The last fragment in the nav host's child manager, or null when it has none.
     */
    private fun shownScreen() =
        activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.lastOrNull()

    /** The catalog screen once it lists its items, which its scroll listener needs. */
    private fun shownCatalog() =
        (shownScreen() as? MenuContainerFragment)?.takeIf { it.binding.menuContainerRecyclerView.adapter!!.itemCount > 0 }

    /**
     * Pre-order list: the view itself first, then each child's descendants; a view that is not a
     * ViewGroup yields only itself.
     */
    private fun View.descendants(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).descendants() } } ?: emptyList())

    /**
     * Runs every task due now on the paused main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Screens of issues not merged into this branch yet open as plain fragments. */
    private object ScreensOfOtherBranches : FragmentFactory() {
        // Class.forName with initialize set to false only checks that the class can be loaded; a
        // name that does not resolve gives a blank Fragment instead of an exception.
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (runCatching { Class.forName(className, false, classLoader) }.isSuccess) super.instantiate(classLoader, className)
            else Fragment()
    }
}
