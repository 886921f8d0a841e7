package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.content.BlockType
import com.squareup.sqldelight.db.SqlCursor

/**
 * A mapper for the rows returned when selecting a block by its unique identifier.
 *
 * @property mapper A function that maps the column values read from the cursor to a [T] instance.
 * @property queries The [BlockTablesQueriesImpl] instance used to access the database's column adapters.
 */
internal class SelectBlockByIdMapper<T : Any>(
    private val mapper: (
        rowId: Long,
        ordinal: Long,
        id: String,
        title: String?,
        type: BlockType,
        containerId: String,
        rowId_: Long?,
        id_: String?,
        text: String?,
        rowId__: Long?,
        id__: String?,
        description: String?,
        showPreview: Boolean?,
        resourceId: String?,
        rowId___: Long?,
        id___: String?,
        filterInfoIds: List<String>?,
        rowId____: Long?,
        id____: String?,
        description_: String?,
        resourceId_: String?
    ) -> T,
    private val queries: BlockTablesQueriesImpl
) : Function1<SqlCursor, T> {

    /**
     * Reads by position 0..20, so a reordered or added column shifts every value. A NULL in column
     * 0, 1, 2, 4 or 5 throws. Column 12 is true only for 1.
     */
    override fun invoke(cursor: SqlCursor): T = mapper(
        cursor.getLong(0)!!,
        cursor.getLong(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3),
        queries.database.blockMasterTableAdapter.typeAdapter.decode(cursor.getString(4)!!),
        cursor.getString(5)!!,
        cursor.getLong(6),
        cursor.getString(7),
        cursor.getString(8),
        cursor.getLong(9),
        cursor.getString(10),
        cursor.getString(11),
        cursor.getLong(12)?.let { it == 1L },
        cursor.getString(13),
        cursor.getLong(14),
        cursor.getString(15),
        cursor.getString(16)?.let {
            // Decoding is skipped for NULL, so an absent list stays null rather than becoming
            // empty.
            queries.database.menuBlockTableAdapter.filterInfoIdsAdapter.decode(it)
        },
        cursor.getLong(17),
        cursor.getString(18),
        cursor.getString(19),
        cursor.getString(20)
    )
}
