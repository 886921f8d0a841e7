/*
 * A stored event row, identified by its uuid in addition to SQLite's rowId.
 */
package daldebex

public data class BaseEventTable(
  public val rowId: Long,
  public val uuid: String
) {
  public override fun toString(): String = """
  |BaseEventTable [
  |  rowId: $rowId
  |  uuid: $uuid
  |]
  """.trimMargin()
}
