/*
 * Holds one row returned by the Query<Blocks> reads in BlockTablesQueries. After the master
 * fields, the groups match the block row classes in turn: rowId_, id_ and text match
 * TextBlockTable; rowId__ through resourceId match LeafResourceBlockTable; rowId___, id___ and
 * filterInfoIds match MenuBlockTable; rowId____ through resourceId_ match
 * CompositeResourceBlockTable.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.content.BlockType

/**
 * One blocks view row: the master columns, then those of each block kind, null where the kind holds no row.
 */
public data class Blocks(
  public val rowId: Long,
  public val ordinal: Long,
  public val id: String,
  public val title: String?,
  public val type: BlockType,
  public val containerId: String,
  public val rowId_: Long?,
  public val id_: String?,
  public val text: String?,
  public val rowId__: Long?,
  public val id__: String?,
  public val description: String?,
  public val showPreview: Boolean?,
  public val resourceId: String?,
  public val rowId___: Long?,
  public val id___: String?,
  public val filterInfoIds: List<String>?,
  public val rowId____: Long?,
  public val id____: String?,
  public val description_: String?,
  public val resourceId_: String?
) {
  /**
   * trimMargin strips each line up to and including its leading bar and drops the blank first and
   * last lines, so the text starts with "Blocks [" and lists one field per line.
   */
  public override fun toString(): String = """
  |Blocks [
  |  rowId: $rowId
  |  ordinal: $ordinal
  |  id: $id
  |  title: $title
  |  type: $type
  |  containerId: $containerId
  |  rowId_: $rowId_
  |  id_: $id_
  |  text: $text
  |  rowId__: $rowId__
  |  id__: $id__
  |  description: $description
  |  showPreview: $showPreview
  |  resourceId: $resourceId
  |  rowId___: $rowId___
  |  id___: $id___
  |  filterInfoIds: $filterInfoIds
  |  rowId____: $rowId____
  |  id____: $id____
  |  description_: $description_
  |  resourceId_: $resourceId_
  |]
  """.trimMargin()
}
