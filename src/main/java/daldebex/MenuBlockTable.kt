/*
 * Carries one menu block row and its optional filter info ids, which the nested Adapter stores as
 * one String; Blocks repeats the fields as rowId___, id___ and filterInfoIds.
 */
package daldebex

import com.squareup.sqldelight.ColumnAdapter

public data class MenuBlockTable(
  public val rowId: Long,
  public val id: String,
  public val filterInfoIds: List<String>?
) {
  public override fun toString(): String = """
  |MenuBlockTable [
  |  rowId: $rowId
  |  id: $id
  |  filterInfoIds: $filterInfoIds
  |]
  """.trimMargin()

  public class Adapter(
    public val filterInfoIdsAdapter: ColumnAdapter<List<String>, String>
  )
}
