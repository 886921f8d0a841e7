/*
 * Carries the shared part of one resource: its id, an optional parent composite, an offline flag,
 * an ordinal position and a type. ResourceTableQueries inserts this row and reads it back by
 * resourceId. The nested Adapter converts type to and from a String.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.content.ResourceType
import com.squareup.sqldelight.ColumnAdapter

public data class ResourceTable(
  public val resourceId: String,
  public val parentCompositeResourceId: String?,
  public val offlineAvailabel: Boolean,
  public val ordinal: Long,
  public val type: ResourceType
) {
  public override fun toString(): String = """
  |ResourceTable [
  |  resourceId: $resourceId
  |  parentCompositeResourceId: $parentCompositeResourceId
  |  offlineAvailabel: $offlineAvailabel
  |  ordinal: $ordinal
  |  type: $type
  |]
  """.trimMargin()

  public class Adapter(
    public val typeAdapter: ColumnAdapter<ResourceType, String>
  )
}
