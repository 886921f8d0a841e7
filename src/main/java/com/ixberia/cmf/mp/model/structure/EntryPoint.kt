package com.ixberia.cmf.mp.model.structure

import com.ixberia.cmf.ModuleType
import com.ixberia.cmf.mp.model.enums.action.Icon

import kotlinx.serialization.Serializable

/**
 * One item of the bottom navigation: label and icon, ordered by ordinal, opening the container of
 * containerLink in its module.
 */
@Serializable
data class EntryPoint(
    val id: String,
    val label: String,
    val ordinal: Long,
    val moduleType: ModuleType,
    val icon: Icon,
    val containerLink: ContainerLink
)
