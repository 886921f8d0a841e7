/*
 * Reads containerId from the held select query object and binds it to parameter 1 each time the
 * binder is invoked.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class SelectTabContainerTableByIdExecuteBinder(
    private val query: ContainerTableQueriesImpl.SelectTabContainerTableByIdQuery<*>
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, query.containerId)
    }
}
