/*
 * Stores EntryPoint models in the entry point table and keeps each one's container link in a
 * separate store keyed by "entry:" plus the entry point id. Loading attaches the link found under
 * that key. Saving sets the link's parentId to the key, saves the link and then inserts the row.
 * Every write or delete method catches any exception, prints it and returns true, and returns
 * false otherwise.
 */
package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.CMFDatabase
import com.ixberia.cmf.mp.business.persistence.mapper.EntryPointMapper
import com.ixberia.cmf.mp.model.structure.EntryPoint
import com.ixberia.cmf.mp.sqldelight.toFlow
import kotlinx.coroutines.flow.Flow

class EntryPointPersistenceServiceImpl(override var database: CMFDatabase) : BasePersistenceServiceImpl<EntryPoint, String>() {

    override fun observe(): Flow<List<EntryPoint>> {
        return ObserveEntryPointsFlow(
            database.entryPointTablesQueries.selectAllEntryPoints().toFlow(),
            this)
    }

    /**
     * The !! throws if loadByParentId returns null, so a single row without a stored link makes
     * the whole load fail.
     */
    override fun load(): List<EntryPoint> {
        return database.entryPointTablesQueries.selectAllEntryPoints()
            .executeAsList()
            .map {
                EntryPointMapper.mapEntryPointTableToEntryPointPoko(
                    it,
                    ContainerLinkPersistenceServiceImpl(database).loadByParentId(ENTRYPOINT_PREFIX+it.id)!!
                )
            }
    }

    override fun save(model: List<EntryPoint>) : Boolean {
        return try {
            // The queries in this block run in one sqldelight transaction, which is rolled back if
            // the block throws; the exception is then caught below and reported as true.
            database.transaction {
                model.let { entryPoints ->
                    for (entryPoint in entryPoints) {
                        // Deleting by id first makes saving an existing entry point replace its
                        // row rather than add a second one.
                        database.entryPointTablesQueries.deleteEntryPointById(entryPoint.id)
                        // Example: an entry point with id "home" gets the link parentId
                        // "entry:home", the key that load and delete use later.
                        entryPoint.containerLink.parentId = ENTRYPOINT_PREFIX+entryPoint.id
                        ContainerLinkPersistenceServiceImpl(database).save(entryPoint.containerLink)
                        database.entryPointTablesQueries.insertEntryPoint(
                            EntryPointMapper.mapEntryPointPokoToEntryPointTable(
                                entryPoint
                            )
                        )
                    }
                }
            }
            false
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    override fun delete(id: String) : Boolean {
        return try {
            database.entryPointTablesQueries.deleteEntryPointById(id)
            ContainerLinkPersistenceServiceImpl(database).delete(ENTRYPOINT_PREFIX+id)
            false
        } catch (e : Exception) {
            e.printStackTrace()
            true
        }
    }

    override fun deleteAll() : Boolean {
        return try {
            database.entryPointTablesQueries.deleteAllEntryPoints()
            false
        } catch (e : Exception) {
            e.printStackTrace()
            true
        }
    }

    override fun delete(ids: List<String>) : Boolean {
        return try {
            ids.forEach{ id ->
                database.entryPointTablesQueries.deleteEntryPointById(id)
                ContainerLinkPersistenceServiceImpl(database).delete(ENTRYPOINT_PREFIX+id)
            }
            false
        } catch (e : Exception) {
            e.printStackTrace()
            true
        }
    }

    /**
     * Returns null when no entry point has this ordinal; otherwise it attaches the link the same
     * way load does.
     */
    fun loadByOrdinal(ordinal:Int) : EntryPoint? {
        return database.entryPointTablesQueries.selectEntryPointByOrdinal(ordinal).executeAsOneOrNull()?.let {
            EntryPointMapper.mapEntryPointTableToEntryPointPoko(
                it,
                ContainerLinkPersistenceServiceImpl(database).loadByParentId(ENTRYPOINT_PREFIX+it.id)!!
            )
        }
    }

    /**
     * Unlike the list save, this neither deletes an existing row first nor uses a transaction.
     */
    override fun save (model: EntryPoint) : Boolean {
        return try {
            model.containerLink.parentId = ENTRYPOINT_PREFIX+model.id
            ContainerLinkPersistenceServiceImpl(database).save(model.containerLink)
            database.entryPointTablesQueries.insertEntryPoint(
                EntryPointMapper.mapEntryPointPokoToEntryPointTable(
                    model
                )
            )
            false
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    companion object {
        const val ENTRYPOINT_PREFIX ="entry:"
    }
}
