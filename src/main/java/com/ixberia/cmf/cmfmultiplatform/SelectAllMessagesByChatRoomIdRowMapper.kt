/*
 * Turns a positional list of 33 column values into a daldebex Messages instance. The vararg
 * invoke, reached through FunctionN, checks the count and casts each slot to the type of the
 * matching typed parameter. It then forwards to the typed invoke, which passes the values to the
 * Messages constructor in the same order. Slot order, nullability and type must therefore agree in
 * three places: the array a cursor mapper fills, the casts here and the Messages parameter list.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.content.CompositeType
import com.ixberia.cmf.mp.model.enums.content.FileGroup
import com.ixberia.cmf.mp.model.enums.content.ResourceType
import daldebex.Messages
import kotlin.jvm.functions.FunctionN

// Builds a Messages row from the 33 column values.
internal object SelectAllMessagesByChatRoomIdRowMapper : FunctionN<Messages> {
  /**
   * Fixed slot count reported through FunctionN; it must equal the size checked in the vararg
   * invoke and the number of columns the cursor mapper fills.
   */
  override val arity: Int = 33

  /**
   * Arguments reach Messages by position, so swapping two parameters of the same type, such as
   * timestamp and chatRoomId, compiles but stores the wrong values.
   */
  public fun invoke(
    rowId: Long,
    message: String,
    messageId: Long,
    timestamp: Long,
    senderId: String,
    chatRoomId: Long,
    seen: Boolean,
    resourceId: String?,
    quotedMessageId: String?,
    senderUrl: String,
    internal_: Boolean,
    hidden: Boolean,
    rowId_: Long?,
    id: String?,
    name: String?,
    parentId: String?,
    profilePictureResourceId: String?,
    resourceId_: String?,
    parentCompositeResourceId: String?,
    offlineAvailabel: Boolean?,
    ordinal: Long?,
    type: ResourceType?,
    fileGroup: FileGroup?,
    fileName: String?,
    fileType: String?,
    url: String?,
    thumbnailURL: String?,
    masterResourceId: String?,
    showPreview: Boolean?,
    name_: String?,
    compositeType: CompositeType?,
    childrenIds: List<String>?,
    masterResourceId_: String?,
  ): Messages = Messages(
    rowId,
    message,
    messageId,
    timestamp,
    senderId,
    chatRoomId,
    seen,
    resourceId,
    quotedMessageId,
    senderUrl,
    internal_,
    hidden,
    rowId_,
    id,
    name,
    parentId,
    profilePictureResourceId,
    resourceId_,
    parentCompositeResourceId,
    offlineAvailabel,
    ordinal,
    type,
    fileGroup,
    fileName,
    fileType,
    url,
    thumbnailURL,
    masterResourceId,
    showPreview,
    name_,
    compositeType,
    childrenIds,
    masterResourceId_
  )

  /**
   * A wrong type in any slot fails the cast with ClassCastException, and a null in a non-null slot
   * (0–6, 9–11) also throws, so a mismatch surfaces here rather than inside Messages.
   */
  override fun invoke(vararg parameters: Any?): Messages {
    // A 32- or 34-element array throws IllegalArgumentException before any cast is tried.
    if (parameters.size != 33) {
      throw IllegalArgumentException("Expected 33 arguments")
    }
    // Slot 21 must hold a ResourceType, 22 a FileGroup and 30 a CompositeType, as decoded by the
    // cursor mapper's adapters. The cast of slot 31 is unchecked: only List is verified at
    // runtime, so a wrong element type shows up later, when an element is read.
    return invoke(
      parameters[0] as Long,
      parameters[1] as String,
      parameters[2] as Long,
      parameters[3] as Long,
      parameters[4] as String,
      parameters[5] as Long,
      parameters[6] as Boolean,
      parameters[7] as String?,
      parameters[8] as String?,
      parameters[9] as String,
      parameters[10] as Boolean,
      parameters[11] as Boolean,
      parameters[12] as Long?,
      parameters[13] as String?,
      parameters[14] as String?,
      parameters[15] as String?,
      parameters[16] as String?,
      parameters[17] as String?,
      parameters[18] as String?,
      parameters[19] as Boolean?,
      parameters[20] as Long?,
      parameters[21] as ResourceType?,
      parameters[22] as FileGroup?,
      parameters[23] as String?,
      parameters[24] as String?,
      parameters[25] as String?,
      parameters[26] as String?,
      parameters[27] as String?,
      parameters[28] as Boolean?,
      parameters[29] as String?,
      parameters[30] as CompositeType?,
      parameters[31] as List<String>?,
      parameters[32] as String?
    )
  }
}
