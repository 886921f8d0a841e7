/*
 * Binds the container id given at construction to parameter 1 of a prepared statement when
 * invoked.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class DeleteSignatureContainerByIdBinder(
    private val containerId: String
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, containerId)
    }
}
