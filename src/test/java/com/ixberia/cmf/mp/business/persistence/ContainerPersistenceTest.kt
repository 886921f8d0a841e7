/*
 * Round-trips block, menu and tab containers through ContainerPersistenceServiceImpl. Each
 * container is saved, loaded, observed across a second save, and deleted together with the blocks,
 * menu items, tab items and container links that the other services read. The top-level request,
 * link and openTestDatabase helpers are visible to the whole package and are reused by
 * ChatAndEntryPointPersistenceTest. A save returns false when it succeeds.
 */
package com.ixberia.cmf.mp.business.persistence

import com.ixberia.cmf.CMFDatabase
import com.ixberia.cmf.mp.business.persistence.impl.BlockPersistenceServiceImpl
import com.ixberia.cmf.mp.business.persistence.impl.ContainerLinkPersistenceServiceImpl
import com.ixberia.cmf.mp.business.persistence.impl.ContainerPersistenceServiceImpl
import com.ixberia.cmf.mp.business.persistence.impl.MenuItemPersistenceServiceImpl
import com.ixberia.cmf.mp.business.persistence.impl.TabItemPersistenceServiceImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.content.action.base.WebAction
import com.ixberia.cmf.mp.model.content.action.http.ContainerAction
import com.ixberia.cmf.mp.model.content.action.http.RestAction
import com.ixberia.cmf.mp.model.content.block.CompositeResourceBlock
import com.ixberia.cmf.mp.model.content.block.LeafResourceBlock
import com.ixberia.cmf.mp.model.content.block.MenuBlock
import com.ixberia.cmf.mp.model.content.block.TextBlock
import com.ixberia.cmf.mp.model.content.block.menu.MenuItemImpl
import com.ixberia.cmf.mp.model.content.block.menu.PointOfInterestItem
import com.ixberia.cmf.mp.model.content.block.menu.ProgressMenuItem
import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.content.container.impl.BlockContainer
import com.ixberia.cmf.mp.model.content.container.impl.MenuContainer
import com.ixberia.cmf.mp.model.content.container.impl.TabContainer
import com.ixberia.cmf.mp.model.content.filter.FilterInfo
import com.ixberia.cmf.mp.model.content.filter.FilterValue
import com.ixberia.cmf.mp.model.content.location.Address
import com.ixberia.cmf.mp.model.content.location.LatLng
import com.ixberia.cmf.mp.model.enums.action.DisplayType
import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.action.ParameterType
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.enums.content.FileGroup
import com.ixberia.cmf.mp.model.enums.content.MenuStyle
import com.ixberia.cmf.mp.model.enums.poi.Country
import com.ixberia.cmf.mp.model.enums.system.HttpMethod
import com.ixberia.cmf.mp.model.http.HttpRequestInfo
import com.ixberia.cmf.mp.model.http.ParameterInfo
import com.ixberia.cmf.mp.model.resource.LeafResource
import com.ixberia.cmf.mp.model.structure.ContainerLink
import com.ixberia.cmf.mp.model.structure.TabItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Builds a POST request with one header parameter that has a value and one body parameter without,
 * so each stored link carries nested parameter lists that the round trip must restore.
 */
fun request(url: String) = HttpRequestInfo(
    url, HttpMethod.POST,
    headerParameters = listOf(ParameterInfo("Accept", ParameterType.Text, true, "json")),
    bodyParameters = listOf(ParameterInfo("amount", ParameterType.Text)),
    mediaType = null
)

/**
 * Every link names its target and points at a request under /rest/ with the same id, so links
 * differ only by containerId.
 */
fun link(containerId: String) = ContainerLink("to $containerId", containerId, null, request("/rest/$containerId"))

fun openTestDatabase(): CMFDatabase {
    // The cached static database is cleared first, so getDatabase returns the one opened by the
    // factory on the next line for this test's application, not a field left over from an earlier
    // test.
    DatabaseFactoryAndroid.database = null
    DatabaseFactoryAndroid(RuntimeEnvironment.getApplication())
    return DatabaseFactoryAndroid.getDatabase()!!
}

@RunWith(RobolectricTestRunner::class)
class ContainerPersistenceTest {
    private lateinit var database: CMFDatabase
    private lateinit var service: ContainerPersistenceServiceImpl

