/*
 * Binds a learning card group row's container id to parameter 1 and its
 * consecutiveCorrectCountToBeLearned, widened to Long, to parameter 2 of a prepared statement.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.LearningCardGroupContainerTable

internal class LearningCardGroupContainerBinder(private val
    learningCardGroupContainerTable: LearningCardGroupContainerTable) : Function1<SqlPreparedStatement, Unit>
     {
  public override fun invoke(value_: SqlPreparedStatement) {
    value_.bindString(1, learningCardGroupContainerTable.containerId)
    value_.bindLong(2, learningCardGroupContainerTable.consecutiveCorrectCountToBeLearned.toLong())
  }
}
