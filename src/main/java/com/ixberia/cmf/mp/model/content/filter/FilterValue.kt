package com.ixberia.cmf.mp.model.content.filter

import kotlinx.serialization.Serializable

/**
 * One choice of a filter. queryParam is added to the request when the value is selected; in a
 * search filter, "<>" in it stands for the search text. A selected value shows as a chip labelled
 * chipName, or displayName when there is none.
 */
@Serializable
data class FilterValue(
    val id: String,
    val displayName: String,
    val queryParam: String,
    val ordinal: Long,
    val color: String? = null,
    val chipName: String? = null
)
