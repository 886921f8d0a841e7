/*
 * Declares the request info operations: reads by parentId of the whole row or only its rowId, a
 * read of all rows that takes a Long limit, an insert, a last-row-id read, and deletes by parentId
 * or for all rows.
 */
package daldebex

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface HttpRequestInfoTableQueries : Transacter {
  public fun lastInsertedRowId(): Query<Long>

  public fun selectAllHttpRequestInfos(limit: Long): Query<HttpRequestInfoTable>

  public fun selectHttpRequestInfoByParentId(parentId: String): Query<HttpRequestInfoTable>

  public fun selectRowIdByParentId(parentId: String): Query<Long>

  public fun insertHttpRequestInfoTable(httpRequestInfoTable: HttpRequestInfoTable): Unit

  public fun deleteHttpRequestInfoByParentId(parentId: String): Unit

  public fun deleteAllHttpRequestInfos(): Unit
}
