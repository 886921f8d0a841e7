/*
 * Binds the containerId of the given table row to parameter 1 of a prepared statement; no other
 * column is bound.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.ActionContainerTable

internal class InsertActionContainerBinder(
    private val table: ActionContainerTable
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, table.containerId)
    }
}
