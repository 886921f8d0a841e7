package com.ixberia.cmf.mp.model.http

import com.ixberia.cmf.mp.model.UniversalByteArray
import com.ixberia.cmf.mp.model.enums.action.ParameterType

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One header or body parameter of a request. value and resource are filled in before sending;
 * httpRequestInfoReference keys the stored row to its request and is never part of the payload.
 */
@Serializable
data class ParameterInfo(
    val key: String,
    val parameterType: ParameterType,
    val required: Boolean = false,
    var value: String? = null
) {
    @Transient
    var resource: UniversalByteArray? = null

    @Transient
    var httpRequestInfoReference: String = ""
}
