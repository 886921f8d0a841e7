/*
 * Runs each emitted query for at most one Containers row and forwards that row mapped by the
 * service, or null when no row exists, to the wrapped collector.
 */
package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.mp.model.content.container.Container
import com.squareup.sqldelight.Query
import daldebex.Containers
import kotlinx.coroutines.flow.FlowCollector

class ContainerMappingCollector<T>(
    private val collector: FlowCollector<Container?>,
    private val service: ContainerPersistenceServiceImpl
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        // Per sqldelight, executeAsOneOrNull throws if the query returns more than one row.
        val containerTable = (value as Query<*>).executeAsOneOrNull() as Containers?

        collector.emit(containerTable?.let { service.mapContainer(containerTable) })

    }

}
