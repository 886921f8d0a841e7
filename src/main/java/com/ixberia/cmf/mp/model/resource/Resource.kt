package com.ixberia.cmf.mp.model.resource

import com.ixberia.cmf.mp.model.enums.content.ResourceType

import kotlinx.serialization.Serializable

/**
 * A file (LeafResource) or a group of files (CompositeResource). parentCompositeResourceId names
 * the composite a leaf belongs to.
 */
@Serializable
abstract class Resource {
    abstract val resourceId: String
    abstract val type: ResourceType
    abstract val ordinal: Long
    abstract var parentCompositeResourceId: String?
    abstract val offlineAvailable: Boolean
}
