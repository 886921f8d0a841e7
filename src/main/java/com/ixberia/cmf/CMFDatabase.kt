/*
 * Defines the database entry point as a Transacter: callers build it through the companion's
 * invoke by passing a SqlDriver and one column adapter per table listed there, then reach each
 * group of statements through its Queries property. Building the instance is handed to the
 * newInstance extension on the class reference, and the schema comes from the schema extension;
 * both are imported from the cmfmultiplatform package. Because the interface extends Transacter,
 * work done through several Queries properties can be wrapped in one transaction call on the
 * database. The schema has to be applied to the driver before any query is run against fresh
 * storage.
 */
package com.ixberia.cmf

import com.ixberia.cmf.cmfmultiplatform.newInstance
import com.ixberia.cmf.cmfmultiplatform.schema
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

import daldebex.ActionTableQueries
import daldebex.BadgeTablesQueries
import daldebex.BaseActionTable
import daldebex.BaseMetaDataTable
import daldebex.BlockMasterTable
import daldebex.BlockTablesQueries
import daldebex.ChatMessageTableQueries
import daldebex.ChatRoomTable
import daldebex.ChatRoomTableQueries
import daldebex.CompositeResourceTable
import daldebex.ContainerLinkTableQueries
import daldebex.ContainerMasterTable
import daldebex.ContainerTableQueries
import daldebex.EntryPointTable
import daldebex.EntryPointTablesQueries
import daldebex.EventTableQueries
import daldebex.FilterTablesQueries
import daldebex.HttpRequestInfoTable
import daldebex.HttpRequestInfoTableQueries
import daldebex.LeafResourceTable
import daldebex.LearningCardAnswerTableQueries
import daldebex.LearningCardContainerTable
import daldebex.LearningCardGroupBaseContainerTable
import daldebex.MenuBlockTable
import daldebex.MenuContainerTable
import daldebex.MenuItemTable
import daldebex.MenuTableQueries
import daldebex.PaginationContainerTable
import daldebex.ParameterInfoTable
import daldebex.ParamterInfoTableQueries
import daldebex.PointOfInterestTable
import daldebex.ResourceMetaDataTablesQueries
import daldebex.ResourceTable
import daldebex.ResourceTableQueries
import daldebex.RestActionTable
import daldebex.ScanActionTable
import daldebex.TabItemTable
import daldebex.TabItemTableQueries
import daldebex.UserTableQueries
import daldebex.WebActionTable

/**
 * Implementations must supply every Queries property below, and Transacter adds transaction
 * handling on top of them.
 */
interface CMFDatabase : Transacter {
    /**
     * The companion lets callers create the database and read its schema through the type name
     * alone, before any instance exists.
     */
    companion object {
        /**
         * Declared as the invoke operator so callers can write CMFDatabase(driver, ...) as if
         * calling a constructor; each adapter converts column values for the table it is named
         * after, and none of them may be null.
         */
        operator fun invoke(driver: SqlDriver,
                    baseActionTableAdapter: BaseActionTable.Adapter,
                    baseMetaDataTableAdapter: BaseMetaDataTable.Adapter,
                    blockMasterTableAdapter: BlockMasterTable.Adapter,
                    chatRoomTableAdapter: ChatRoomTable.Adapter,
                    compositeResourceTableAdapter: CompositeResourceTable.Adapter,
                    containerMasterTableAdapter: ContainerMasterTable.Adapter,
                    entryPointTableAdapter: EntryPointTable.Adapter,
                    httpRequestInfoTableAdapter: HttpRequestInfoTable.Adapter,
                    leafResourceTableAdapter: LeafResourceTable.Adapter,
                    learningCardContainerTableAdapter: LearningCardContainerTable.Adapter,
                    learningCardGroupBaseContainerTableAdapter: LearningCardGroupBaseContainerTable.Adapter,
                    menuBlockTableAdapter: MenuBlockTable.Adapter,
                    menuContainerTableAdapter: MenuContainerTable.Adapter,
                    menuItemTableAdapter: MenuItemTable.Adapter,
                    paginationContainerTableAdapter: PaginationContainerTable.Adapter,
                    parameterInfoTableAdapter: ParameterInfoTable.Adapter,
                    pointOfInterestTableAdapter: PointOfInterestTable.Adapter,
                    resourceTableAdapter: ResourceTable.Adapter,
                    restActionTableAdapter: RestActionTable.Adapter,
                    scanActionTableAdapter: ScanActionTable.Adapter,
                    tabItemTableAdapter: TabItemTable.Adapter,
                    webActionTableAdapter: WebActionTable.Adapter): CMFDatabase {
            // Arguments are forwarded by position in the same order they are declared, so adding
            // or removing a table adapter means changing both this parameter list and this call.
            return CMFDatabase::class.newInstance(driver,
                baseActionTableAdapter,
                baseMetaDataTableAdapter,
                blockMasterTableAdapter,
                chatRoomTableAdapter,
                compositeResourceTableAdapter,
                containerMasterTableAdapter,
                entryPointTableAdapter,
                httpRequestInfoTableAdapter,
                leafResourceTableAdapter,
                learningCardContainerTableAdapter,
                learningCardGroupBaseContainerTableAdapter,
                menuBlockTableAdapter,
                menuContainerTableAdapter,
                menuItemTableAdapter,
                paginationContainerTableAdapter,
                parameterInfoTableAdapter,
                pointOfInterestTableAdapter,
                resourceTableAdapter,
                restActionTableAdapter,
                scanActionTableAdapter,
                tabItemTableAdapter,
                webActionTableAdapter)
        }
        /**
         * This is a getter, so the schema is looked up again on every access rather than stored; a
         * driver uses it to create or migrate the tables.
         */
        val schema: SqlDriver.Schema
            get() = CMFDatabase::class.schema
    }
    /**
     * Each property gives access to the prepared statements for one table or group of tables, as
     * their plural names suggest; they are read-only, and implementations decide how they are
     * built.
     */
    val actionTableQueries: ActionTableQueries
    val badgeTablesQueries: BadgeTablesQueries
    val blockTablesQueries: BlockTablesQueries
    val chatMessageTableQueries: ChatMessageTableQueries
    val chatRoomTableQueries: ChatRoomTableQueries
    val containerLinkTableQueries: ContainerLinkTableQueries
    val containerTableQueries: ContainerTableQueries
    val entryPointTablesQueries: EntryPointTablesQueries
    val eventTableQueries: EventTableQueries
    val filterTablesQueries: FilterTablesQueries
    val httpRequestInfoTableQueries: HttpRequestInfoTableQueries
    val learningCardAnswerTableQueries: LearningCardAnswerTableQueries
    val menuTableQueries: MenuTableQueries
    val paramterInfoTableQueries: ParamterInfoTableQueries
    val resourceMetaDataTablesQueries: ResourceMetaDataTablesQueries
    val resourceTableQueries: ResourceTableQueries
    val tabItemTableQueries: TabItemTableQueries
    val userTableQueries: UserTableQueries
}
