package com.ixberia.cmf.mp.model.content.container

import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.structure.ContainerLink

import kotlinx.serialization.Serializable

/**
 * A screen's content as the server sends it; type says which screen shows it. selfContainerLink
 * fetches the container again, parentContainerLink the one it was opened from.
 */
@Serializable
abstract class Container {
    abstract val contentVersion: Long
    abstract val id: String
    abstract var title: String?
    abstract val subtitle: String?
    abstract val type: ContainerType
    abstract val parentContainerLink: ContainerLink?
    abstract val selfContainerLink: ContainerLink?
}
