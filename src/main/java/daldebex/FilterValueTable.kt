/*
 * Carries one value of a filter, with its label, an optional color, an ordinal position and a
 * query parameter; filterInfoRef is the Long that selectFilterValueByFilterInfoRef matches on.
 */
package daldebex

public data class FilterValueTable(
  public val rowId: Long,
  public val id: String,
  public val color: String?,
  public val ordinal: Long,
  public val displayName: String,
  public val queryParam: String,
  public val filterInfoRef: Long
) {
  public override fun toString(): String = """
  |FilterValueTable [
  |  rowId: $rowId
  |  id: $id
  |  color: $color
  |  ordinal: $ordinal
  |  displayName: $displayName
  |  queryParam: $queryParam
  |  filterInfoRef: $filterInfoRef
  |]
  """.trimMargin()
}
