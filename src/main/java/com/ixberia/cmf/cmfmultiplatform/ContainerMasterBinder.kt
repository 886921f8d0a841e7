/*
 * Writes the fields of one ContainerMasterTable row into parameters 1 to 5 of a prepared statement
 * when it is invoked with that statement.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.ContainerMasterTable

internal class ContainerMasterBinder(
  private val containerMasterTable: ContainerMasterTable,
  private val `impl`: ContainerTableQueriesImpl
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(value_: SqlPreparedStatement) {
    value_.bindString(1, containerMasterTable.id)
    value_.bindLong(2, containerMasterTable.contentVersion)
    value_.bindString(3, containerMasterTable.title)
    value_.bindString(4, containerMasterTable.subtitle)
    // The type is stored as text, so the database's type adapter encodes it before it is bound.
    value_.bindString(5, 
        `impl`.database.containerMasterTableAdapter.typeAdapter.encode(containerMasterTable.type))
  }
}
