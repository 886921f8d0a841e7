/*
 * Holds a container id and its optional list of item strings. The nested Adapter supplies the
 * column conversion for items.
 */
package daldebex

import com.squareup.sqldelight.ColumnAdapter

data class PaginationContainerTable(
    val rowId: Long,
    val items: List<String>?,
    val containerId: String
) {
  override fun toString(): String = """
  |PaginationContainerTable [
  |  rowId: $rowId
  |  items: $items
  |  containerId: $containerId
  |]
  """.trimMargin()

    /**
     * itemsAdapter converts between the List<String> field and its single stored String column.
     */
    class Adapter(
        val itemsAdapter: ColumnAdapter<List<String>, String>
    )
}
