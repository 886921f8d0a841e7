package com.ixberia.cmf.mp.model.resource.metadata

import com.ixberia.cmf.mp.model.enums.content.ResourceMetaDataType

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The size in pixels of an image or video.
 */
@Serializable
@SerialName("DimensionMetaData")
data class DimensionMetaData(
    override val mimeType: String,
    val width: Long?,
    val height: Long?,
    @SerialName("DimensionMetaData")
    override val type: ResourceMetaDataType = ResourceMetaDataType.DimensionMetaData
) : ResourceMetaData()
