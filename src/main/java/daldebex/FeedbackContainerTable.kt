/*
 * Holds two URI strings linked to a container row and prints them as an indented bracketed block.
 */
package daldebex

data class FeedbackContainerTable(
      val rowId: Long,
      val uri: String,
      val ticketCategoryUri: String,
      val containerId: String
)
{
      override fun toString(): String {
       return """
  |FeedbackContainerTable [
  |  rowId: ${rowId}
  |  uri: ${uri}
  |  ticketCategoryUri: ${ticketCategoryUri}
  |  containerId: ${containerId}
  |]
  """.trimMargin()
      }
}
