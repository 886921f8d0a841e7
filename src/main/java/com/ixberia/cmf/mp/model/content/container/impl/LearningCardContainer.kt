package com.ixberia.cmf.mp.model.content.container.impl

import com.ixberia.cmf.mp.model.content.action.http.ContainerAction
import com.ixberia.cmf.mp.model.content.action.http.RestAction
import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.content.learning.AnswerOption
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.resource.LeafResource
import com.ixberia.cmf.mp.model.structure.ContainerLink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A question with answerOptions. answerAction sends the chosen answers and gets the card back with
 * the solution; explanationText and explanationResources explain it, and nextContainerAction opens
 * the next card. consecutiveCorrectCount counts the answers right in a row. children holds the
 * containers an answer may bring along.
 */
@Serializable
@SerialName("DTOLearningCardContainer")
data class LearningCardContainer(
    override val contentVersion: Long,
    override val id: String,
    override var title: String?,
    override val subtitle: String?,
    @SerialName("DTOLearningCardContainer")
    override val type: ContainerType = ContainerType.DTOLearningCardContainer,
    val questionText: String,
    val questionResource: LeafResource?,
    val answerOptions: List<AnswerOption>,
    val explanationText: String?,
    val explanationResources: List<LeafResource> = emptyList(),
    val consecutiveCorrectCount: Int?,
    val answerAction: RestAction?,
    val nextContainerAction: ContainerAction?,
    val children: List<Container> = emptyList(),
    override val parentContainerLink: ContainerLink?,
    override val selfContainerLink: ContainerLink?
) : Container()
