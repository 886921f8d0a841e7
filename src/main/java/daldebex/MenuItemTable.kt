/*
 * Carries one menu item: its display data, its place under parentId by ordinal, an optional target
 * container, an optional progress value and a uuidReference. The nested Adapter converts
 * menuStyle, the whole icons list and type, each to and from a String.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.content.MenuItemType
import com.ixberia.cmf.mp.model.enums.content.MenuStyle
import com.squareup.sqldelight.ColumnAdapter

/**
 * Only rowId, id, ordinal, parentId, enabled, type and uuidReference are required, and every other
 * field may be null; progress is a Float, unlike the Long ordinal.
 */
public data class MenuItemTable(
  public val rowId: Long,
  public val id: String,
  public val ordinal: Long,
  public val title: String?,
  public val subtitle: String?,
  public val image: String?,
  public val parentId: String,
  public val menuStyle: MenuStyle?,
  public val icons: List<Icon>?,
  public val color: String?,
  public val targetContainerId: String?,
  public val enabled: Boolean,
  public val type: MenuItemType,
  public val progress: Float?,
  public val uuidReference: String
) {
  public override fun toString(): String = """
  |MenuItemTable [
  |  rowId: $rowId
  |  id: $id
  |  ordinal: $ordinal
  |  title: $title
  |  subtitle: $subtitle
  |  image: $image
  |  parentId: $parentId
  |  menuStyle: $menuStyle
  |  icons: $icons
  |  color: $color
  |  targetContainerId: $targetContainerId
  |  enabled: $enabled
  |  type: $type
  |  progress: $progress
  |  uuidReference: $uuidReference
  |]
  """.trimMargin()

  public class Adapter(
    public val menuStyleAdapter: ColumnAdapter<MenuStyle, String>,
    public val iconsAdapter: ColumnAdapter<List<Icon>, String>,
    public val typeAdapter: ColumnAdapter<MenuItemType, String>
  )
}
