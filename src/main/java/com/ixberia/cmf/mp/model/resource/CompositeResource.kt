package com.ixberia.cmf.mp.model.resource

import com.ixberia.cmf.mp.model.enums.content.CompositeType
import com.ixberia.cmf.mp.model.enums.content.ResourceType

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A group of files, shown as compositeType says.
 */
@Serializable
@SerialName("DTOCompositeResource")
data class CompositeResource(
    override val resourceId: String,
    override val ordinal: Long = 0,
    override var parentCompositeResourceId: String? = null,
    override val offlineAvailable: Boolean = false,
    val compositeType: CompositeType,
    val children: MutableList<LeafResource> = mutableListOf(),
    @SerialName("DTOCompositeResource")
    override val type: ResourceType = ResourceType.DTOCompositeResource
) : Resource()
