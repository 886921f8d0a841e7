package com.ixberia.cmf.mp.model.resource

import com.ixberia.cmf.mp.model.content.block.LeafResourceBlock
import com.ixberia.cmf.mp.model.enums.content.BlockType
import com.ixberia.cmf.mp.model.enums.content.FileGroup
import com.ixberia.cmf.mp.model.enums.content.ImageSize
import com.ixberia.cmf.mp.model.enums.content.ResourceType
import com.ixberia.cmf.mp.model.resource.metadata.ResourceMetaData

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One file. url is the download path below the base URL; thumbnailURL, when given, is a full URL
 * of a preview image.
 */
@Serializable
@SerialName("DTOLeafResource")
data class LeafResource(
    override val resourceId: String,
    override val ordinal: Long = 0,
    override var parentCompositeResourceId: String? = null,
    override val offlineAvailable: Boolean = false,
    val fileGroup: FileGroup,
    val fileName: String?,
    val fileType: String?,
    val url: String,
    val thumbnailURL: String?,
    val showPreview: Boolean = false,
    val name: String?,
    val metadata: ResourceMetaData?,
    @SerialName("DTOLeafResource")
    override val type: ResourceType = ResourceType.DTOLeafResource
) : Resource() {

    /** url, with the size query parameter when a size is given, e.g. "/files/a.png?size=w250". */
    fun getUrl(imageSize: ImageSize?) = if (imageSize == null) url else "$url?size=${imageSize.name}"

    /** The preview image in the given size, or the file itself in that size when there is none. */
    fun getUrlForDimension(imageSize: ImageSize) = "${thumbnailURL ?: url}?size=${imageSize.name}"

    /** A block that shows this resource alone, titled with its name. */
    fun getAsLeafResourceBlock() = LeafResourceBlock(
        ordinal = ordinal,
        id = resourceId,
        title = name,
        type = BlockType.DTOLeafResourceBlock,
        resourceId = resourceId,
        resource = this,
        description = null,
        showPreview = showPreview
    )
}
