/*
 * Holds one row of seventeen columns as an immutable value. The data class derives equals,
 * hashCode and copy from every property, and toString prints each one on its own line.
 */
package daldebex

import io.islandtime.ZonedDateTime

/**
 * Every property after learningGroupContainerId is nullable, so a row can lack all values for that
 * trailing group.
 */
data class LearningCardGroupContainerView(
  val rowId: Long,
  val waitingTimeBefore: Long,
  val finishedAt: ZonedDateTime?,
  val signatureIsRequired: Boolean,
  val signatureIsGiven: Boolean,
  val unlockedAt: ZonedDateTime?,
  val message: String?,
  val learningGroupContainerId: String,
  val rowId_: Long?,
  val consecutiveCorrectCountToBeLearned: Int?,
  val containerId: String?,
  val rowId__: Long?,
  val maxAttempts: Int?,
  val attemptCount: Int?,
  val percentageNeededToPass: Float?,
  val timeLimitPerQuestion: Long?,
  val containerId_: String?
) {
  /**
   * trimMargin strips each line's indent through the '|' and drops the blank first and last lines;
   * a null property prints as null.
   */
  override fun toString(): String = """
  |LearningCardGroupContainerView [
  |  rowId: $rowId
  |  waitingTimeBefore: $waitingTimeBefore
  |  finishedAt: $finishedAt
  |  signatureIsRequired: $signatureIsRequired
  |  signatureIsGiven: $signatureIsGiven
  |  unlockedAt: $unlockedAt
  |  message: $message
  |  learningGroupContainerId: $learningGroupContainerId
  |  rowId_: $rowId_
  |  consecutiveCorrectCountToBeLearned: $consecutiveCorrectCountToBeLearned
  |  containerId: $containerId
  |  rowId__: $rowId__
  |  maxAttempts: $maxAttempts
  |  attemptCount: $attemptCount
  |  percentageNeededToPass: $percentageNeededToPass
  |  timeLimitPerQuestion: $timeLimitPerQuestion
  |  containerId_: $containerId_
  |]
  """.trimMargin()
}
