package com.ixberia.cmf.mp.business.repository.impl

import com.ixberia.cmf.mp.model.content.container.Container

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for the [ContainerRepositoryImpl.observeContainer].
 *
 * This will collect all properties of the [Container] (Generic for all containers)
 *
 * @param collector The downstream collector the loaded containers are emitted to
 * @param repository The instance of the current implementation
 */
internal class ObserveContainerCollector(
    private val collector: FlowCollector<Container?>,
    private val repository: ContainerRepositoryImpl
) : FlowCollector<Container?> {

    override suspend fun emit(value: Container?) {
        // A null value skips loading and is passed on as null, so downstream still sees the
        // container is gone. A non-null value is emitted only after its auxiliary fields are
        // loaded.
        val observeContainer = value?.let { container ->
            repository.loadAuxiliaryContainerFields(container)
        }
        collector.emit(observeContainer)
    }
}