    /**
     * One image resource is attached to the first menu item, so the menu round trip also covers a
     * nested LeafResource.
     */
    private val image = LeafResource("img", 1, null, true, FileGroup.IMAGE, "a.png", "png", "/files/a.png",
        null, true, "A", null)

    @Before
    fun setUp() {
        database = openTestDatabase()
        service = ContainerPersistenceServiceImpl(database)
    }

    /**
     * Builds container "b1" with three action kinds and four block kinds at ordinals 0 to 3. Only
     * the title varies between calls, so a second save with another title is a pure update.
     */
    private fun blockContainer(title: String) = BlockContainer(
        contentVersion = 3, id = "b1", subtitle = "sub", title = title,
        actions = setOf(
            WebAction("web", Icon.LINK, DisplayType.ActionBar, "https://example.org"),
            RestAction("send", Icon.CHECK, DisplayType.FAB, request("/rest/send"), "Sure?", null, null),
            ContainerAction("open", Icon.INFO, DisplayType.InlineBottom, link("m1"))
        ),
        blocks = mutableListOf(
            TextBlock(0, "t", "Text", text = "<b>hi</b>"),
            MenuBlock(1, "mb", "Menu", filterInfoIds = listOf("f1")),
            LeafResourceBlock(2, "lb", null, resourceId = "img", resource = null, description = "file",
                showPreview = true),
            CompositeResourceBlock(3, "cb", "Files", description = "files", resource = null, resourceId = "comp")
        ),
        structureVersion = 2, parentContainerLink = null, selfContainerLink = link("b1")
    )

    /**
     * Builds menu container "m1" with three item kinds, both page links, a parent link, one
     * regular filter and a search filter. Its selfContainerLink is null, unlike the block
     * container's.
     */
    private fun menuContainer(title: String) = MenuContainer(
        contentVersion = 1, id = "m1", title = title, subtitle = null,
        items = listOf(
            MenuItemImpl("i1", 0, "One", null, image, listOf(Icon.STAR), MenuStyle.CARD, link("c1"), "#ff0000",
                WebAction("web", Icon.LINK, DisplayType.InlineTop, "https://example.org/1"), true, "u1"),
            ProgressMenuItem("i2", 1, "Two", "2", null, listOf(), MenuStyle.PROGRESS, link("c2"), null, null, true,
                "u2", progress = 0.5f),
            PointOfInterestItem("i3", 2, "Three", null, null, listOf(), MenuStyle.DEFAULT, link("c3"), null, null,
                false, "u3", Address(Country.DE, "Berlin", "Street 1", "10115", null), LatLng(52.5, 13.4, null))
        ),
        nextPage = link("m1-2"), previousPage = link("m1-0"), actions = setOf(),
        parentContainerLink = link("home"), selfContainerLink = null,
        filterInfos = listOf(FilterInfo("f1", "Kind", true, 0, mutableListOf(
            FilterValue("v1", "News", "kind=news", 0, "#00ff00"), FilterValue("v2", "Events", "kind=events", 1)))),
        searchFilterInfo = FilterInfo("s1", "Search", false, 1, mutableListOf(FilterValue("q", "Search", "q=<>", 0))),
        filterInfoIds = listOf("f1")
    )

    /**
     * The argument becomes selectedTabOrdinal; the two tab items each have their own uuid and tab
     * link.
     */
    private fun tabContainer(selected: Long) = TabContainer(
        contentVersion = 1, id = "tabs", title = "Tabs", subtitle = null, selectedTabOrdinal = selected,
        tabItems = listOf(
            TabItem("First", 0, ContainerType.DTOBlockContainer, Icon.BOOK, "tab-1", link("b1")),
            TabItem("Second", 1, ContainerType.DTOMenuContainer, null, "tab-2", link("m1"))
        ),
        parentContainerLink = null, selfContainerLink = link("tabs")
    )

    /**
     * Collects exactly two emissions of observeContainer: the stored state, then the state after
     * change runs.
     */
    private fun observeTwice(id: String, change: () -> Unit): List<Container?> = runBlocking {
        withTimeout(10_000) {
            // Dispatchers.Unconfined starts the collection at once on the calling thread, up to
            // its first suspension. The Flow is therefore subscribed before change runs, and the
            // second emission is not missed. The 10 second timeout ends the test if that emission
            // never comes.
            val emissions = async(Dispatchers.Unconfined) { service.observeContainer(id).take(2).toList() }
            change()
            emissions.await()
        }
    }

