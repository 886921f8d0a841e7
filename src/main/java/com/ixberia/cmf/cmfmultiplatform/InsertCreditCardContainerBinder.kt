/*
 * Binds a credit card container row to six positional parameters, choosing bindString, bindLong or
 * bindDouble to suit each column's type.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.CreditCardContainerTable

internal class InsertCreditCardContainerBinder(
    private val table: CreditCardContainerTable
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, table.containerId)
        statement.bindString(2, table.creditToken)
        statement.bindLong(3, table.creditTokenValidUnitl)
        statement.bindString(4, table.creditTokenId)
        // Indices run from 1 to 6 with no gaps and must follow the statement's placeholder order.
        statement.bindDouble(5, table.creditValue)
        statement.bindLong(6, table.syncTimestamp)
    }
}
