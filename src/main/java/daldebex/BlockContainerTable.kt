/*
 * Holds one block-container row; toString prints each column on its own line.
 */
package daldebex

public data class BlockContainerTable(
  public val rowId: Long,
  public val structureVersion: Long,
  public val containerId: String
) {
  override fun toString(): String = """
  |BlockContainerTable [
  |  rowId: $rowId
  |  structureVersion: $structureVersion
  |  containerId: $containerId
  |]
  """.trimMargin()
}
