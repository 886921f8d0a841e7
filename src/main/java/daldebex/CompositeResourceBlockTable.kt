/*
 * Carries one composite resource block row, which BlockTablesQueries.insertCompositeResourceBlock
 * takes; Blocks repeats its fields as rowId____, id____, description_ and resourceId_.
 */
package daldebex

public data class CompositeResourceBlockTable(
  public val rowId: Long,
  public val id: String,
  public val description: String?,
  public val resourceId: String
) {
  public override fun toString(): String = """
  |CompositeResourceBlockTable [
  |  rowId: $rowId
  |  id: $id
  |  description: $description
  |  resourceId: $resourceId
  |]
  """.trimMargin()
}
