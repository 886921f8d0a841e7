/*
 * Holds one credit row tied to a container and prints it as a multi-line bracketed block.
 */
package daldebex

data class CreditCardContainerTable(
      val rowId: Long,
      val creditToken: String,
      val creditTokenValidUnitl: Long?,
      val creditTokenId: String?,
      val creditValue: Double?,
      val syncTimestamp: Long?,
      val containerId: String
)
{
      override fun toString(): String {
       // trimMargin cuts each line up to its bar and drops the blank first and last lines.
       return """
  |CreditCardContainerTable [
  |  rowId: ${rowId}
  |  creditToken: ${creditToken}
  |  creditTokenValidUnitl: ${creditTokenValidUnitl}
  |  creditTokenId: ${creditTokenId}
  |  creditValue: ${creditValue}
  |  syncTimestamp: ${syncTimestamp}
  |  containerId: ${containerId}
  |]
  """.trimMargin()
      }
}
