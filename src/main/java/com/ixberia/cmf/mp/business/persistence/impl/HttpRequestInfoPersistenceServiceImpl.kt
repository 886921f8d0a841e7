/*
 * Stores HTTP request descriptions in the database and keeps their header and body parameters in a
 * separate store reached through ParameterInfoPersistenceService. A parameter is linked to a
 * request by a string reference made of the request's row id plus a suffix, one suffix for headers
 * and one for bodies, so loading and deleting a request visit both suffixes. Requests are grouped
 * under a parent id, which is how single requests are loaded, updated and deleted. Mutating
 * methods return true on error and false on success, printing the stack trace instead of throwing.
 */
package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.CMFDatabase
import com.ixberia.cmf.mp.business.persistence.mapper.HttpRequestInfoMapper
import com.ixberia.cmf.mp.model.http.HttpRequestInfo
import com.ixberia.cmf.mp.model.http.ParameterInfo
import kotlinx.coroutines.flow.Flow

class HttpRequestInfoPersistenceServiceImpl(override var database: CMFDatabase) : BasePersistenceServiceImpl<HttpRequestInfo, String>() {
     companion object {
          /**
           * These suffixes are appended to a row id to form parameter references; row 42 gives
           * "42:body" and "42:header".
           */
          const val BODY_EXTENSION = ":body"
          const val HEADER_EXTENSION = ":header"
     }

     override fun observe(): Flow<List<HttpRequestInfo>> {
          TODO("Not yet implemented")
     }

     /**
      * Returns headers first and bodies second, and callers hand first and second to the mapper in
      * that order.
      */
     private fun loadParamLists(rowId: Long): Pair<List<ParameterInfo>, List<ParameterInfo>> {
          val headerParameters = ParameterInfoPersistenceService(database).selectParameterInfoByHttpRequestInfoReference("$rowId$HEADER_EXTENSION")
          val bodyParameters = ParameterInfoPersistenceService(database).selectParameterInfoByHttpRequestInfoReference("$rowId$BODY_EXTENSION")
          return Pair(headerParameters, bodyParameters)
     }

     override fun load(): List<HttpRequestInfo> {
          // Each request row costs two extra parameter queries, one per suffix.
          val result =  database.httpRequestInfoTableQueries.selectAllHttpRequestInfos(1).executeAsList().map {
               val params = loadParamLists(it.rowId)
               HttpRequestInfoMapper.mapTableToPoko(it, params.first, params.second)
          }
          return result
     }
     /**
      * Removes every request under the parent id together with the parameters of each. Parameters
      * are deleted first, while the request row ids can still be looked up. There is no
      * transaction here, so a failure partway leaves earlier deletes in place unless a caller such
      * as delete(ids) wraps the call.
      */
     override fun delete(id: String): Boolean {
          return try {
               val httpRequestInfoReferences: List<Long> = database.httpRequestInfoTableQueries.selectRowIdByParentId(id).executeAsList()
               httpRequestInfoReferences.forEach {
                    ParameterInfoPersistenceService(database).delete(it.toString().plus(HEADER_EXTENSION))
                    ParameterInfoPersistenceService(database).delete(it.toString().plus(BODY_EXTENSION))
               }
               database.httpRequestInfoTableQueries.deleteHttpRequestInfoByParentId(id)
               false
          } catch (e: Exception) {
               e.printStackTrace()
               true
          }
     }

     override fun deleteAll():Boolean {
          return try {
               // Requests are deleted first and parameters second, and both tables end up empty on
               // success.
               database.httpRequestInfoTableQueries.deleteAllHttpRequestInfos()
               ParameterInfoPersistenceService(database).deleteAll()
               false
          } catch (e: Exception) {
               e.printStackTrace()
               true
          }
     }

