/*
 * Binds a LeafResourceBlockTable's id, resourceId, description and showPreview to statement
 * parameters 1 to 4, in that order.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.LeafResourceBlockTable

internal class InsertResourceBlockBinder(
    private val leafResourceBlockTable: LeafResourceBlockTable
) : Function1<SqlPreparedStatement, Unit> {

    override fun invoke(preparedStatement: SqlPreparedStatement) {
        preparedStatement.bindString(1, leafResourceBlockTable.id)
        preparedStatement.bindString(2, leafResourceBlockTable.resourceId)
        preparedStatement.bindString(3, leafResourceBlockTable.description)

        // The nullable Boolean is stored as an integer: true binds 1, false binds 0, and null
        // binds SQL NULL. The elvis branch runs only when showPreview is null, because bindLong
        // returns Unit, which is not null.
        leafResourceBlockTable.showPreview
            ?.let { if (it) 1L else 0L }
            ?.let { preparedStatement.bindLong(4, it) }
            ?: preparedStatement.bindLong(4, null)
    }
}
