/*
 * Holds attempt limits, an attempt count, a pass percentage and an optional per-question time
 * limit for a container row.
 */
package daldebex

data class ExamGroupContainerTable(
      val rowId: Long,
      val maxAttempts: Int,
      val attemptCount: Int,
      val percentageNeededToPass: Float,
      val timeLimitPerQuestion: Long?,
      val containerId: String
)
{
      override fun toString(): String {
       // Overrides the data-class default so each field prints on its own indented line.
       return """
  |ExamGroupContainerTable [
  |  rowId: ${rowId}
  |  maxAttempts: ${maxAttempts}
  |  attemptCount: ${attemptCount}
  |  percentageNeededToPass: ${percentageNeededToPass}
  |  timeLimitPerQuestion: ${timeLimitPerQuestion}
  |  containerId: ${containerId}
  |]
  """.trimMargin()
      }
}
