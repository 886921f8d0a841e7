/*
 * Turns the cursor's current row into whatever the supplied FunctionN builds. It reads columns 0
 * to 32 by index, turns integer flags into Booleans and runs four text columns through the
 * database's column adapters. Slot positions and types must match the query's column order and the
 * casts in the receiving mapper, such as SelectLastMessageForRoomRowMapper, which rejects any
 * count other than 33.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.squareup.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

// Reads the 33 columns of a message row, decodes adapted columns and hands them to the mapper.
internal class SelectLastMessageForRoomCursorMapper(private val mapper: FunctionN<Any>, private val queries: ChatMessageTableQueriesImpl) : Function1<SqlCursor, Any> {
  override fun invoke(cursor: SqlCursor): Any {
    val arguments = arrayOfNulls<Any>(33)
    // The !! on columns 0–6 and 9–11 makes a NULL in a required column throw NullPointerException
    // here instead of reaching the mapper.
    arguments[0] = cursor.getLong(0)!!
    arguments[1] = cursor.getString(1)!!
    arguments[2] = cursor.getLong(2)!!
    arguments[3] = cursor.getLong(3)!!
    arguments[4] = cursor.getString(4)!!
    arguments[5] = cursor.getLong(5)!!
    // Only the stored value 1 maps to true; 0, 2 or -1 all give false.
    arguments[6] = cursor.getLong(6)!! == 1L
    arguments[7] = cursor.getString(7)
    arguments[8] = cursor.getString(8)
    arguments[9] = cursor.getString(9)!!
    arguments[10] = cursor.getLong(10)!! == 1L
    arguments[11] = cursor.getLong(11)!! == 1L
    arguments[12] = cursor.getLong(12)
    arguments[13] = cursor.getString(13)
    arguments[14] = cursor.getString(14)
    arguments[15] = cursor.getString(15)
    arguments[16] = cursor.getString(16)
    arguments[17] = cursor.getString(17)
    arguments[18] = cursor.getString(18)
    // For a nullable flag, a NULL column stays null rather than becoming false.
    arguments[19] = cursor.getLong(19)?.let { it == 1L }
    arguments[20] = cursor.getLong(20)
    // The adapter's decode runs only for a non-NULL value; NULL passes through as null.
    arguments[21] = cursor.getString(21)?.let { queries.database.resourceTableAdapter.typeAdapter.decode(it) }
    arguments[22] = cursor.getString(22)?.let { queries.database.leafResourceTableAdapter.fileGroupAdapter.decode(it) }
    arguments[23] = cursor.getString(23)
    arguments[24] = cursor.getString(24)
    arguments[25] = cursor.getString(25)
    arguments[26] = cursor.getString(26)
    arguments[27] = cursor.getString(27)
    arguments[28] = cursor.getLong(28)?.let { it == 1L }
    arguments[29] = cursor.getString(29)
    arguments[30] = cursor.getString(30)?.let { queries.database.compositeResourceTableAdapter.compositeTypeAdapter.decode(it) }
    arguments[31] = cursor.getString(31)?.let { queries.database.compositeResourceTableAdapter.childrenIdsAdapter.decode(it) }
    arguments[32] = cursor.getString(32)
    return mapper(*arguments)
  }
}
