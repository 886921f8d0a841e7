/*
 * Runs the resource queries over resourceTable, leafResourceTable, compositeResourceTable and a
 * resources result that combines them. Each select builds a Query tied to its own listener list.
 * Every write notifies all nine lists through resourceQueries, so any live query re-runs after any
 * change. Selects with one String parameter share StringQuery, which differs only in identifier,
 * SQL, label and mapper. The two parameterless selects use the library Query directly. Several
 * results are built by separate mapper classes, cast to plain cursor functions.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import daldebex.CompositeResourceTable
import daldebex.LeafResourceTable
import daldebex.ResourceTable
import daldebex.ResourceTableQueries
import daldebex.Resources

/**
 * Needed for the casts of the mapper objects to (SqlCursor) -> T below.
 */
@Suppress("UNCHECKED_CAST")
internal class ResourceTableQueriesImpl(
  internal val database: CMFDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ResourceTableQueries {
  /**
   * One listener list per select; resourceQueries concatenates all nine for notification.
   */
  internal val selectResourceById: MutableList<Query<*>> = copyOnWriteList()

  internal val selectLeafResourceById: MutableList<Query<*>> = copyOnWriteList()

  internal val selectCompositeResourceById: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllLeafResources: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllOfflineAvailableLeafResources: MutableList<Query<*>> = copyOnWriteList()

  internal val selectLeafResourceByParentCompositeId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectResourceTableById: MutableList<Query<*>> = copyOnWriteList()

  internal val selectLeafResourceTableById: MutableList<Query<*>> = copyOnWriteList()

  internal val selectCompositeResourceTableById: MutableList<Query<*>> = copyOnWriteList()

  public override fun selectResourceById(resourceId: String): Query<Resources> =
      StringQuery(-1858358432, selectResourceById, "selectResourceById",
      "SELECT * FROM resources WHERE resourceId = ?", resourceId,
      SelectResourceByIdCursorMapper(::Resources, this))

  /**
   * In resources, a leaf is a row with a non-null url and a composite is a row with a non-null
   * compositeType (next method).
   */
  public override fun selectLeafResourceById(resourceId: String): Query<Resources> =
      StringQuery(-288791053, selectLeafResourceById, "selectLeafResourceById",
      "SELECT * FROM resources WHERE resourceId = ? AND url IS NOT NULL", resourceId,
      LeafResourceByIdMapper(::Resources, this) as (SqlCursor) -> Resources)

  public override fun selectCompositeResourceById(resourceId: String): Query<Resources> =
      StringQuery(2030981613, selectCompositeResourceById, "selectCompositeResourceById",
      "SELECT * FROM resources WHERE resourceId = ? AND compositeType IS NOT NULL", resourceId,
      CompositeResourceByIdMapper(::Resources, this) as (SqlCursor) -> Resources)

  public override fun selectAllLeafResources(): Query<Resources> = Query(-147984027,
      selectAllLeafResources, driver, "ResourceTable.sq", "selectAllLeafResources",
      "SELECT * FROM resources WHERE url IS NOT NULL",
      AllLeafResourcesMapper(::Resources, this) as (SqlCursor) -> Resources)

  /**
   * offlineAvailabel = 1 matches insertResource, which stores true as 1L and false as 0L.
   */
  public override fun selectAllOfflineAvailableLeafResources(): Query<Resources> =
      Query(812419700, selectAllOfflineAvailableLeafResources, driver, "ResourceTable.sq",
      "selectAllOfflineAvailableLeafResources",
      "SELECT * FROM resources WHERE url IS NOT NULL AND offlineAvailabel = 1",
      OfflineAvailableLeafResourcesMapper(::Resources, this) as (SqlCursor) -> Resources)

  public override fun selectLeafResourceByParentCompositeId(parentCompositeResourceId: String):
      Query<Resources> = StringQuery(267060455, selectLeafResourceByParentCompositeId,
      "selectLeafResourceByParentCompositeId",
      "SELECT * FROM resources WHERE parentCompositeResourceId = ? AND url IS NOT NULL",
      parentCompositeResourceId,
      LeafResourceByParentCompositeIdMapper(::Resources, this) as (SqlCursor) -> Resources)

  /**
   * Column 1 (parent composite id) may be null. Column 2 becomes true only for 1L, so any other
   * stored number reads as false. Column 4 is decoded through the resource table's type adapter.
   */
  public override fun selectResourceTableById(resourceId: String): Query<ResourceTable> =
      StringQuery(290800697, selectResourceTableById, "selectResourceTableById",
      "SELECT * FROM resourceTable WHERE resourceId = ?", resourceId) { cursor ->
    ResourceTable(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getLong(2)!! == 1L,
      cursor.getLong(3)!!,
      database.resourceTableAdapter.typeAdapter.decode(cursor.getString(4)!!)
    )
  }

  /**
   * Looks up by masterResourceId, the resourceId of the owning resourceTable row.
   */
  public override fun selectLeafResourceTableById(masterResourceId: String):
      Query<LeafResourceTable> = StringQuery(-1708442309, selectLeafResourceTableById,
      "selectLeafResourceTableById", "SELECT * FROM leafResourceTable WHERE masterResourceId = ?",
      masterResourceId, LeafResourceTableByIdMapper(::LeafResourceTable, this) as
      (SqlCursor) -> LeafResourceTable)

  public override fun selectCompositeResourceTableById(masterResourceId: String):
      Query<CompositeResourceTable> = StringQuery(-1873615050, selectCompositeResourceTableById,
      "selectCompositeResourceTableById",
      "SELECT * FROM compositeResourceTable WHERE masterResourceId = ?", masterResourceId,
      CompositeResourceTableByIdMapper(::CompositeResourceTable, this) as
      (SqlCursor) -> CompositeResourceTable)

  /**
   * REPLACE overwrites a row that clashes on a unique key, so saving the same resource again
   * updates it rather than failing.
   */
  public override fun insertResource(resourceTable: ResourceTable): Unit {
    driver.execute(-933841149, """
    |REPLACE INTO resourceTable(resourceId, parentCompositeResourceId, offlineAvailabel, ordinal,
    |    type)
    |VALUES (?, ?, ?, ?, ?)
    """.trimMargin(), 5) {
      bindString(1, resourceTable.resourceId)
      bindString(2, resourceTable.parentCompositeResourceId)
      // Boolean kept as 1/0, which is what selectResourceTableById and the offline-available
      // filter read back.
      bindLong(3, if (resourceTable.offlineAvailabel) 1L else 0L)
      bindLong(4, resourceTable.ordinal)
      // Type is stored as the String produced by the adapter, the same adapter that decodes it on
      // read.
      bindString(5, database.resourceTableAdapter.typeAdapter.encode(resourceTable.type))
    }
    notifyQueries(-933841149, resourceQueries)
  }

  public override fun insertLeafResource(leafResourceTable: LeafResourceTable): Unit {
    driver.execute(-2141232307, """
    |REPLACE INTO leafResourceTable(fileGroup, fileName, fileType, url, masterResourceId,
    |    showPreview, thumbnailURL, name)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 8, LeafResourceInsertBinder(leafResourceTable, this))
    notifyQueries(-2141232307, resourceQueries)
  }

  public override fun insertCompositeResource(compositeResourceTable: CompositeResourceTable):
      Unit {
    driver.execute(1249239856, """
    |REPLACE INTO compositeResourceTable(childrenIds, compositeType, masterResourceId)
    |VALUES (?, ?, ?)
    """.trimMargin(), 3, CompositeResourceInsertBinder(compositeResourceTable, this))
    notifyQueries(1249239856, resourceQueries)
  }

  /**
   * Only resourceTable is touched here; this method runs no delete on leafResourceTable or
   * compositeResourceTable.
   */
  public override fun deleteResourceById(resourceId: String): Unit {
    driver.execute(878185711, "DELETE FROM resourceTable WHERE resourceId = ?", 1) {
      bindString(1, resourceId)
    }
    // Like every write here, this notifies all nine lists and not only those whose results could
    // change.
    notifyQueries(878185711, resourceQueries)
  }

  /**
   * As a lambda, the lists are read at notify time, so queries registered after construction are
   * included; + builds a new combined list each time.
   */
  private val resourceQueries: () -> List<Query<*>> = {
    database.resourceTableQueries.selectResourceById +
        database.resourceTableQueries.selectLeafResourceById +
        database.resourceTableQueries.selectCompositeResourceById +
        database.resourceTableQueries.selectAllLeafResources +
        database.resourceTableQueries.selectAllOfflineAvailableLeafResources +
        database.resourceTableQueries.selectLeafResourceByParentCompositeId +
        database.resourceTableQueries.selectResourceTableById +
        database.resourceTableQueries.selectLeafResourceTableById +
        database.resourceTableQueries.selectCompositeResourceTableById
  }

  /**
   * identifier and sql differ per select; value is bound as parameter 1 on every execute, so a
   * re-run after notification repeats the same lookup.
   */
  private inner class StringQuery<out T : Any>(
    private val identifier: Int,
    queries: MutableList<Query<*>>,
    private val label: String,
    private val sql: String,
    public val value: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(queries, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(identifier, sql, 1) {
      bindString(1, value)
    }

    public override fun toString(): String = "ResourceTable.sq:$label"
  }
}
