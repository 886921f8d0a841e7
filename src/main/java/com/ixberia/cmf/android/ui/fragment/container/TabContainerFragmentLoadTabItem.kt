package com.ixberia.cmf.android.ui.fragment.container

import android.util.Log
import com.ixberia.cmf.mp.model.structure.TabItem

/**
 * Syncs the container of a tab's page, so the page shows it once it is stored.
 */
suspend fun loadTabItem(tabContainerFragment: TabContainerFragment, tabItem: TabItem) {
    try {
        tabContainerFragment.containerRepository.syncContainer(tabItem.tabLink)
    } catch (e: Exception) {
        Log.e(TabContainerFragment::class.simpleName, "Could not load tab ${tabItem.name}", e)
    }
}
