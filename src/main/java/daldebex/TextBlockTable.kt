/*
 * Carries one text block row; Blocks repeats its fields as rowId_, id_ and text.
 */
package daldebex

public data class TextBlockTable(
  public val rowId: Long,
  public val id: String,
  public val text: String?
) {
  public override fun toString(): String = """
  |TextBlockTable [
  |  rowId: $rowId
  |  id: $id
  |  text: $text
  |]
  """.trimMargin()
}