    @Test
    fun blockContainerWithBlocksAndActions() {
        val container = blockContainer("Blocks")
        assertFalse(service.save(container))

        // loadContainer returns the container without its blocks. The blocks live in their own
        // service and are added back before comparing.
        val loaded = service.loadContainer("b1") as BlockContainer
        loaded.addBlocks(BlockPersistenceServiceImpl(database).loadBlocksByContainerId("b1"))
        assertEquals(container, loaded)
        val completions = mutableListOf<Container?>()
        // With loadActionsAdditionally the result goes to the callback. The callback is expected
        // to run exactly once, before loadContainer returns.
        service.loadContainer("b1", loadActionsAdditionally = true) { completions += it }
        assertEquals(1, completions.size)

        val emissions = observeTwice("b1") { service.save(blockContainer("Changed")) }
        assertEquals(listOf("Blocks", "Changed"), emissions.map { it?.title })
        // The observed container after the change carries all three actions, not only its scalar
        // fields.
        assertEquals(3, (emissions[1] as BlockContainer).getActions().size)

        assertFalse(service.delete("b1"))
        assertNull(service.loadContainer("b1"))
        // The self link is stored under the parent id "b1:SELF", so delete has to remove it too.
        assertNull(ContainerLinkPersistenceServiceImpl(database).loadByParentId("b1:SELF"))
    }

    @Test
    fun menuContainerWithItemsFiltersAndNextPage() {
        val container = menuContainer("Menu")
        assertFalse(service.save(container))

        assertEquals(container, service.loadContainer("m1"))
        // All three menu items are stored with "m1" as parentId, which is how
        // loadMenuItemsByReferenceId finds them.
        assertEquals(listOf("m1", "m1", "m1"),
            MenuItemPersistenceServiceImpl(database).loadMenuItemsByReferenceId("m1").map { it.parentId })

        val emissions = observeTwice("m1") {
            // Saving with both page links null has to clear the previously stored ones, as the
            // checks below show, rather than keep the old rows.
            service.save(menuContainer("Changed").copy(nextPage = null, previousPage = null))
        }
        assertEquals("Changed", emissions[1]?.title)
        val pages = service.loadContainer("m1") as MenuContainer
        assertEquals(listOf(null, null), listOf(pages.nextPage, pages.previousPage))

        assertFalse(service.delete("m1"))
        assertNull(service.loadContainer("m1"))
        // The parent link is stored under "m1:PARENT" and is removed with the container.
        assertNull(ContainerLinkPersistenceServiceImpl(database).loadByParentId("m1:PARENT"))
    }

    @Test
    fun tabContainerWithItsTabs() {
        val container = tabContainer(0)
        assertFalse(service.save(container))
        // Loaded tab items carry the container id as parentId although the saved ones had none, so
        // the expected value is a copy with parentId set.
        val expected = container.copy(tabItems = container.tabItems.map { it.copy(parentId = "tabs") })
        assertEquals(expected, service.loadContainer("tabs"))

        val emissions = observeTwice("tabs") { assertFalse(service.save(tabContainer(1))) }
        // A save that only changes the selected ordinal from 0 to 1 is emitted, and the tab items
        // stay as they were.
        assertEquals(listOf(0L, 1L), emissions.map { (it as TabContainer).selectedTabOrdinal })
        assertEquals(expected.tabItems, (emissions[1] as TabContainer).tabItems)

        // The container passed here still holds ordinal 0; the stored value becomes the explicit
        // 2.
        assertFalse(service.updateSelectedTabOrdinalForTabContainer(container, 2L))
        assertEquals(2L, (service.loadContainer("tabs") as TabContainer).selectedTabOrdinal)

        assertFalse(service.delete("tabs"))
        assertNull(service.loadContainer("tabs"))
        assertTrue(TabItemPersistenceServiceImpl(database).loadByParentId("tabs").isEmpty())
        // Tab links are stored under each tab's uuid, so "tab-1" has no link once the container is
        // deleted.
        assertNull(ContainerLinkPersistenceServiceImpl(database).loadByParentId("tab-1"))
    }
}
