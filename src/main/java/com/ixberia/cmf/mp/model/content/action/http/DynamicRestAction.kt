package com.ixberia.cmf.mp.model.content.action.http

import com.ixberia.cmf.mp.model.content.action.BaseAction
import com.ixberia.cmf.mp.model.enums.action.DisplayType
import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.action.Type
import com.ixberia.cmf.mp.model.http.HttpRequestInfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Shows title with currentValue; choosing a new value loads the choices from requestInfo's url.
 */
@Serializable
@SerialName("DTODynamicRestAction")
data class DynamicRestAction(
    override val name: String?,
    override val icon: Icon,
    override val displayType: DisplayType,
    val requestInfo: HttpRequestInfo,
    val title: String,
    val currentValue: String?,
    @SerialName("DTODynamicRestAction")
    override val type: Type = Type.DTODynamicRestAction
) : BaseAction() {

    /** A copy with its own request parameters, and the same parentId. */
    fun deepCopy() = copy(requestInfo = requestInfo.deepCopy()).also { it.parentId = parentId }
}
