/*
 * Each collect call collects the upstream anew through a ContainerMappingCollector, so every query
 * the upstream emits becomes exactly one nullable Container for the downstream collector.
 */
package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.mp.model.content.container.Container
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a sqldelight Container query into a flow of container models
 * */
class ContainerMappingFlow(private val upstream: Flow<Query<*>>,
                           private val service: ContainerPersistenceServiceImpl) : Flow<Container?> {
    override suspend fun collect(collector: FlowCollector<Container?>) {
        upstream.collect(ContainerMappingCollector(collector, service))
    }
}
