/*
 * Converts tab rows to TabItem objects and back. The tab's container link is stored elsewhere and
 * is passed in on read.
 */
package com.ixberia.cmf.mp.business.persistence.mapper

import com.ixberia.cmf.mp.model.structure.ContainerLink
import com.ixberia.cmf.mp.model.structure.TabItem
import daldebex.TabItemTable

object TabItemMapper {

    fun mapTabItemTableToPoko(tabItemTable: TabItemTable, containerLink: ContainerLink): TabItem {
        // The row's parentId is copied unchanged, so a tab read back can be saved again without
        // setting it.
        return TabItem(
            name = tabItemTable.name,
            ordinal = tabItemTable.ordinal,
            containerType = tabItemTable.containerType,
            icon = tabItemTable.icon,
            uuid = tabItemTable.uuid,
            tabLink = containerLink,
            parentId = tabItemTable.parentId
        )
    }

    /**
     * parentId must be set or this throws. The tab's link is stored under the tab's uuid.
     */
    fun mapPokoToTabItemTable(tabItem: TabItem): TabItemTable {
        return TabItemTable(
            name = tabItem.name,
            ordinal = tabItem.ordinal,
            containerType = tabItem.containerType,
            parentId = tabItem.parentId!!,
            icon = tabItem.icon,
            uuid = tabItem.uuid
        )
    }
}
