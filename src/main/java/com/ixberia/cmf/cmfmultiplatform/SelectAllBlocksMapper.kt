package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.content.BlockType
import com.squareup.sqldelight.db.SqlCursor

/**
 * Maps a row of the select-all-blocks query to a value of type [T].
 *
 * @property mapper A function that maps the column values read from the cursor to a [T] instance.
 * @property queries The [BlockTablesQueriesImpl] instance used to access the database's column adapters.
 */
internal class SelectAllBlocksMapper<T : Any>(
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
     * Indices 0..20 must match the select's column order exactly. Columns 0, 1, 2, 4 and 5 use !!,
     * so a NULL there throws. Column 12 maps to true only when it is exactly 1; 2, for example,
     * gives false. Column 4 is decoded through the block master adapter.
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
            // The filter ids are decoded with the menu block table's adapter, matching how
            // InsertMenuBlockBinder encodes them. A NULL column stays null without calling decode.
            queries.database.menuBlockTableAdapter.filterInfoIdsAdapter.decode(it)
        },
        cursor.getLong(17),
        cursor.getString(18),
        cursor.getString(19),
        cursor.getString(20)
    )
}
