package com.ixberia.cmf.mp.business.repository.impl

import com.ixberia.cmf.mp.model.content.container.Container

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for the [ContainerRepositoryImpl.syncAndObserveContainerWrapper].
 *
 * This will collect all properties of the [Container] (Generic for all containers)
 * and wrap the [onChangeCallback] callback
 */
internal class ObserveContainerWrapperCollector(
    private val collector: FlowCollector<Container?>,
    private val repository: ContainerRepositoryImpl,
    private val onChangeCallback: (Container) -> Unit,
) :
    FlowCollector<Container?> {

    override suspend fun emit(value: Container?) {
        // onChangeCallback runs before the downstream emit, only for non-null containers, and
        // always receives the fully loaded instance.
        val observeContainer = value?.let { container ->
            repository
                .loadAuxiliaryContainerFields(container)
                .also(onChangeCallback)
        }
        collector.emit(observeContainer)
    }
}
