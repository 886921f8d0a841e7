/*
 * Binds a chat container row's four string columns to parameters 1 to 4 in the order shown, which
 * must match the placeholder order of the statement it receives.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlPreparedStatement
import daldebex.ChatContainerTable

internal class InsertChatContainerTableBinder(
    private val table: ChatContainerTable
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, table.containerId)
        statement.bindString(2, table.chatRoomsURL)
        statement.bindString(3, table.availableChatPartnersUrl)
        statement.bindString(4, table.newOneToOneChatroom)
    }
}
