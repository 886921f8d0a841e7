/*
 * Carries one stored chat message with its room, its sender and its seen, internal_ and hidden
 * flags.
 */
package daldebex

/**
 * ChatMessageTableQueries takes this class only in insertMessage, while its reads return Messages;
 * messageId is a Long but quotedMessageId is a nullable String.
 */
public data class ChatMessageTable(
  public val rowId: Long,
  public val message: String,
  public val messageId: Long,
  public val timestamp: Long,
  public val senderId: String,
  public val chatRoomId: Long,
  public val seen: Boolean,
  public val resourceId: String?,
  public val quotedMessageId: String?,
  public val senderUrl: String,
  public val internal_: Boolean,
  public val hidden: Boolean
) {
  public override fun toString(): String = """
  |ChatMessageTable [
  |  rowId: $rowId
  |  message: $message
  |  messageId: $messageId
  |  timestamp: $timestamp
  |  senderId: $senderId
  |  chatRoomId: $chatRoomId
  |  seen: $seen
  |  resourceId: $resourceId
  |  quotedMessageId: $quotedMessageId
  |  senderUrl: $senderUrl
  |  internal_: $internal_
  |  hidden: $hidden
  |]
  """.trimMargin()
}
