/*
 * Carries one answer of a learning card, grouped under parentId: optional text or resource, a
 * correctness flag and an Int ordinal. LearningCardAnswerTableQueries reads these rows by id or by
 * parentId.
 */
package daldebex

public data class LearningCardAnswerTable(
  public val rowId: Long,
  public val id: String,
  public val text: String?,
  public val isCorrect: Boolean,
  public val parentId: String,
  public val resourceId: String?,
  public val ordinal: Int
) {
  public override fun toString(): String = """
  |LearningCardAnswerTable [
  |  rowId: $rowId
  |  id: $id
  |  text: $text
  |  isCorrect: $isCorrect
  |  parentId: $parentId
  |  resourceId: $resourceId
  |  ordinal: $ordinal
  |]
  """.trimMargin()
}
