package com.ixberia.cmf.mp.model.resource.metadata

import com.ixberia.cmf.mp.model.enums.content.ResourceMetaDataType

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Facts about a leaf resource's file. parentId is the resource's id, set when stored.
 */
@Serializable
abstract class ResourceMetaData {
    abstract val mimeType: String
    abstract val type: ResourceMetaDataType

    @Transient
    var parentId: String? = null
}
