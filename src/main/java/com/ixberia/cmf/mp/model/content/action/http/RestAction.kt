package com.ixberia.cmf.mp.model.content.action.http

import com.ixberia.cmf.mp.model.content.action.BaseAction
import com.ixberia.cmf.mp.model.enums.action.ActivationType
import com.ixberia.cmf.mp.model.enums.action.DisplayType
import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.action.Type
import com.ixberia.cmf.mp.model.http.HttpRequestInfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sends requestInfo, after the user confirms confirmationText when there is one. An action whose
 * activationType is DONE has been sent already and shows as disabled.
 */
@Serializable
@SerialName("DTORestAction")
data class RestAction(
    override val name: String?,
    override val icon: Icon,
    override val displayType: DisplayType,
    val requestInfo: HttpRequestInfo,
    val confirmationText: String?,
    val validUntil: String?,
    val validFrom: String?,
    val activationType: ActivationType = ActivationType.OPEN,
    @SerialName("DTORestAction")
    override val type: Type = Type.DTORestAction
) : BaseAction() {

    /** A copy with its own request parameters, and the same parentId. */
    fun deepCopy() = copy(requestInfo = requestInfo.deepCopy()).also { it.parentId = parentId }
}
