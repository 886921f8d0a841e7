/*
 * Declares the parameter operations: a read by httpRequestInfoReference in two overloads, an
 * insert, deletes by reference or for all rows, and a last-row-id read.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.action.ParameterType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface ParamterInfoTableQueries : Transacter {
  public fun lastInsertedRowId(): Query<Long>

  /**
   * The mapper takes the columns in ParameterInfoTable's constructor order, so
   * ::ParameterInfoTable reproduces the plain overload; any other non-null T can be built instead.
   */
  public fun <T : Any> selectParameterInfoByHttpRequestInfoReference(httpRequestInfoReference: String,
      mapper: (
    rowId: Long,
    key: String,
    parameterType: ParameterType,
    required: Boolean,
    value: String?,
    httpRequestInfoReference: String
  ) -> T): Query<T>

  public fun selectParameterInfoByHttpRequestInfoReference(httpRequestInfoReference: String):
      Query<ParameterInfoTable>

  public fun insertParameterInfo(parameterInfoTable: ParameterInfoTable): Unit

  public fun deleteParameterInfoByHttpRequestInfoReference(httpRequestInfoReference: String): Unit

  public fun deleteAllParamterInfos(): Unit
}
