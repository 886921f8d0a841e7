/*
 * Carries one filter definition with its name, its ordinal position and its multiSelect flag;
 * FilterTablesQueries reads, inserts and deletes these rows.
 */
package daldebex

public data class FilterInfoTable(
  public val rowId: Long,
  public val name: String,
  public val multiSelect: Boolean,
  public val ordinal: Long,
  public val id: String
) {
  public override fun toString(): String = """
  |FilterInfoTable [
  |  rowId: $rowId
  |  name: $name
  |  multiSelect: $multiSelect
  |  ordinal: $ordinal
  |  id: $id
  |]
  """.trimMargin()
}
