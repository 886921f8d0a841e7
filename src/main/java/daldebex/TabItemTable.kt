/*
 * Carries one tab under parentId: its name, its ordinal position, a container type, an optional
 * icon and a uuid. It has no rowId field. The nested Adapter converts containerType and icon to
 * and from Strings.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.squareup.sqldelight.ColumnAdapter

public data class TabItemTable(
  public val name: String,
  public val ordinal: Long,
  public val containerType: ContainerType,
  public val parentId: String,
  public val icon: Icon?,
  public val uuid: String
) {
  public override fun toString(): String = """
  |TabItemTable [
  |  name: $name
  |  ordinal: $ordinal
  |  containerType: $containerType
  |  parentId: $parentId
  |  icon: $icon
  |  uuid: $uuid
  |]
  """.trimMargin()

  public class Adapter(
    public val containerTypeAdapter: ColumnAdapter<ContainerType, String>,
    public val iconAdapter: ColumnAdapter<Icon, String>
  )
}
