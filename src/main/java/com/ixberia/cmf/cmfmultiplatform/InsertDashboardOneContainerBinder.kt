/*
 * Binds only the containerId of a dashboard container row to parameter 1 of the prepared statement
 * it is given.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.DahboardOneContainerTable

internal class InsertDashboardOneContainerBinder(
    private val table: DahboardOneContainerTable
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, table.containerId)
    }
}
