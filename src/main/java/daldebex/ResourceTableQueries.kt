/*
 * Declares the resource operations at two levels. One set of reads yields combined Resources rows
 * by id, by parent composite, for all leaves or for offline leaves. The other set reads and
 * inserts the separate ResourceTable, LeafResourceTable and CompositeResourceTable rows. Deletion
 * is by resourceId.
 */
package daldebex

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface ResourceTableQueries : Transacter {
  public fun selectResourceById(resourceId: String): Query<Resources>

  public fun selectLeafResourceById(resourceId: String): Query<Resources>

  public fun selectCompositeResourceById(resourceId: String): Query<Resources>

  public fun selectAllLeafResources(): Query<Resources>

  public fun selectAllOfflineAvailableLeafResources(): Query<Resources>

  public fun selectLeafResourceByParentCompositeId(parentCompositeResourceId: String):
      Query<Resources>

  /**
   * Each of these three per-table reads takes one id; leaf and composite rows are looked up by
   * masterResourceId.
   */
  public fun selectResourceTableById(resourceId: String): Query<ResourceTable>

  public fun selectLeafResourceTableById(masterResourceId: String): Query<LeafResourceTable>

  public fun selectCompositeResourceTableById(masterResourceId: String):
      Query<CompositeResourceTable>

  public fun insertResource(resourceTable: ResourceTable): Unit

  public fun insertLeafResource(leafResourceTable: LeafResourceTable): Unit

  public fun insertCompositeResource(compositeResourceTable: CompositeResourceTable): Unit

  public fun deleteResourceById(resourceId: String): Unit
}
