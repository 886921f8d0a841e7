/*
 * Holds one web-action row as an immutable value with a labelled multi-line toString, and its
 * nested Adapter carries the SQLDelight ColumnAdapter that converts authType to and from a String
 * column.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.system.AuthType
import com.squareup.sqldelight.ColumnAdapter

public data class WebActionTable(
  public val rowIdWeb: Long,
  public val uri: String,
  public val baseRef: Long,
  public val authType: AuthType
) {
  public override fun toString(): String = """
  |WebActionTable [
  |  rowIdWeb: $rowIdWeb
  |  uri: $uri
  |  baseRef: $baseRef
  |  authType: $authType
  |]
  """.trimMargin()

  public class Adapter(
    public val authTypeAdapter: ColumnAdapter<AuthType, String>
  )
}
