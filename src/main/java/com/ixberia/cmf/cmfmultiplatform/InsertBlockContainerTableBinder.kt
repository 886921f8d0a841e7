/*
 * Binds a block container row to a prepared statement: containerId as a string at parameter 1,
 * then structureVersion as a long at parameter 2.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.BlockContainerTable

internal class InsertBlockContainerTableBinder(
    private val table: BlockContainerTable
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, table.containerId)
        statement.bindLong(2, table.structureVersion)
    }
}
