/*
 * Holds one row whose filterInfoIds list is stored through a column adapter.
 */
package daldebex

import com.squareup.sqldelight.ColumnAdapter

data class MenuContainerTable(
  val rowId: Long,
  val filterInfoIds: List<String>?,
  val searchFilterInfoId: String?,
  val containerId: String
) {
  override fun toString(): String = """
  |MenuContainerTable [
  |  rowId: $rowId
  |  filterInfoIds: $filterInfoIds
  |  searchFilterInfoId: $searchFilterInfoId
  |  containerId: $containerId
  |]
  """.trimMargin()

  /**
   * Supplies the ColumnAdapter that encodes filterInfoIds into one String column and decodes it
   * back.
   */
  class Adapter(
    val filterInfoIdsAdapter: ColumnAdapter<List<String>, String>
  )
}
