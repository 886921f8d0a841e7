/*
 * Carries the composite part of a resource, keyed by masterResourceId. ResourceTableQueries
 * inserts this row and reads it back by that id. The nested Adapter converts compositeType and
 * childrenIds to and from Strings.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.content.CompositeType
import com.squareup.sqldelight.ColumnAdapter

public data class CompositeResourceTable(
  public val compositeType: CompositeType,
  public val childrenIds: List<String>?,
  public val masterResourceId: String
) {
  public override fun toString(): String = """
  |CompositeResourceTable [
  |  compositeType: $compositeType
  |  childrenIds: $childrenIds
  |  masterResourceId: $masterResourceId
  |]
  """.trimMargin()

  public class Adapter(
    public val compositeTypeAdapter: ColumnAdapter<CompositeType, String>,
    public val childrenIdsAdapter: ColumnAdapter<List<String>, String>
  )
}
