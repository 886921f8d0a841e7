/*
 * Carries one link from parentId to a referenced container and, when referenceBlockId is set, to a
 * block in it. ContainerLinkTableQueries inserts these rows and reads them back by parentId or all
 * at once.
 */
package daldebex

public data class ContainerLinkTable(
  public val rowId: Long,
  public val title: String?,
  public val referenceContainerId: String,
  public val referenceBlockId: String?,
  public val uuidReference: String,
  public val parentId: String
) {
  public override fun toString(): String = """
  |ContainerLinkTable [
  |  rowId: $rowId
  |  title: $title
  |  referenceContainerId: $referenceContainerId
  |  referenceBlockId: $referenceBlockId
  |  uuidReference: $uuidReference
  |  parentId: $parentId
  |]
  """.trimMargin()
}
