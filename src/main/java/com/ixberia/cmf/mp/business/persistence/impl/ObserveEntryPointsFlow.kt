/*
 * Adapts a flow of entry point queries into a flow of entry point lists. Each time upstream emits,
 * the query runs and every row is paired with the link stored under ENTRYPOINT_PREFIX plus the
 * row's id.
 */
package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.mp.business.persistence.mapper.EntryPointMapper
import com.ixberia.cmf.mp.model.structure.EntryPoint
import com.squareup.sqldelight.Query
import daldebex.EntryPointTable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each run of the entry point query to the entry points with their container links.
 */
class ObserveEntryPointsFlow(
    private val upstream: Flow<Query<EntryPointTable>>,
    private val service: EntryPointPersistenceServiceImpl
) : Flow<List<EntryPoint>> {
    override suspend fun collect(collector: FlowCollector<List<EntryPoint>>) {
        upstream.collect { query ->
            collector.emit(query.executeAsList().map {
                // The !! means that a row without a loadable link makes collection throw.
                EntryPointMapper.mapEntryPointTableToEntryPointPoko(
                    it,
                    ContainerLinkPersistenceServiceImpl(service.database)
                        .loadByParentId(EntryPointPersistenceServiceImpl.ENTRYPOINT_PREFIX + it.id)!!
                )
            })
        }
    }
}
