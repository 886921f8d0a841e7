/*
 * A row for a learning card group's base container, with its waiting time, optional finish and
 * unlock timestamps, signature required and given flags, an optional message and the owning group
 * container id.
 */
package daldebex

import com.squareup.sqldelight.ColumnAdapter

import io.islandtime.ZonedDateTime

public data class LearningCardGroupBaseContainerTable(
  public val rowId: Long,
  public val waitingTimeBefore: Long,
  public val finishedAt: ZonedDateTime?,
  public val signatureIsRequired: Boolean,
  public val signatureIsGiven: Boolean,
  public val unlockedAt: ZonedDateTime?,
  public val message: String?,
  public val learningGroupContainerId: String
) {
  /**
   * trimMargin strips each line up to and including its leading '|', leaving one property per line
   * under the class name.
   */
  public override fun toString(): String = """
  |LearningCardGroupBaseContainerTable [
  |  rowId: $rowId
  |  waitingTimeBefore: $waitingTimeBefore
  |  finishedAt: $finishedAt
  |  signatureIsRequired: $signatureIsRequired
  |  signatureIsGiven: $signatureIsGiven
  |  unlockedAt: $unlockedAt
  |  message: $message
  |  learningGroupContainerId: $learningGroupContainerId
  |]
  """.trimMargin()

  /**
   * Both timestamp columns are stored as String, and each field gets its own ZonedDateTime
   * adapter.
   */
  public class Adapter(
    public val finishedAtAdapter: ColumnAdapter<ZonedDateTime, String>,
    public val unlockedAtAdapter: ColumnAdapter<ZonedDateTime, String>
  )
}
