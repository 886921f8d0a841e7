/*
 * Carries one entry point with its label, an Int ordinal position, a module type and an icon.
 * EntryPointTablesQueries reads, inserts and deletes these rows. The nested Adapter converts
 * moduleType and icon to and from Strings.
 */
package daldebex

import com.ixberia.cmf.ModuleType
import com.ixberia.cmf.mp.model.enums.action.Icon
import com.squareup.sqldelight.ColumnAdapter

public data class EntryPointTable(
  public val rowId: Long,
  public val id: String,
  public val label: String,
  public val ordinal: Int,
  public val moduleType: ModuleType,
  public val icon: Icon
) {
  public override fun toString(): String = """
  |EntryPointTable [
  |  rowId: $rowId
  |  id: $id
  |  label: $label
  |  ordinal: $ordinal
  |  moduleType: $moduleType
  |  icon: $icon
  |]
  """.trimMargin()

  public class Adapter(
    public val moduleTypeAdapter: ColumnAdapter<ModuleType, String>,
    public val iconAdapter: ColumnAdapter<Icon, String>
  )
}
