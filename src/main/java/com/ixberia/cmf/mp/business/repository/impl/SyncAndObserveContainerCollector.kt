package com.ixberia.cmf.mp.business.repository.impl

import com.ixberia.cmf.mp.model.content.container.Container

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for the [ContainerRepositoryImpl.syncAndObserveContainer].
 *
 * This will collect all properties of the [Container] (Generic for all containers)
 *
 * @param collector The downstream collector the loaded, non-null containers are emitted to
 * @param repository The instance of the current implementation
 */
internal class SyncAndObserveContainerCollector(
    private val collector: FlowCollector<Container>,
    private val repository: ContainerRepositoryImpl
) : FlowCollector<Container?> {

    override suspend fun emit(value: Container?) {
        // Auxiliary fields are loaded before the container is forwarded, so downstream never sees
        // a partly loaded container.
        val observeContainer = value?.let { container ->
            repository.loadAuxiliaryContainerFields(container)
        }
        // Nulls are dropped here to satisfy the non-null Flow<Container> type, so downstream
        // simply gets no emission.
        if (observeContainer != null) {
            collector.emit(observeContainer)
        }
    }
}
