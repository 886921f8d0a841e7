/*
 * Runs the block SQL: reads go to blocks, and writes go to blockMasterTable and to one table per
 * block kind. After each write, the listening queries are told to re-run. Three MutableLists hold
 * the live queries of each select, and every write notifies all three, since each select reads
 * blocks. Deleting a container's blocks clears the kind tables before blockMasterTable, inside one
 * transaction.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import daldebex.BlockMasterTable
import daldebex.BlockTablesQueries
import daldebex.Blocks
import daldebex.CompositeResourceBlockTable
import daldebex.LeafResourceBlockTable
import daldebex.MenuBlockTable
import daldebex.TextBlockTable

internal class BlockTablesQueriesImpl(
  internal val database: CMFDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), BlockTablesQueries {
  /**
   * Queries of selectAllBlocks that currently have listeners; notifyQueries goes through this list
   * after writes.
   */
  internal val selectAllBlocks: MutableList<Query<*>> = copyOnWriteList()

  internal val selectBlockById: MutableList<Query<*>> = copyOnWriteList()

  internal val selectBlocksByParentContainer: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Runs SELECT * FROM blocks each time it is executed. Each SQL text here has its own number,
   * which the driver can use to cache the prepared statement.
   */
  public override fun selectAllBlocks(): Query<Blocks> = Query(-1467447903, selectAllBlocks,
      driver, "BlockTables.sq", "selectAllBlocks", "SELECT * FROM blocks",
      SelectAllBlocksMapper(::Blocks, this))

  /**
   * Returns a Query bound to id; an id with no match gives an empty result rather than an error.
   */
  public override fun selectBlockById(id: String): Query<Blocks> = SelectBlockByIdQuery(id,
      SelectBlockByIdMapper(::Blocks, this))

  public override fun selectBlocksByParentContainer(containerId: String): Query<Blocks> =
      SelectBlocksByParentContainerQuery(containerId, SelectBlocksByParentContainerMapper(::Blocks,
      this))

  /**
   * With REPLACE, a row that clashes with a unique key of blockMasterTable is removed and this one
   * inserted, so storing a block again updates it.
   */
  public override fun insertBlockMaster(blockMasterTable: BlockMasterTable): Unit {
    driver.execute(991500732, """
    |REPLACE INTO blockMasterTable(ordinal, id, title, type, containerId)
    |VALUES (?, ?, ?, ?, ?)
    """.trimMargin(), 5) {
      bindLong(1, blockMasterTable.ordinal)
      bindString(2, blockMasterTable.id)
      bindString(3, blockMasterTable.title)
      // The type is stored as the string the table's adapter produces, so reads must decode it
      // with the same adapter.
      bindString(4, database.blockMasterTableAdapter.typeAdapter.encode(blockMasterTable.type))
      bindString(5, blockMasterTable.containerId)
    }
    // The lambda is evaluated when notifying, so it sees the listeners registered at that moment.
    notifyQueries(991500732, {database.blockTablesQueries.selectAllBlocks +
        database.blockTablesQueries.selectBlockById +
        database.blockTablesQueries.selectBlocksByParentContainer})
  }

  /**
   * A plain INSERT: a row clashing with a unique key of textBlockTable makes the statement fail
   * rather than replace the old row.
   */
  public override fun insertTextBlock(textBlockTable: TextBlockTable): Unit {
    driver.execute(1049862456, """
    |INSERT INTO textBlockTable(id, text)
    |VALUES (?, ?)
    """.trimMargin(), 2) {
      bindString(1, textBlockTable.id)
      bindString(2, textBlockTable.text)
    }
    notifyQueries(1049862456, {database.blockTablesQueries.selectAllBlocks +
        database.blockTablesQueries.selectBlockById +
        database.blockTablesQueries.selectBlocksByParentContainer})
  }

  /**
   * InsertResourceBlockBinder binds the parameters and must supply four values in column order.
   */
  public override fun insertResourceBlock(leafResourceBlockTable: LeafResourceBlockTable): Unit {
    driver.execute(1399116029, """
    |INSERT INTO leafResourceBlockTable(id, resourceId, description, showPreview)
    |VALUES (?, ?, ?, ?)
    """.trimMargin(), 4, InsertResourceBlockBinder(leafResourceBlockTable))
    notifyQueries(1399116029, {database.blockTablesQueries.selectAllBlocks +
        database.blockTablesQueries.selectBlockById +
        database.blockTablesQueries.selectBlocksByParentContainer})
  }

  /**
   * Uses REPLACE, like insertBlockMaster; InsertMenuBlockBinder also receives this instance along
   * with the row.
   */
  public override fun insertMenuBlock(menuBlockTable: MenuBlockTable): Unit {
    driver.execute(-241029309, """
    |REPLACE INTO menuBlockTable(id, filterInfoIds)
    |VALUES (?, ?)
    """.trimMargin(), 2, InsertMenuBlockBinder(menuBlockTable, this))
    notifyQueries(-241029309, {database.blockTablesQueries.selectAllBlocks +
        database.blockTablesQueries.selectBlockById +
        database.blockTablesQueries.selectBlocksByParentContainer})
  }

  public override
      fun insertCompositeResourceBlock(compositeResourceBlockTable: CompositeResourceBlockTable):
      Unit {
    driver.execute(1009564425, """
    |REPLACE INTO compositeResourceBlockTable(id, description, resourceId)
    |VALUES (?, ?, ?)
    """.trimMargin(), 3) {
      bindString(1, compositeResourceBlockTable.id)
      bindString(2, compositeResourceBlockTable.description)
      bindString(3, compositeResourceBlockTable.resourceId)
    }
    notifyQueries(1009564425, {database.blockTablesQueries.selectAllBlocks +
        database.blockTablesQueries.selectBlockById +
        database.blockTablesQueries.selectBlocksByParentContainer})
  }

  /**
   * The four kind tables find their rows through blockMasterTable's containerId, so
   * blockMasterTable is cleared last. If it were cleared first, the subqueries would match nothing
   * and the kind rows would stay. The transaction makes the five deletes succeed or fail together.
   */
  public override fun deleteBlocksByParentContainer(containerId: String): Unit {
    transaction {
      driver.execute(-17986051, """
      |DELETE FROM textBlockTable
      |WHERE id IN (SELECT id FROM blockMasterTable WHERE containerId = ?)
      """.trimMargin(), 1) {
        bindString(1, containerId)
      }
      driver.execute(-1981104789, """
      |DELETE FROM leafResourceBlockTable
      |WHERE id IN (SELECT id FROM blockMasterTable WHERE containerId = ?)
      """.trimMargin(), 1) {
        bindString(1, containerId)
      }
      driver.execute(283372753, """
      |DELETE FROM menuBlockTable
      |WHERE id IN (SELECT id FROM blockMasterTable WHERE containerId = ?)
      """.trimMargin(), 1) {
        bindString(1, containerId)
      }
      driver.execute(1743051847, """
      |DELETE FROM compositeResourceBlockTable
      |WHERE id IN (SELECT id FROM blockMasterTable WHERE containerId = ?)
      """.trimMargin(), 1) {
        bindString(1, containerId)
      }
      driver.execute(-109032988, "DELETE FROM blockMasterTable WHERE containerId = ?", 1) {
        bindString(1, containerId)
      }
    }
    // Called after the transaction block returns, so listeners re-run once for the whole delete.
    notifyQueries(-109032988, {database.blockTablesQueries.selectAllBlocks +
        database.blockTablesQueries.selectBlockById +
        database.blockTablesQueries.selectBlocksByParentContainer})
  }

  /**
   * Keeps id so each execution binds it again to the single placeholder; the query registers in
   * selectBlockById's listener list.
   */
  private inner class SelectBlockByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectBlockById, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(-1179305000,
        "SELECT * FROM blocks WHERE id = ?", 1) {
      bindString(1, id)
    }

    public override fun toString(): String = "BlockTables.sq:selectBlockById"
  }

  private inner class SelectBlocksByParentContainerQuery<out T : Any>(
    public val containerId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectBlocksByParentContainer, mapper) {
    /**
     * Ordered by ordinal ascending, so blocks come back in the order insertBlockMaster stored in
     * ordinal, e.g. 0, 1, 2.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-327397961, """
    |SELECT * FROM blocks
    |WHERE containerId = ?
    |ORDER BY ordinal ASC
    """.trimMargin(), 1) {
      bindString(1, containerId)
    }

    public override fun toString(): String = "BlockTables.sq:selectBlocksByParentContainer"
  }
}
