/*
 * Carries the REST data of one action, tied to its base row by baseRef. It holds an optional
 * confirmation text, a validity window kept as nullable Strings, and an activation type that the
 * nested Adapter converts to and from a String.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.action.ActivationType
import com.squareup.sqldelight.ColumnAdapter

public data class RestActionTable(
  public val rowIdRest: Long,
  public val baseRef: Long,
  public val confirmationText: String?,
  public val validUntil: String?,
  public val validFrom: String?,
  public val activationType: ActivationType
) {
  public override fun toString(): String = """
  |RestActionTable [
  |  rowIdRest: $rowIdRest
  |  baseRef: $baseRef
  |  confirmationText: $confirmationText
  |  validUntil: $validUntil
  |  validFrom: $validFrom
  |  activationType: $activationType
  |]
  """.trimMargin()

  public class Adapter(
    public val activationTypeAdapter: ColumnAdapter<ActivationType, String>
  )
}
