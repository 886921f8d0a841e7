package com.ixberia.cmf.mp.model.content.learning

import com.ixberia.cmf.mp.model.resource.LeafResource

import kotlinx.serialization.Serializable

/**
 * One answer of a learning card; correct marks the right ones. parentId is the card's id.
 */
@Serializable
data class AnswerOption(
    val id: String,
    val text: String?,
    val correct: Boolean,
    val parentId: String? = null,
    val resource: LeafResource? = null
)
