/*
 * Carries one stored chat room: its identity, its endpoint URL fields, its latest message pointers
 * and its member ids. ChatRoomTableQueries both reads and inserts this class. The nested Adapter
 * supplies the conversions for the four fields that are stored as another type.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.content.ChatRoomType
import com.squareup.sqldelight.ColumnAdapter
import io.islandtime.ZonedDateTime

public data class ChatRoomTable(
  public val rowId: Long,
  public val type: ChatRoomType,
  public val name: String,
  public val subtitle: String?,
  public val chatRoomId: Long,
  public val creationDate: ZonedDateTime?,
  public val lastUpdated: ZonedDateTime?,
  public val containerId: String?,
  public val latestMessagePreview: String,
  public val lastReadMessageId: String?,
  public val lastMessageId: String?,
  public val fetchNewURL: String,
  public val fetchMessagesURL: String?,
  public val membersURL: String,
  public val sendURL: String,
  public val setSeenURL: String,
  public val disabled: Boolean,
  public val memberIds: List<String>?,
  public val imageId: String?,
  public val isTicketChatroom: Boolean
) {
  public override fun toString(): String = """
  |ChatRoomTable [
  |  rowId: $rowId
  |  type: $type
  |  name: $name
  |  subtitle: $subtitle
  |  chatRoomId: $chatRoomId
  |  creationDate: $creationDate
  |  lastUpdated: $lastUpdated
  |  containerId: $containerId
  |  latestMessagePreview: $latestMessagePreview
  |  lastReadMessageId: $lastReadMessageId
  |  lastMessageId: $lastMessageId
  |  fetchNewURL: $fetchNewURL
  |  fetchMessagesURL: $fetchMessagesURL
  |  membersURL: $membersURL
  |  sendURL: $sendURL
  |  setSeenURL: $setSeenURL
  |  disabled: $disabled
  |  memberIds: $memberIds
  |  imageId: $imageId
  |  isTicketChatroom: $isTicketChatroom
  |]
  """.trimMargin()

  /**
   * Each field converts one column between its Kotlin type and its stored type, using
   * ColumnAdapter's decode on read and encode on write. The room type is stored as a String, each
   * timestamp as a Long, and the whole member list as one String. The two timestamp adapters share
   * a type but are separate fields, so each column can use its own adapter.
   */
  public class Adapter(
    public val typeAdapter: ColumnAdapter<ChatRoomType, String>,
    public val creationDateAdapter: ColumnAdapter<ZonedDateTime, Long>,
    public val lastUpdatedAdapter: ColumnAdapter<ZonedDateTime, Long>,
    public val memberIdsAdapter: ColumnAdapter<List<String>, String>
  )
}
