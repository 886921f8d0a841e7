/*
 * Declares the entry point operations: read all, read by an Int ordinal that matches
 * EntryPointTable.ordinal, insert one, and delete by id or all.
 */
package daldebex

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface EntryPointTablesQueries : Transacter {
  public fun selectAllEntryPoints(): Query<EntryPointTable>

  public fun selectEntryPointByOrdinal(ordinal: Int): Query<EntryPointTable>

  public fun insertEntryPoint(entryPointTable: EntryPointTable): Unit

  public fun deleteEntryPointById(id: String): Unit

  public fun deleteAllEntryPoints(): Unit
}
