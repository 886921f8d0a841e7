/*
 * A stored action row holding the action's name, kind, icon and placement, with parentId naming
 * its owner and uuidReferenece kept as given.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.action.DisplayType
import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.action.Type
import com.squareup.sqldelight.ColumnAdapter

public data class BaseActionTable(
  public val rowId: Long,
  public val name: String,
  public val type: Type,
  public val parentId: String?,
  public val icon: Icon,
  public val displayType: DisplayType,
  public val uuidReferenece: String
) {
  public override fun toString(): String = """
  |BaseActionTable [
  |  rowId: $rowId
  |  name: $name
  |  type: $type
  |  parentId: $parentId
  |  icon: $icon
  |  displayType: $displayType
  |  uuidReferenece: $uuidReferenece
  |]
  """.trimMargin()

  /**
   * Converts the Type, Icon and DisplayType columns to and from the strings stored in the
   * database. The database setup needs one adapter for each of these columns.
   */
  public class Adapter(
    public val typeAdapter: ColumnAdapter<Type, String>,
    public val iconAdapter: ColumnAdapter<Icon, String>,
    public val displayTypeAdapter: ColumnAdapter<DisplayType, String>
  )
}
