/*
 * Writes one learning card row into parameters 1 to 6 of a prepared statement, placing the
 * container id last.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.LearningCardContainerTable

internal class LearningCardContainerBinder(
  private val learningCardContainerTable: LearningCardContainerTable,
  private val `impl`: ContainerTableQueriesImpl
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(value_: SqlPreparedStatement) {
    value_.bindString(1, learningCardContainerTable.questionText)
    value_.bindString(2, learningCardContainerTable.questionResourceId)
    value_.bindString(3, learningCardContainerTable.explanationText)
    // The explanation resource ids are stored as a single string, encoded by the database's
    // adapter.
    value_.bindString(4,
        `impl`.database.learningCardContainerTableAdapter.explanationResourceIdsAdapter.encode(learningCardContainerTable.explanationResourceIds))
    // A null count stays null through the safe call, so bindLong receives null.
    value_.bindLong(5, learningCardContainerTable.consecutiveCorrectCount?.toLong())
    value_.bindString(6, learningCardContainerTable.containerId)
  }
}
