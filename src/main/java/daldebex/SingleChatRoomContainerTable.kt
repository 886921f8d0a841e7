/*
 * Carries the chat room URL for the container given by containerId.
 */
package daldebex

public data class SingleChatRoomContainerTable(
  public val rowId: Long,
  public val containerId: String,
  public val chatRoomURL: String
) {
  public override fun toString(): String = """
  |SingleChatRoomContainerTable [
  |  rowId: $rowId
  |  containerId: $containerId
  |  chatRoomURL: $chatRoomURL
  |]
  """.trimMargin()
}
