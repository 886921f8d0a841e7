package com.ixberia.cmf.mp.business.repository.impl

import com.ixberia.cmf.mp.model.content.container.Container

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow for the [ContainerRepositoryImpl.syncAndObserveContainer].
 *
 * This will collect all properties of the [Container] (Generic for all containers)
 *
 * @param sourceFlow The source flow whose containers are loaded and filtered
 * @param repository The instance of the current implementation
 */
internal class SyncAndObserveContainerFlow(
    private val sourceFlow: Flow<Container?>,
    private val repository: ContainerRepositoryImpl
) : Flow<Container> {

    /**
     * Each collect call starts a new collection of sourceFlow with a fresh collector. Nothing is
     * shared between collectors.
     */
    override suspend fun collect(collector: FlowCollector<Container>) {
        sourceFlow.collect(
            SyncAndObserveContainerCollector(
                collector,
                repository
            )
        )
    }
}
