/*
 * Persists BaseEvent models in the event table and stores each event's HTTP request info
 * separately, using the event uuid as its parentId. Load drops any event whose request info cannot
 * be found. Save inserts the event row and then saves its request info. deleteAll clears only the
 * event table.
 */
package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.CMFDatabase
import com.ixberia.cmf.mp.business.persistence.mapper.EventMapper
import com.ixberia.cmf.mp.model.analytics.BaseEvent
import kotlinx.coroutines.flow.Flow

class EventPersistenceServiceImpl(override var database: CMFDatabase) : BasePersistenceServiceImpl<BaseEvent, String>() {
    override fun observe(): Flow<List<BaseEvent>> {
        TODO("Not yet implemented")
    }

    override fun load(): List<BaseEvent> {
        // The labeled return makes mapNotNull skip an event that has no stored request info
        // instead of failing the load.
        return database.eventTableQueries.selectBaseEvents().executeAsList().mapNotNull {
            EventMapper.mapBaseEventTableToBaseEvent(it,
                HttpRequestInfoPersistenceServiceImpl(database).loadByParentId(it.uuid)
                    ?: return@mapNotNull null)
        }

    }

    override fun delete(id: String): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteAll(): Boolean {
        return try {
            database.eventTableQueries.deleteBaseEvents()
            false
        } catch (e : Exception) {
            e.printStackTrace()
            true
        }
    }

    override fun delete(ids: List<String>): Boolean {
        TODO("Not yet implemented")
    }

    override fun save(model: BaseEvent): Boolean {
        return try {
            database.eventTableQueries.insertBaseEvent(
                EventMapper.mapBaseEventToBaseEventTable(
                    model
                )
            )
            // Setting parentId to the uuid lets load find this request info again.
            model.httpRequestInfo.parentId = model.uuid
            HttpRequestInfoPersistenceServiceImpl(database).save(model.httpRequestInfo)
            false
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

}
