/*
 * Declares the metadata operations: separate inserts for base and dimension rows, a read by
 * parentId that yields combined MetaData rows, and deletes by parentId or for all rows. It also
 * has a last-row-id read whose Long matches DimensionMetaDataTable.baseRef in type.
 */
package daldebex

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface ResourceMetaDataTablesQueries : Transacter {
  public fun lastInsertedRowId(): Query<Long>

  public fun selectMetaDataByParentId(parentId: String): Query<MetaData>

  public fun insertBaseMetaData(baseMetaDataTable: BaseMetaDataTable): Unit

  public fun insertDimensionMetaData(dimensionMetaDataTable: DimensionMetaDataTable): Unit

  public fun deleteMetaDataByParentId(parentId: String): Unit

  public fun deleteAllMetaData(): Unit
}
