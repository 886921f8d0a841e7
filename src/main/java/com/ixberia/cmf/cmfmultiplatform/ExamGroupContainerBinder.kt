/*
 * Copies one exam group row into parameters 1 to 5 of a prepared statement, in the column order
 * the statement expects.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.ExamGroupContainerTable

internal class ExamGroupContainerBinder(private val examGroupContainerTable: ExamGroupContainerTable) :
  Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(value_: SqlPreparedStatement) {
    value_.bindLong(1, examGroupContainerTable.maxAttempts.toLong())
    value_.bindString(2, examGroupContainerTable.containerId)
    value_.bindLong(3, examGroupContainerTable.attemptCount.toLong())
    value_.bindDouble(4, examGroupContainerTable.percentageNeededToPass.toDouble())
    value_.bindLong(5, examGroupContainerTable.timeLimitPerQuestion)
  }
}
