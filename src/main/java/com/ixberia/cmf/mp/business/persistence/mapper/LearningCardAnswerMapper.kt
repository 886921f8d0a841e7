package com.ixberia.cmf.mp.business.persistence.mapper

import com.ixberia.cmf.mp.model.content.learning.AnswerOption
import com.ixberia.cmf.mp.model.resource.LeafResource
import daldebex.LearningCardAnswerTable
import kotlin.random.Random

object LearningCardAnswerMapper {

    /**
     * parentId must be set or this throws. ordinal is a fresh random Int on every call, so
     * mapping the same option twice gives different values.
     */
    fun mapPokoToTable(answerOption: AnswerOption): LearningCardAnswerTable {
        return LearningCardAnswerTable(
            0L,
            id = answerOption.id,
            text = answerOption.text,
            isCorrect = answerOption.correct,
            parentId = answerOption.parentId!!,
            resourceId = answerOption.resource?.resourceId,
            ordinal = Random.nextInt()
        )
    }

    /**
     * The stored ordinal is not carried back into the AnswerOption.
     */
    fun mapTableToPoko(answerTable: LearningCardAnswerTable, resource: LeafResource?): AnswerOption {
        return AnswerOption(
            text = answerTable.text,
            correct = answerTable.isCorrect,
            id = answerTable.id,
            parentId = answerTable.parentId,
            resource = resource
        )
    }
}
