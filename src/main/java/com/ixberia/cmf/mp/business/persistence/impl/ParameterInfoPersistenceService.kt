/*
 * Moves request parameters between ParameterInfoTable rows and ParameterInfo objects. Rows are
 * grouped only by httpRequestInfoReference. So replacing a request's parameters takes
 * delete(reference) followed by save(list), while save on its own adds rows next to the ones
 * already there.
 */
package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.CMFDatabase
import com.ixberia.cmf.mp.model.http.ParameterInfo
import daldebex.ParameterInfoTable
import io.github.aakira.napier.Napier

/**
 * Stores the header and body parameters of requests, keyed by httpRequestInfoReference. Writes
 * return true when an error occurred.
 */
class ParameterInfoPersistenceService(var database: CMFDatabase) {

    companion object {
        val TAG = ParameterInfoPersistenceService::class.simpleName!!
    }

    /**
     * Gives an empty list when nothing is stored under the reference. Each result carries its
     * reference again, so it can be saved back as is.
     */
    fun selectParameterInfoByHttpRequestInfoReference(httpRequestInfoReference: String): List<ParameterInfo> {
        return database.paramterInfoTableQueries
            .selectParameterInfoByHttpRequestInfoReference(httpRequestInfoReference).executeAsList()
            .map { parameterInfoTable ->
                ParameterInfo(
                    key = parameterInfoTable.key,
                    parameterType = parameterInfoTable.parameterType,
                    required = parameterInfoTable.required,
                    value = parameterInfoTable.value
                ).apply { this.httpRequestInfoReference = parameterInfoTable.httpRequestInfoReference }
            }
    }

    /**
     * Each parameter is inserted on its own, outside any transaction of this method. If the third
     * of five inserts throws, the first two stay stored and the result is true.
     */
    fun save(model: List<ParameterInfo>): Boolean {
        return try {
            model.forEach { parameterInfo ->
                database.paramterInfoTableQueries.insertParameterInfo(
                    ParameterInfoTable(
                        0L,
                        key = parameterInfo.key,
                        parameterType = parameterInfo.parameterType,
                        required = parameterInfo.required,
                        value = parameterInfo.value,
                        httpRequestInfoReference = parameterInfo.httpRequestInfoReference
                    )
                )
            }
            false
        } catch (e: Exception) {
            Napier.e(TAG, e)
            true
        }
    }

    /**
     * All parameter rows of the reference are removed. The result is false even when no row
     * matched.
     */
    fun delete(httpRequestInfoReference: String): Boolean {
        return try {
            database.paramterInfoTableQueries
                .deleteParameterInfoByHttpRequestInfoReference(httpRequestInfoReference)
            false
        } catch (e: Exception) {
            Napier.e(TAG, e)
            true
        }
    }

    fun deleteAll(): Boolean {
        return try {
            // Clears the parameters of every request, not of one reference.
            database.paramterInfoTableQueries.deleteAllParamterInfos()
            false
        } catch (e: Exception) {
            Napier.e(TAG, e)
            true
        }
    }
}
