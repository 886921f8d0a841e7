package com.ixberia.cmf.android.ui.fragment.container.learning

import com.ixberia.cmf.android.ui.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the exam group's start action: the server counts the attempt and answers with the first
 * learning card, which is stored and opened. A refused start opens nothing; its result code reaches
 * the fragment through EventBus. The card opens through MainActivity.openFetched, as navigate would
 * fetch the link, and so start the group, once more.
 */
suspend fun startLearningCardGroup(fragment: ExamGroupContainerFragment) {
    val startLink = fragment.examGroupContainer.startLearningCardGroupAction!!.containerLink
    val cardType = withContext(Dispatchers.IO) {
        if (fragment.containerRepository.syncContainerByLink(startLink)) null
        else fragment.containerRepository.loadContainerTypeFromLocalCache(startLink.referenceContainerId)
    } ?: return
    (fragment.requireActivity() as MainActivity).openFetched(cardType, startLink)
}
