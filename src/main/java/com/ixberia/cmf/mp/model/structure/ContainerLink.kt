package com.ixberia.cmf.mp.model.structure

import com.ixberia.cmf.mp.model.http.HttpRequestInfo

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Points at a container, and within it optionally at a block, and says how to fetch it. parentId
 * keys the stored link to its owner and is never part of the payload.
 */
@Serializable
data class ContainerLink(
    val title: String?,
    val referenceContainerId: String,
    val referenceBlockId: String?,
    val requestInfo: HttpRequestInfo,
    @Transient
    var parentId: String? = null
)
