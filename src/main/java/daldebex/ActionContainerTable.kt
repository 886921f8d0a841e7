/*
 * Holds one row pairing a numeric rowId with a containerId string, printed as multiline text.
 */
package daldebex

data class ActionContainerTable(
    val rowId: kotlin.Long,
    val containerId: kotlin.String
) {
    override fun toString(): String = """
  |ActionContainerTable [
  |  rowId: $rowId
  |  containerId: $containerId
  |]
  """.trimMargin()
}
