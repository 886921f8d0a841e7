/*
 * Carries the scan data of one action, tied by baseRef: a required list of scan types, which the
 * nested Adapter stores as one String, and an optional regex.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.action.ScanTypes
import com.squareup.sqldelight.ColumnAdapter

public data class ScanActionTable(
  public val rowIdScan: Long,
  public val baseRef: Long,
  public val scanTypes: List<ScanTypes>,
  public val regex: String?
) {
  public override fun toString(): String = """
  |ScanActionTable [
  |  rowIdScan: $rowIdScan
  |  baseRef: $baseRef
  |  scanTypes: $scanTypes
  |  regex: $regex
  |]
  """.trimMargin()

  public class Adapter(
    public val scanTypesAdapter: ColumnAdapter<List<ScanTypes>, String>
  )
}
