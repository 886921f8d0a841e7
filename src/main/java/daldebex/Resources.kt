/*
 * Holds one row of the combined resource results that the Query<Resources> reads in
 * ResourceTableQueries return. The first five fields match ResourceTable, fileGroup through name
 * match LeafResourceTable, and compositeType, childrenIds and masterResourceId_ match
 * CompositeResourceTable. Here url and masterResourceId are nullable, though LeafResourceTable
 * requires them.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.content.CompositeType
import com.ixberia.cmf.mp.model.enums.content.FileGroup
import com.ixberia.cmf.mp.model.enums.content.ResourceType

/**
 * One resources view row: the resource columns, then the leaf and the composite columns, null for the kind the resource is not.
 */
public data class Resources(
  public val resourceId: String,
  public val parentCompositeResourceId: String?,
  public val offlineAvailabel: Boolean,
  public val ordinal: Long,
  public val type: ResourceType,
  public val fileGroup: FileGroup?,
  public val fileName: String?,
  public val fileType: String?,
  public val url: String?,
  public val thumbnailURL: String?,
  public val masterResourceId: String?,
  public val showPreview: Boolean?,
  public val name: String?,
  public val compositeType: CompositeType?,
  public val childrenIds: List<String>?,
  public val masterResourceId_: String?
) {
  /**
   * trimMargin removes each line's indent up to and including the bar, and drops the blank outer
   * lines, so the text opens with "Resources [" and lists each field on its own line.
   */
  public override fun toString(): String = """
  |Resources [
  |  resourceId: $resourceId
  |  parentCompositeResourceId: $parentCompositeResourceId
  |  offlineAvailabel: $offlineAvailabel
  |  ordinal: $ordinal
  |  type: $type
  |  fileGroup: $fileGroup
  |  fileName: $fileName
  |  fileType: $fileType
  |  url: $url
  |  thumbnailURL: $thumbnailURL
  |  masterResourceId: $masterResourceId
  |  showPreview: $showPreview
  |  name: $name
  |  compositeType: $compositeType
  |  childrenIds: $childrenIds
  |  masterResourceId_: $masterResourceId_
  |]
  """.trimMargin()
}
