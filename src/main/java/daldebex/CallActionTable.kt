/*
 * Holds one call-action row; its toString lists each column on its own line by way of trimMargin.
 */
package daldebex

public data class CallActionTable(
  public val rowIdCall: Long,
  public val phoneNumber: String,
  public val baseRef: Long
) {
  override fun toString(): String = """
  |CallActionTable [
  |  rowIdCall: $rowIdCall
  |  phoneNumber: $phoneNumber
  |  baseRef: $baseRef
  |]
  """.trimMargin()
}
