package com.ixberia.cmf.android.ui.fragment.container.learning

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the exam group's start action: the server counts the attempt and answers with the first
 * learning card, which is stored and opened. A refused start opens nothing; its result code reaches
 * the fragment through EventBus.
 */
suspend fun startLearningCardGroup(fragment: ExamGroupContainerFragment) {
    val startLink = fragment.examGroupContainer.startLearningCardGroupAction!!.containerLink
    val nothingStored = withContext(Dispatchers.IO) {
        fragment.containerRepository.syncContainerByLink(startLink)
    }
    if (!nothingStored) {
        fragment.navigate(fragment.containerRepository, startLink)
    }
}
