/*
 * Declares the tab item operations: a read by parentContainerId in two overloads, an insert, and
 * deletes by parent or for all rows.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface TabItemTableQueries : Transacter {
  /**
   * Yields tab item columns in TabItemTable's constructor order, so passing ::TabItemTable as the
   * mapper gives the same rows as the plain overload.
   */
  public fun <T : Any> selectContainerLinkByParentId(parentContainerId: String, mapper: (
    name: String,
    ordinal: Long,
    containerType: ContainerType,
    parentId: String,
    icon: Icon?,
    uuid: String
  ) -> T): Query<T>

  public fun selectContainerLinkByParentId(parentContainerId: String): Query<TabItemTable>

  public fun insertTabItem(tabItemTable: TabItemTable): Unit

  public fun deleteTabItemByParentId(parentId: String): Unit

  public fun deleteAllTabItems(): Unit
}
