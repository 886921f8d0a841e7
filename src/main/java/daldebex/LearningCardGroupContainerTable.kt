/*
 * A row for a learning card group container; it has no Adapter class, since every column maps
 * directly to Long, Int or String.
 */
package daldebex

public data class LearningCardGroupContainerTable(
  public val rowId: Long,
  public val consecutiveCorrectCountToBeLearned: Int,
  public val containerId: String
) {
  public override fun toString(): String = """
  |LearningCardGroupContainerTable [
  |  rowId: $rowId
  |  consecutiveCorrectCountToBeLearned: $consecutiveCorrectCountToBeLearned
  |  containerId: $containerId
  |]
  """.trimMargin()
}
