package com.ixberia.cmf.mp.model.content.action.http

import com.ixberia.cmf.mp.model.content.action.BaseAction
import com.ixberia.cmf.mp.model.enums.action.DisplayType
import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.action.ScanTypes
import com.ixberia.cmf.mp.model.enums.action.Type
import com.ixberia.cmf.mp.model.http.HttpRequestInfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Scans a code of one of scanTypes, matching regex when given, and sends it with requestInfo.
 */
@Serializable
@SerialName("DTOScanAction")
data class ScanAction(
    override val name: String?,
    override val icon: Icon,
    override val displayType: DisplayType,
    val requestInfo: HttpRequestInfo,
    val scanTypes: List<ScanTypes>,
    val regex: String?,
    @SerialName("DTOScanAction")
    override val type: Type = Type.DTOScanAction
) : BaseAction()
