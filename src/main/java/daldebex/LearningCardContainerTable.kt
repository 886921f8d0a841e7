/*
 * A row holding one learning card's question text, an optional question resource id, an optional
 * explanation with its list of resource ids, a nullable consecutive correct count and the id of
 * the container it belongs to.
 */
package daldebex

import com.squareup.sqldelight.ColumnAdapter

public data class LearningCardContainerTable(
  public val rowId: Long,
  public val questionText: String,
  public val questionResourceId: String?,
  public val explanationText: String?,
  public val explanationResourceIds: List<String>,
  public val consecutiveCorrectCount: Int?,
  public val containerId: String
) {
  public override fun toString(): String = """
  |LearningCardContainerTable [
  |  rowId: $rowId
  |  questionText: $questionText
  |  questionResourceId: $questionResourceId
  |  explanationText: $explanationText
  |  explanationResourceIds: $explanationResourceIds
  |  consecutiveCorrectCount: $consecutiveCorrectCount
  |  containerId: $containerId
  |]
  """.trimMargin()

  /**
   * The list column has no plain SQL type, so this adapter's encode and decode turn the
   * explanation resource ids into one stored String and back.
   */
  public class Adapter(
    public val explanationResourceIdsAdapter: ColumnAdapter<List<String>, String>
  )
}
