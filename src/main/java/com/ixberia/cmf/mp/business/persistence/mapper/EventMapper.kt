package com.ixberia.cmf.mp.business.persistence.mapper

import com.ixberia.cmf.mp.model.analytics.BaseEvent
import com.ixberia.cmf.mp.model.http.HttpRequestInfo
import daldebex.BaseEventTable

object EventMapper {

    fun mapBaseEventTableToBaseEvent(baseEventTable: BaseEventTable, httpRequestInfo: HttpRequestInfo): BaseEvent {
        return BaseEvent(
            uuid = baseEventTable.uuid,
            httpRequestInfo = httpRequestInfo
        )
    }

    /**
     * The request is not part of this row; it is stored under the event's uuid.
     */
    fun mapBaseEventToBaseEventTable(baseEvent: BaseEvent): BaseEventTable {
        return BaseEventTable(0L, uuid = baseEvent.uuid)
    }
}
