/*
 * One stored badge row: a count kept per id, alongside SQLite's rowId.
 */
package daldebex

public data class BadgeTable(
  public val rowId: Long,
  public val id: String,
  public val count: Long
) {
  public override fun toString(): String = """
  |BadgeTable [
  |  rowId: $rowId
  |  id: $id
  |  count: $count
  |]
  """.trimMargin()
}
