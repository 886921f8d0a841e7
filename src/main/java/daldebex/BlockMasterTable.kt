/*
 * A stored block row shared by every block kind: type names the kind, containerId the container
 * holding it, and ordinal its sort key.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.content.BlockType
import com.squareup.sqldelight.ColumnAdapter

public data class BlockMasterTable(
  public val rowId: Long,
  public val ordinal: Long,
  public val id: String,
  public val title: String?,
  public val type: BlockType,
  public val containerId: String
) {
  public override fun toString(): String = """
  |BlockMasterTable [
  |  rowId: $rowId
  |  ordinal: $ordinal
  |  id: $id
  |  title: $title
  |  type: $type
  |  containerId: $containerId
  |]
  """.trimMargin()

  /**
   * Converts BlockType to and from the string stored in its column.
   */
  public class Adapter(
    public val typeAdapter: ColumnAdapter<BlockType, String>
  )
}
