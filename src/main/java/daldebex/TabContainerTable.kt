/*
 * Carries the selected tab ordinal for the container given by containerId, as a Long like
 * TabItemTable.ordinal.
 */
package daldebex

public data class TabContainerTable(
  public val rowId: Long,
  public val selectedTabOrdinal: Long,
  public val containerId: String
) {
  public override fun toString(): String = """
  |TabContainerTable [
  |  rowId: $rowId
  |  selectedTabOrdinal: $selectedTabOrdinal
  |  containerId: $containerId
  |]
  """.trimMargin()
}
