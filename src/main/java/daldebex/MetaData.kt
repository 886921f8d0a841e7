package daldebex

import com.ixberia.cmf.mp.model.enums.content.ResourceMetaDataType

/**
 * One metaData view row: the base columns, then the dimension columns, null when the metadata has no dimensions.
 */
public data class MetaData(
  public val rowId: Long,
  public val mimeType: String,
  public val type: ResourceMetaDataType,
  public val parentId: String,
  public val rowId_: Long?,
  public val width: Long?,
  public val height: Long?,
  public val baseRef: Long?
) {
  public override fun toString(): String = """
  |MetaData [
  |  rowId: $rowId
  |  mimeType: $mimeType
  |  type: $type
  |  parentId: $parentId
  |  rowId_: $rowId_
  |  width: $width
  |  height: $height
  |  baseRef: $baseRef
  |]
  """.trimMargin()
}
