/*
 * Declares the reads, inserts and deletes for filter infos and their values. Values are fetched by
 * a Long filterInfoRef, which has the same type as the Long that lastInsertedRowId yields.
 */
package daldebex

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface FilterTablesQueries : Transacter {
  public fun lastInsertedRowId(): Query<Long>

  public fun selectAllFilterInfos(): Query<FilterInfoTable>

  public fun selectFilterInfoById(id: String): Query<FilterInfoTable>

  public fun selectFilterValueByFilterInfoRef(filterInfoRef: Long): Query<FilterValueTable>

  public fun insertFilterInfo(filterInfoTable: FilterInfoTable): Unit

  public fun insertFilterValue(filterValueTable: FilterValueTable): Unit

  public fun deleteAllFilterInfo(): Unit

  public fun deleteAllFilterValue(): Unit
}
