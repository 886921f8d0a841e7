/*
 * Reads and writes learningCardAnswerTable rows, looked up by id or by parentId. Both lookups
 * share StringQuery and learningCardAnswerMapper. Each of the three writes notifies both lookup
 * lists together through learningCardAnswerQueries.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import daldebex.LearningCardAnswerTable
import daldebex.LearningCardAnswerTableQueries

internal class LearningCardAnswerTableQueriesImpl(
  private val database: CMFDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), LearningCardAnswerTableQueries {
  internal val selectLearningCardAnswerById: MutableList<Query<*>> = copyOnWriteList()

  internal val selectLearningCardAnswerByParentId: MutableList<Query<*>> = copyOnWriteList()

  public override fun selectLearningCardAnswerById(id: String): Query<LearningCardAnswerTable> =
      StringQuery(-619210341, selectLearningCardAnswerById, "selectLearningCardAnswerById",
      "SELECT * FROM learningCardAnswerTable WHERE id = ?", id, learningCardAnswerMapper)

  /**
   * There is no ORDER BY, so rows for a parent come back in no fixed order even though each row
   * stores an ordinal.
   */
  public override fun selectLearningCardAnswerByParentId(parentId: String):
      Query<LearningCardAnswerTable> = StringQuery(-1812531372, selectLearningCardAnswerByParentId,
      "selectLearningCardAnswerByParentId",
      "SELECT * FROM learningCardAnswerTable WHERE parentId = ?", parentId,
      learningCardAnswerMapper)

  public override fun insertLearningCardAnswer(learningCardAnswerTable: LearningCardAnswerTable):
      Unit {
    driver.execute(1854041035, """
    |REPLACE INTO learningCardAnswerTable(id, text, isCorrect, parentId, resourceId, ordinal)
    |VALUES (?, ?, ?, ?, ?, ?)
    """.trimMargin(), 6) {
      bindString(1, learningCardAnswerTable.id)
      bindString(2, learningCardAnswerTable.text)
      // isCorrect is stored as 1 or 0, and the mapper treats only 1 as true.
      bindLong(3, if (learningCardAnswerTable.isCorrect) 1L else 0L)
      bindString(4, learningCardAnswerTable.parentId)
      bindString(5, learningCardAnswerTable.resourceId)
      // Widened from Int and read back with toInt.
      bindLong(6, learningCardAnswerTable.ordinal.toLong())
    }
    notifyQueries(1854041035, learningCardAnswerQueries)
  }

  public override fun deleteById(id: String): Unit {
    driver.execute(2074855940, "DELETE FROM learningCardAnswerTable WHERE id = ?", 1) {
      bindString(1, id)
    }
    notifyQueries(2074855940, learningCardAnswerQueries)
  }

  /**
   * Removes every row, whatever its parent.
   */
  public override fun deleteAll(): Unit {
    driver.execute(1803310722, "DELETE FROM learningCardAnswerTable", 0)
    notifyQueries(1803310722, learningCardAnswerQueries)
  }

  private val learningCardAnswerQueries: () -> List<Query<*>> = {
    database.learningCardAnswerTableQueries.selectLearningCardAnswerById +
        database.learningCardAnswerTableQueries.selectLearningCardAnswerByParentId
  }

  /**
   * Reads seven columns by position while the insert names six, so it relies on the table's column
   * order. Columns 2 and 5 may be NULL, and a NULL in any other column throws. Column 3 is true
   * only when it equals 1. Column 6 goes through toInt, so 2147483648 reads back as -2147483648.
   */
  private val learningCardAnswerMapper: (SqlCursor) -> LearningCardAnswerTable = { cursor ->
    LearningCardAnswerTable(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3)!! == 1L,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getLong(6)!!.toInt()
    )
  }

  /**
   * Binds one String to the single placeholder. The same class serves both lookups because
   * identifier, list, label and SQL come in as arguments.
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

    public override fun toString(): String = "LearningCardAnswerTable.sq:$label"
  }
}
