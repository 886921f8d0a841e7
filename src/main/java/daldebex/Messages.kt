/*
 * Holds one immutable result row that combines a chat message with optional resource details, and
 * renders it as readable multi-line text. Equality, hashing and copying come from the data class
 * and cover every constructor field. The only added behavior is a field-by-field toString.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.content.CompositeType
import com.ixberia.cmf.mp.model.enums.content.FileGroup
import com.ixberia.cmf.mp.model.enums.content.ResourceType

/**
 * Fields from rowId_ onward are nullable, so a message without resource data still builds. The
 * underscore-suffixed fields are separate values from their same-named counterparts.
 */
data class Messages(
    val rowId: Long,
    val message: String,
    val messageId: Long,
    val timestamp: Long,
    val senderId: String,
    val chatRoomId: Long,
    val seen: Boolean,
    val resourceId: String?,
    val quotedMessageId: String?,
    val senderUrl: String,
    val internal_: Boolean,
    val hidden: Boolean,
    val rowId_: Long?,
    val id: String?,
    val name: String?,
    val parentId: String?,
    val profilePictureResourceId: String?,
    val resourceId_: String?,
    val parentCompositeResourceId: String?,
    val offlineAvailabel: Boolean?,
    val ordinal: Long?,
    val type: ResourceType?,
    val fileGroup: FileGroup?,
    val fileName: String?,
    val fileType: String?,
    val url: String?,
    val thumbnailURL: String?,
    val masterResourceId: String?,
    val showPreview: Boolean?,
    val name_: String?,
    val compositeType: CompositeType?,
    val childrenIds: List<String>?,
    val masterResourceId_: String?
) {
  /**
   * Interpolation runs before trimMargin, so null fields print as "null". A message containing
   * line breaks spans several output lines.
   */
  override fun toString(): String = """
  |Messages [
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
  |  rowId_: $rowId_
  |  id: $id
  |  name: $name
  |  parentId: $parentId
  |  profilePictureResourceId: $profilePictureResourceId
  |  resourceId_: $resourceId_
  |  parentCompositeResourceId: $parentCompositeResourceId
  |  offlineAvailabel: $offlineAvailabel
  |  ordinal: $ordinal
  |  type: $type
  |  fileGroup: $fileGroup
  |  fileName: $fileName
  |  fileType: $fileType
  |  url: $url
  |  thumbnailURL: $thumbnailURL
  |  masterResourceId: $masterResourceId
  |  showPreview: $showPreview
  |  name_: $name_
  |  compositeType: $compositeType
  |  childrenIds: $childrenIds
  |  masterResourceId_: $masterResourceId_
  |]
  """.trimMargin()
}
