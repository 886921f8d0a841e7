package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.content.CompositeType
import com.ixberia.cmf.mp.model.enums.content.FileGroup
import com.ixberia.cmf.mp.model.enums.content.ResourceType
import daldebex.Messages

/**
 * Creates a Messages row by passing all 33 values through unchanged, in order. The parameter list
 * mirrors the mapper type of SelectMessagesByChatRoomAfterMessageIdCursorMapper. Swapping two
 * same-typed parameters, for example two String? ones, would compile and store values in the wrong
 * fields.
 */
internal val SelectMessagesByChatRoomAfterMessageIdRowMapper = {
    messageId: Long,
    message: String,
    chatRoomId: Long,
    createdAt: Long,
    senderId: String,
    sequence: Long,
    isEdited: Boolean,
    replyToId: String?,
    replyToMessage: String?,
    senderUrl: String,
    isPinned: Boolean,
    isHidden: Boolean,
    expiresAt: Long?,
    fileName: String?,
    fileUrl: String?,
    thumbnailUrl: String?,
    mimeType: String?,
    title: String?,
    description: String?,
    isAvailable: Boolean?,
    fileSize: Long?,
    type: ResourceType?,
    fileGroup: FileGroup?,
    contentUrl: String?,
    contentType: String?,
    contentName: String?,
    contentHash: String?,
    contentMeta: String?,
    isPublic: Boolean?,
    compositeRef: String?,
    compositeType: CompositeType?,
    childrenIds: List<String>?,
    extraInfo: String?
  ->
  Messages(
    messageId,
    message,
    chatRoomId,
    createdAt,
    senderId,
    sequence,
    isEdited,
    replyToId,
    replyToMessage,
    senderUrl,
    isPinned,
    isHidden,
    expiresAt,
    fileName,
    fileUrl,
    thumbnailUrl,
    mimeType,
    title,
    description,
    isAvailable,
    fileSize,
    type,
    fileGroup,
    contentUrl,
    contentType,
    contentName,
    contentHash,
    contentMeta,
    isPublic,
    compositeRef,
    compositeType,
    childrenIds,
    extraInfo
  )
}
