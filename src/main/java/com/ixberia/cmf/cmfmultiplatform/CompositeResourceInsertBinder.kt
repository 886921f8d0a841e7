/*
 * Writes a CompositeResourceTable into the three parameters of a prepared insert. It encodes the
 * children id list and the composite type to strings through the composite adapters on
 * queries.database.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement

import daldebex.CompositeResourceTable

internal class CompositeResourceInsertBinder(private val compositeResourceTable: CompositeResourceTable,
		private val queries: ResourceTableQueriesImpl) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // Parameter indices start at 1 and follow the insert's placeholder order; a null childrenIds
    // binds NULL and is never encoded.
    statement.bindString(1, compositeResourceTable.childrenIds?.let {
        queries.database.compositeResourceTableAdapter.childrenIdsAdapter.encode(it) })
    statement.bindString(2, queries.database.compositeResourceTableAdapter.compositeTypeAdapter.encode(compositeResourceTable.compositeType))
    statement.bindString(3, compositeResourceTable.masterResourceId)
  }
}
