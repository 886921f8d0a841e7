/*
 * Holds a titled row with an optional currentValue and a baseRef, printed one field per line; a
 * missing currentValue shows as null.
 */
package daldebex

data class DynamicRestActionTable(
      val rowIdDynamicRest: Long,
      val title: String,
      val currentValue: String?,
      val baseRef: Long
)
{
      override fun toString(): String {
       return """
  |DynamicRestActionTable [
  |  rowIdDynamicRest: ${rowIdDynamicRest}
  |  title: ${title}
  |  currentValue: ${currentValue}
  |  baseRef: ${baseRef}
  |]
  """.trimMargin()
      }
}
