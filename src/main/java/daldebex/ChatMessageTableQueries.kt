/*
 * Declares the chat message operations: reads by room, sender, message id or unseen state that
 * yield Messages rows, a per-room count, one insert, and deletes by message, by room or for all
 * messages. Transacter lets callers group these calls into one transaction.
 */
package daldebex

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface ChatMessageTableQueries : Transacter {
  public fun selectAllMessages(): Query<Messages>

  public fun selectAllMessagesByChatRoomId(chatRoomId: Long): Query<Messages>

  public fun selectLastMessageForRoom(chatRoomId: Long): Query<Messages>

  public fun selectMessageMessageId(messageId: Long): Query<Messages>

  public fun selectMessagesByChatRoomAfterMessageId(chatRoomId: Long, messageId: Long):
      Query<Messages>

  /**
   * This method and the Paged variant take the same three Longs; with pages of 20 rows, the third
   * page is limit 20 and offset 40.
   */
  public fun selectMessagesByChatRoomId(
    chatRoomId: Long,
    limit: Long,
    offset: Long
  ): Query<Messages>

  public fun selectMessagesByChatRoomIdPaged(
    chatRoomId: Long,
    limit: Long,
    offset: Long
  ): Query<Messages>

  public fun selectMessagesBySenderId(senderId: String): Query<Messages>

  public fun selectUnseenMessagesByChatRoomId(chatRoomId: Long): Query<Messages>

  /**
   * Yields a single Long, which executeAsOne reads.
   */
  public fun coutMessagesForRoom(chatRoomId: Long): Query<Long>

  public fun insertMessage(chatMessageTable: ChatMessageTable): Unit

  public fun deleteMessageByMessageId(messageId: Long): Unit

  public fun deleteMessagesByChatRoomId(chatRoomId: Long): Unit

  public fun deleteAllMessages(): Unit
}
