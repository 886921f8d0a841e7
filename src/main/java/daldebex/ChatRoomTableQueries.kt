/*
 * Declares the chat room operations: reads of whole ChatRoomTable rows by room id, by container or
 * for all rooms, an existence check that yields a Long, and a name lookup. It also declares one
 * insert, a memberIds write for a room, and deletes by room id, by container or for all rooms.
 */
package daldebex

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface ChatRoomTableQueries : Transacter {
  public fun selectAllChatRooms(): Query<ChatRoomTable>

  public fun selectChatRoomByChatRoomId(chatRoomId: Long): Query<ChatRoomTable>

  public fun selectChatRoomsByContainerId(containerId: String): Query<ChatRoomTable>

  public fun checkExistenceOfChatRoomById(chatRoomId: Long): Query<Long>

  public fun selectChatRoomNameByRoomId(chatRoomId: Long): Query<String>

  public fun insertChatRoom(chatRoomTable: ChatRoomTable): Unit

  /**
   * memberIds is nullable, so a caller may pass null for a room.
   */
  public fun insertMemberIdsByChatRoomId(memberIds: List<String>?, chatRoomId: Long): Unit

  public fun deleteChatRoomByChatRoomId(chatRoomId: Long): Unit

  public fun deleteChatRoomByContainerId(containerId: String): Unit

  public fun deletAllChatRooms(): Unit
}
