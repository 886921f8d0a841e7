package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.MenuBlockTable

/**
 * Binds the values of a [MenuBlockTable] to the parameters of the insert statement.
 *
 * @property menuBlockTable The [MenuBlockTable] to be inserted.
 * @property queries The [BlockTablesQueriesImpl] instance used to access the database's column adapters.
 */
internal class InsertMenuBlockBinder(
    private val menuBlockTable: MenuBlockTable,
    private val queries: BlockTablesQueriesImpl
) : Function1<SqlPreparedStatement, Unit> {

    /**
     * Parameter indices are 1-based and follow the insert statement's column order.
     */
    override fun invoke(preparedStatement: SqlPreparedStatement) {
        preparedStatement.bindString(1, menuBlockTable.id)

        // A null filterInfoIds skips the adapter, and SQL NULL is bound. A non-null list is
        // encoded to a string first.
        menuBlockTable.filterInfoIds
            ?.let { queries.database.menuBlockTableAdapter.filterInfoIdsAdapter.encode(it) }
            .let { preparedStatement.bindString(2, it) }
    }
}
