/*
 * Declares three operations on base events: read all as BaseEventTable rows, insert one, and
 * delete them.
 */
package daldebex

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface EventTableQueries : Transacter {
  public fun selectBaseEvents(): Query<BaseEventTable>

  public fun insertBaseEvent(baseEventTable: BaseEventTable): Unit

  public fun deleteBaseEvents(): Unit
}
