package com.ixberia.cmf.mp.model.content.action.base

import com.ixberia.cmf.mp.model.content.action.BaseAction
import com.ixberia.cmf.mp.model.enums.action.DisplayType
import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.action.Type
import com.ixberia.cmf.mp.model.enums.system.AuthType

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Opens url in a browser tab.
 */
@Serializable
@SerialName("DTOWebAction")
data class WebAction(
    override val name: String?,
    override val icon: Icon,
    override val displayType: DisplayType,
    val url: String,
    val authType: AuthType = AuthType.BEARER,
    @SerialName("DTOWebAction")
    override val type: Type = Type.DTOWebAction
) : BaseAction()
