package com.ixberia.cmf.mp.model.content.container.impl

import com.ixberia.cmf.mp.model.content.action.http.ContainerAction
import com.ixberia.cmf.mp.model.content.container.LearningCardGroupBaseContainer
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.serializer.ZonedDateTimeSerializer
import com.ixberia.cmf.mp.model.structure.ContainerLink

import io.islandtime.ZonedDateTime

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An exam of learning cards: it may be tried maxAttempts times (attemptCount so far), passes at
 * percentageNeededToPass (0 to 1) and gives timeLimitPerQuestion seconds per card (0: no limit).
 * startLearningCardGroupAction starts an attempt.
 */
@Serializable
@SerialName("DTOExamGroupContainer")
data class ExamGroupContainer(
    override val contentVersion: Long,
    override val id: String,
    override var title: String?,
    override val subtitle: String?,
    @SerialName("DTOExamGroupContainer")
    override val type: ContainerType = ContainerType.DTOExamGroupContainer,
    override val waitingTimeBefore: Long = 0,
    @Serializable(with = ZonedDateTimeSerializer::class)
    override val finishedAt: ZonedDateTime?,
    override val signatureRequired: Boolean = false,
    override val signatureGiven: Boolean = false,
    @Serializable(with = ZonedDateTimeSerializer::class)
    override val unlockedAt: ZonedDateTime?,
    override val message: String?,
    val maxAttempts: Int,
    val attemptCount: Int = 0,
    val percentageNeededToPass: Float,
    val timeLimitPerQuestion: Long = 0,
    val startLearningCardGroupAction: ContainerAction?,
    override val parentContainerLink: ContainerLink?,
    override val selfContainerLink: ContainerLink?
) : LearningCardGroupBaseContainer()