     override fun delete(ids: List<String>): Boolean {
          // All per-id deletes share one transaction, rolled back when one of them fails.
          return database.transactionWithResult {
               try {
                    ids.forEach {
                         if (delete(it)) rollback(true)
                    }
                    false
               } catch (e: Exception) {
                    e.printStackTrace()
                    true
               }
          }
     }

     /**
      * The steps run in order: insert, read the new row id, then tag and save the parameters. The
      * id has to be read right after the insert so that it belongs to this row.
      */
     override fun save(model: HttpRequestInfo): Boolean {
          try {
               database.httpRequestInfoTableQueries.insertHttpRequestInfoTable(
                    HttpRequestInfoMapper.mapPokoToTable(model)
               )
               val rowId =  selectLastInsertedRowId()
               // Sets each parameter's reference in place on the model's own objects, so the
               // caller's model is changed as well.
               model.bodyParameters?.map { item-> item.httpRequestInfoReference ="$rowId$BODY_EXTENSION" }
               model.headerParameters?.map { item-> item.httpRequestInfoReference ="$rowId$HEADER_EXTENSION" }
               // Null parameter lists are skipped. These steps share no transaction, so a failure
               // here leaves the request row stored while the method returns true.
               model.bodyParameters?.let { ParameterInfoPersistenceService(database).save(it) }
               model.headerParameters?.let { ParameterInfoPersistenceService(database).save(it) }
               return false
          } catch (e: Exception) {
               e.printStackTrace()
               return true
          }
     }

     /**
      * When several requests share the parent id, the last row returned by the query is used; when
      * none match, the result is null.
      */
     fun loadByParentId(uuidReference: String): HttpRequestInfo? {
          val items  = database.httpRequestInfoTableQueries.selectHttpRequestInfoByParentId(uuidReference).executeAsList()
          return if(items.isNotEmpty()) {
               val item = items.last()
               val params = loadParamLists(item.rowId)
               HttpRequestInfoMapper.mapTableToPoko(item, params.first, params.second)
          }else
               null
     }

     fun selectLastInsertedRowId(): Long {
          return database.httpRequestInfoTableQueries.lastInsertedRowId().executeAsOne()
     }

     fun updateHttpRequestInfo(httpRequestInfo: HttpRequestInfo): Boolean {
          try {
               // executeAsOne throws when zero or several rows match the parent id, and the catch
               // turns that into a true result.
               val item = database.httpRequestInfoTableQueries.selectHttpRequestInfoByParentId(httpRequestInfo.parentId).executeAsOne()
               // Only url and httpMethod are taken from the argument; all other columns keep their
               // stored values.
               val table = item.copy(url= httpRequestInfo.url, httpMethod = httpRequestInfo.httpMethod)
               database.httpRequestInfoTableQueries.insertHttpRequestInfoTable(table)
               // executeAsOneOrNull throws if more than one row matches the parent id, which also
               // ends in a true result.
               val rowId =  database.httpRequestInfoTableQueries.selectRowIdByParentId(httpRequestInfo.parentId).executeAsOneOrNull()
               rowId?.let {
                    // Old parameters are removed before the new ones are saved, so the stored set
                    // matches the argument.
                    ParameterInfoPersistenceService(database).delete(rowId.toString().plus(HEADER_EXTENSION))
                    ParameterInfoPersistenceService(database).delete(rowId.toString().plus(BODY_EXTENSION))
               }
               // onEach tags each parameter and passes the same list on, and a null list saves an
               // empty one.
               ParameterInfoPersistenceService(database).save(
                    httpRequestInfo.bodyParameters?.onEach { it.httpRequestInfoReference = rowId.toString().plus(BODY_EXTENSION) } ?: emptyList()
               )
               ParameterInfoPersistenceService(database).save(
                    httpRequestInfo.headerParameters?.onEach { it.httpRequestInfoReference = rowId.toString().plus(HEADER_EXTENSION) } ?: emptyList()
               )
               return false
          } catch (e: Exception) {
               e.printStackTrace()
               return true
          }

     }

}
