/*
 * Carries one resource block row that points at a resource by resourceId.
 * BlockTablesQueries.insertResourceBlock takes this row, and Blocks repeats its fields as rowId__
 * through resourceId.
 */
package daldebex

public data class LeafResourceBlockTable(
  public val rowId: Long,
  public val id: String,
  public val description: String?,
  public val showPreview: Boolean?,
  public val resourceId: String
) {
  public override fun toString(): String = """
  |LeafResourceBlockTable [
  |  rowId: $rowId
  |  id: $id
  |  description: $description
  |  showPreview: $showPreview
  |  resourceId: $resourceId
  |]
  """.trimMargin()
}
