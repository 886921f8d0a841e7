/*
 * Carries one HTTP request description owned by parentId: a url, a method and an optional media
 * type. HttpRequestInfoTableQueries stores these rows. The nested Adapter converts httpMethod to
 * and from a String.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.system.HttpMethod
import com.squareup.sqldelight.ColumnAdapter

public data class HttpRequestInfoTable(
  public val rowId: Long,
  public val url: String,
  public val httpMethod: HttpMethod,
  public val parentId: String,
  public val mediaType: String?
) {
  public override fun toString(): String = """
  |HttpRequestInfoTable [
  |  rowId: $rowId
  |  url: $url
  |  httpMethod: $httpMethod
  |  parentId: $parentId
  |  mediaType: $mediaType
  |]
  """.trimMargin()

  public class Adapter(
    public val httpMethodAdapter: ColumnAdapter<HttpMethod, String>
  )
}
