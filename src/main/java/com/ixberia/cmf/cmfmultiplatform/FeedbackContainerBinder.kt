/*
 * Binds a feedback row's container id, uri and ticket category uri, in that order, to parameters 1
 * to 3 of a prepared statement, with no value converted.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.FeedbackContainerTable

internal class FeedbackContainerBinder(private val feedbackContainerTable: FeedbackContainerTable) :
  Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(value_: SqlPreparedStatement) {
    value_.bindString(1, feedbackContainerTable.containerId)
    value_.bindString(2, feedbackContainerTable.uri)
    value_.bindString(3, feedbackContainerTable.ticketCategoryUri)
  }
}
