package com.ixberia.cmf.mp.model.structure

import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.content.ContainerType

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One tab of a tab container: the tab shows its icon, or its name when it has none, and opens the
 * container of tabLink. parentId is the tab container's id, set when stored.
 */
@Serializable
data class TabItem(
    val name: String,
    val ordinal: Long,
    val containerType: ContainerType,
    val icon: Icon?,
    val uuid: String,
    val tabLink: ContainerLink,
    @Transient
    val parentId: String? = null
)
