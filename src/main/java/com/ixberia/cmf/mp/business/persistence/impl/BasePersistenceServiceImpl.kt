package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.CMFDatabase
import kotlinx.coroutines.flow.Flow

/**
 * Common form of the persistence services: T is the stored model and ID its key. Writes return
 * true when an error occurred.
 */
abstract class BasePersistenceServiceImpl<T, ID> {
    abstract var database: CMFDatabase

    abstract fun observe(): Flow<List<T>>

    abstract fun load(): List<T>

    abstract fun save(model: T): Boolean

    /**
     * Stops at the first model whose save fails and returns true.
     */
    open fun save(model: List<T>): Boolean = model.any { save(it) }

    abstract fun delete(id: ID): Boolean

    abstract fun delete(ids: List<ID>): Boolean

    abstract fun deleteAll(): Boolean
}
