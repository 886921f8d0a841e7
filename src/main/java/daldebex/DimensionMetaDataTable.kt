/*
 * Carries an optional width and height for one metadata entry, tied to it by baseRef;
 * ResourceMetaDataTablesQueries.insertDimensionMetaData takes this row.
 */
package daldebex

public data class DimensionMetaDataTable(
  public val rowId: Long,
  public val width: Long?,
  public val height: Long?,
  public val baseRef: Long
) {
  public override fun toString(): String = """
  |DimensionMetaDataTable [
  |  rowId: $rowId
  |  width: $width
  |  height: $height
  |  baseRef: $baseRef
  |]
  """.trimMargin()
}
