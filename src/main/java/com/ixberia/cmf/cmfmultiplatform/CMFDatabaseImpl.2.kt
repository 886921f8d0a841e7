package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.CMFDatabase
import com.squareup.sqldelight.db.SqlDriver

import daldebex.BaseActionTable
import daldebex.BaseMetaDataTable
import daldebex.BlockMasterTable
import daldebex.ChatRoomTable
import daldebex.CompositeResourceTable
import daldebex.ContainerMasterTable
import daldebex.EntryPointTable
import daldebex.HttpRequestInfoTable
import daldebex.LeafResourceTable
import daldebex.LearningCardContainerTable
import daldebex.LearningCardGroupBaseContainerTable
import daldebex.MenuBlockTable
import daldebex.MenuContainerTable
import daldebex.MenuItemTable
import daldebex.PaginationContainerTable
import daldebex.ParameterInfoTable
import daldebex.PointOfInterestTable
import daldebex.ResourceTable
import daldebex.RestActionTable
import daldebex.ScanActionTable
import daldebex.TabItemTable
import daldebex.WebActionTable

import kotlin.reflect.KClass

/**
 * Builds the database from one driver plus one adapter per table. Each adapter converts that
 * table's custom-typed columns to and from stored values. The receiver only selects this overload,
 * so it is called as CMFDatabase::class.newInstance(...).
 */
fun KClass<CMFDatabase>.newInstance(driver: SqlDriver,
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
  // Adapters are passed by position, so this order must follow the constructor's parameter order
  // whenever a table is added or removed.
  return CMFDatabaseImpl(driver, baseActionTableAdapter, baseMetaDataTableAdapter, blockMasterTableAdapter,
      chatRoomTableAdapter, compositeResourceTableAdapter, containerMasterTableAdapter, entryPointTableAdapter,
      httpRequestInfoTableAdapter, leafResourceTableAdapter, learningCardContainerTableAdapter,
      learningCardGroupBaseContainerTableAdapter, menuBlockTableAdapter, menuContainerTableAdapter,
      menuItemTableAdapter, paginationContainerTableAdapter, parameterInfoTableAdapter,
      pointOfInterestTableAdapter, resourceTableAdapter, restActionTableAdapter, scanActionTableAdapter,
      tabItemTableAdapter, webActionTableAdapter)
}

/**
 * Exposes the schema so callers can create a driver and run table creation or migration without
 * referring to the implementation class.
 */
val KClass<CMFDatabase>.schema: SqlDriver.Schema
  get() = CMFDatabaseImpl.Schema
