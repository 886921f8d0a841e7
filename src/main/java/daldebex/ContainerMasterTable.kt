/*
 * Holds a master container row whose type column is typed ContainerType.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.squareup.sqldelight.ColumnAdapter

public data class ContainerMasterTable(
  public val rowId: Long,
  public val contentVersion: Long,
  public val id: String,
  public val title: String?,
  public val subtitle: String?,
  public val type: ContainerType
) {
  override fun toString(): String = """
  |ContainerMasterTable [
  |  rowId: $rowId
  |  contentVersion: $contentVersion
  |  id: $id
  |  title: $title
  |  subtitle: $subtitle
  |  type: $type
  |]
  """.trimMargin()

  /**
   * Supplies the ColumnAdapter that converts type to and from its String database column; the
   * other columns are plain Long and String values, which need no adapter.
   */
  public class Adapter(
    public val typeAdapter: ColumnAdapter<ContainerType, String>
  )
}
