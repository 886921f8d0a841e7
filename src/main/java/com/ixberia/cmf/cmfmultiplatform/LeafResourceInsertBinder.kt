/*
 * Writes a LeafResourceTable into the eight parameters of a prepared insert. Only the optional
 * file group is encoded through the leaf adapter; the other string fields are bound as they are,
 * NULL included.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement

import daldebex.LeafResourceTable

internal class LeafResourceInsertBinder(private val leafResourceTable: LeafResourceTable,
		private val queries: ResourceTableQueriesImpl) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // Parameter indices start at 1 and must follow the insert's placeholder order; a null
    // fileGroup binds NULL without calling encode.
    statement.bindString(1, leafResourceTable.fileGroup?.let { queries.database.leafResourceTableAdapter.fileGroupAdapter.encode(it) })
    statement.bindString(2, leafResourceTable.fileName)
    statement.bindString(3, leafResourceTable.fileType)
    statement.bindString(4, leafResourceTable.url)
    statement.bindString(5, leafResourceTable.masterResourceId)
    // showPreview is stored as 1 or 0 because it is bound as a long, and the cursor mappers turn
    // it back to true only for 1.
    if (leafResourceTable.showPreview) {
      statement.bindLong(6, 1L)
    } else {
      statement.bindLong(6, 0L)
    }
    statement.bindString(7, leafResourceTable.thumbnailURL)
    statement.bindString(8, leafResourceTable.name)
  }
}
