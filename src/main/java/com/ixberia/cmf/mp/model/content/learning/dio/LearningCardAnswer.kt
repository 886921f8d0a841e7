package com.ixberia.cmf.mp.model.content.learning.dio

import com.ixberia.cmf.mp.model.serializer.ZonedDateTimeSerializer

import io.islandtime.ZonedDateTime

import kotlinx.serialization.Serializable

/**
 * The answers sent for a learning card: the chosen answer ids and, when timed, when the card was
 * received and when it was answered.
 */
@Serializable
data class LearningCardAnswer(
    val selectedAnswerIds: List<String>,
    @Serializable(with = ZonedDateTimeSerializer::class)
    val receiveDate: ZonedDateTime? = null,
    @Serializable(with = ZonedDateTimeSerializer::class)
    val answerDate: ZonedDateTime? = null
)
