/*
 * Holds one chat-container row. The two nullable columns print as null in toString when absent,
 * one column per line.
 */
package daldebex

public data class ChatContainerTable(
  public val rowId: Long,
  public val containerId: String,
  public val chatRoomsURL: String,
  public val availableChatPartnersUrl: String?,
  public val newOneToOneChatroom: String?
) {
  override fun toString(): String = """
  |ChatContainerTable [
  |  rowId: $rowId
  |  containerId: $containerId
  |  chatRoomsURL: $chatRoomsURL
  |  availableChatPartnersUrl: $availableChatPartnersUrl
  |  newOneToOneChatroom: $newOneToOneChatroom
  |]
  """.trimMargin()
}
