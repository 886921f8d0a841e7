/*
 * Carries the file part of a resource, keyed by masterResourceId: a required url, an optional
 * thumbnail, and the file name, type and group. ResourceTableQueries inserts this row and reads it
 * back by that id.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.content.FileGroup
import com.squareup.sqldelight.ColumnAdapter

public data class LeafResourceTable(
  public val fileGroup: FileGroup?,
  public val fileName: String?,
  public val fileType: String?,
  public val url: String,
  public val thumbnailURL: String?,
  public val masterResourceId: String,
  public val showPreview: Boolean,
  public val name: String?
) {
  public override fun toString(): String = """
  |LeafResourceTable [
  |  fileGroup: $fileGroup
  |  fileName: $fileName
  |  fileType: $fileType
  |  url: $url
  |  thumbnailURL: $thumbnailURL
  |  masterResourceId: $masterResourceId
  |  showPreview: $showPreview
  |  name: $name
  |]
  """.trimMargin()

  /**
   * fileGroup is the only field here that needs conversion, to and from a String.
   */
  public class Adapter(
    public val fileGroupAdapter: ColumnAdapter<FileGroup, String>
  )
}
