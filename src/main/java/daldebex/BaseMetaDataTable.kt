/*
 * A stored resource metadata row; parentId holds the owning resource's id, matching
 * ResourceMetaData.parentId.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.content.ResourceMetaDataType
import com.squareup.sqldelight.ColumnAdapter

public data class BaseMetaDataTable(
  public val rowId: Long,
  public val mimeType: String,
  public val type: ResourceMetaDataType,
  public val parentId: String
) {
  public override fun toString(): String = """
  |BaseMetaDataTable [
  |  rowId: $rowId
  |  mimeType: $mimeType
  |  type: $type
  |  parentId: $parentId
  |]
  """.trimMargin()

  /**
   * Maps the ResourceMetaDataType column to and from its stored string.
   */
  public class Adapter(
    public val typeAdapter: ColumnAdapter<ResourceMetaDataType, String>
  )
}
