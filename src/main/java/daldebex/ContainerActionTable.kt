/*
 * Pairs rowIdContainer with baseRef in one container-action row, and toString prints both.
 */
package daldebex

public data class ContainerActionTable(
  public val rowIdContainer: Long,
  public val baseRef: Long
) {
  override fun toString(): String = """
  |ContainerActionTable [
  |  rowIdContainer: $rowIdContainer
  |  baseRef: $baseRef
  |]
  """.trimMargin()
}
