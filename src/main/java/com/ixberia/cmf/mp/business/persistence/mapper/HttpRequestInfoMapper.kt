/*
 * Converts HTTP request descriptions to and from HttpRequestInfoTable rows. Header and body
 * parameters are not stored in the row: writing drops them, and reading takes them as already
 * loaded lists.
 */
package com.ixberia.cmf.mp.business.persistence.mapper

import com.ixberia.cmf.mp.model.enums.system.HttpMethod
import com.ixberia.cmf.mp.model.http.HttpRequestInfo
import com.ixberia.cmf.mp.model.http.ParameterInfo
import daldebex.HttpRequestInfoTable
import io.ktor.http.ContentType

object HttpRequestInfoMapper {

    fun mapPokoToTable(httpRequestInfo: HttpRequestInfo): HttpRequestInfoTable {
        return HttpRequestInfoTable(
            0L,
            httpMethod = httpRequestInfo.httpMethod,
            url = httpRequestInfo.url,
            parentId = httpRequestInfo.parentId,
            mediaType = httpRequestInfo.mediaType?.toString()
        )
    }

    /**
     * mediaType round-trips as text through toString and ContentType.parse. parentId is set after
     * construction.
     */
    fun mapTableToPoko(infoTable: HttpRequestInfoTable, headerList: List<ParameterInfo>, bodyList: List<ParameterInfo>): HttpRequestInfo {
        return HttpRequestInfo(
            url = infoTable.url,
            httpMethod = infoTable.httpMethod,
            headerParameters = headerList,
            bodyParameters = bodyList,
            mediaType = infoTable.mediaType?.let { ContentType.parse(it) }
        ).apply { parentId = infoTable.parentId }
    }
}
