/*
 * Carries one request parameter, tied to its request by the String httpRequestInfoReference.
 * ParamterInfoTableQueries reads and deletes parameters by that reference. The nested Adapter
 * converts parameterType to and from a String.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.action.ParameterType
import com.squareup.sqldelight.ColumnAdapter

public data class ParameterInfoTable(
  public val rowId: Long,
  public val key: String,
  public val parameterType: ParameterType,
  public val required: Boolean,
  public val value: String?,
  public val httpRequestInfoReference: String
) {
  public override fun toString(): String = """
  |ParameterInfoTable [
  |  rowId: $rowId
  |  key: $key
  |  parameterType: $parameterType
  |  required: $required
  |  value: $value
  |  httpRequestInfoReference: $httpRequestInfoReference
  |]
  """.trimMargin()

  public class Adapter(
    public val parameterTypeAdapter: ColumnAdapter<ParameterType, String>
  )
}
