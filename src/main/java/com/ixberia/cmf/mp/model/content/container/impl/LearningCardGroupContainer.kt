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
 * A group of learning cards to learn until each is answered right consecutiveCorrectCountToBeLearned
 * times in a row; startLearningCardGroupAction opens the first card.
 */
@Serializable
@SerialName("DTOLearningCardGroupContainer")
data class LearningCardGroupContainer(
    override val contentVersion: Long,
    override val id: String,
    override var title: String?,
    override val subtitle: String?,
    @SerialName("DTOLearningCardGroupContainer")
    override val type: ContainerType = ContainerType.DTOLearningCardGroupContainer,
    override val waitingTimeBefore: Long = 0,
    @Serializable(with = ZonedDateTimeSerializer::class)
    override val finishedAt: ZonedDateTime?,
    override val signatureRequired: Boolean = false,
    override val signatureGiven: Boolean = false,
    @Serializable(with = ZonedDateTimeSerializer::class)
    override val unlockedAt: ZonedDateTime?,
    override val message: String?,
    val consecutiveCorrectCountToBeLearned: Int,
    val startLearningCardGroupAction: ContainerAction?,
    override val parentContainerLink: ContainerLink?,
    override val selfContainerLink: ContainerLink?
) : LearningCardGroupBaseContainer()
