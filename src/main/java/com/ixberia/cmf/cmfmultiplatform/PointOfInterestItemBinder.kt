/*
 * Fills the nine placeholders of a prepared statement from one PointOfInterestTable value,
 * encoding its country through the table adapter reached via impl.
 */
package com.ixberia.cmf.cmfmultiplatform

import daldebex.PointOfInterestTable
import com.squareup.sqldelight.db.SqlPreparedStatement

internal class PointOfInterestItemBinder(
  private val pointOfInterestTable: PointOfInterestTable,
  private val impl: MenuTableQueriesImpl
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(sqlPreparedStatement: SqlPreparedStatement) {
    // Indexes start at 1 and must follow the statement's placeholder order, or values land in the
    // wrong columns.
    sqlPreparedStatement.bindString(1, pointOfInterestTable.itemId)
    // A null country skips the adapter and is bound as null.
    sqlPreparedStatement.bindString(2, pointOfInterestTable.country?.let(impl.database.pointOfInterestTableAdapter.countryAdapter::encode))
    sqlPreparedStatement.bindString(3, pointOfInterestTable.city)
    sqlPreparedStatement.bindString(4, pointOfInterestTable.postalCode)
    sqlPreparedStatement.bindString(5, pointOfInterestTable.street)
    sqlPreparedStatement.bindString(6, pointOfInterestTable.addressAddition)
    sqlPreparedStatement.bindDouble(7, pointOfInterestTable.latitude)
    sqlPreparedStatement.bindDouble(8, pointOfInterestTable.longitude)
    sqlPreparedStatement.bindDouble(9, pointOfInterestTable.altitude)
  }
}
