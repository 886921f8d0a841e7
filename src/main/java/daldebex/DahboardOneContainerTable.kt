/*
 * Holds a row id and container id, printed one field per line.
 */
package daldebex

data class DahboardOneContainerTable(
      val rowId: Long,
      val containerId: String
)
{
      override fun toString(): String {
       return """
  |DahboardOneContainerTable [
  |  rowId: ${rowId}
  |  containerId: ${containerId}
  |]
  """.trimMargin()
      }
}
