/*
 * Carries the upper and lower message texts for the container given by containerId; both texts are
 * required.
 */
package daldebex

public data class SignatureContainerTable(
  public val rowId: Long,
  public val upperMessage: String,
  public val lowerMessage: String,
  public val containerId: String
) {
  public override fun toString(): String = """
  |SignatureContainerTable [
  |  rowId: $rowId
  |  upperMessage: $upperMessage
  |  lowerMessage: $lowerMessage
  |  containerId: $containerId
  |]
  """.trimMargin()
}
