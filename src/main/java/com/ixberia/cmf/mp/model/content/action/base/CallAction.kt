package com.ixberia.cmf.mp.model.content.action.base

import com.ixberia.cmf.mp.model.content.action.BaseAction
import com.ixberia.cmf.mp.model.enums.action.DisplayType
import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.action.Type

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Calls phoneNumber.
 */
@Serializable
@SerialName("DTOCallAction")
data class CallAction(
    override val name: String?,
    override val icon: Icon,
    override val displayType: DisplayType,
    val phoneNumber: String,
    @SerialName("DTOCallAction")
    override val type: Type = Type.DTOCallAction
) : BaseAction()
