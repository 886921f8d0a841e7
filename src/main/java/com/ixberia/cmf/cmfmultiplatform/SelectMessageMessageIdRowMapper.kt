/*
 * Builds a daldebex Messages object from the already-decoded columns of one message row. Its
 * parameter list matches the mapper type that SelectMessageMessageIdCursorMapper expects, so it
 * can be handed there to turn each cursor row into Messages.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.content.CompositeType
import com.ixberia.cmf.mp.model.enums.content.FileGroup
import com.ixberia.cmf.mp.model.enums.content.ResourceType
import daldebex.Messages

/**
 * Values go to the Messages constructor positionally, so this parameter order fixes which
 * constructor slot each one fills. Nothing is checked or converted here, and nulls pass straight
 * through.
 */
internal val SelectMessageMessageIdRowMapper = {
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
    masterResourceId_: String?
  ->
  Messages(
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
}
