package com.ixberia.cmf.mp.model.content.container

import io.islandtime.ZonedDateTime

/**
 * A group of learning cards. It opens at unlockedAt, waitingTimeBefore seconds are waited before it
 * starts, finishedAt is set once it is done, and a signature may be required.
 */
abstract class LearningCardGroupBaseContainer : Container() {
    abstract val waitingTimeBefore: Long
    abstract val finishedAt: ZonedDateTime?
    abstract val signatureRequired: Boolean
    abstract val signatureGiven: Boolean
    abstract val unlockedAt: ZonedDateTime?
    abstract val message: String?
}
