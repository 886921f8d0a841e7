package com.ixberia.cmf.mp.business.repository.impl

import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.structure.ContainerLink

import kotlinx.coroutines.CoroutineScope

/**
 * Postponed execution of a block mapper called to after a synchronization of [Container] matching
 * the [ContainerLink] passed in as constructor
 */
internal class SyncAndLoadContainerBlock(
    private val onComplete: (Container) -> Unit,
    private val repository: ContainerRepositoryImpl,
    private val containerReference: ContainerLink
) :
    (suspend CoroutineScope.() -> Unit) {

    /**
     * The scope receiver is not used. onComplete runs only after syncContainer returns. If the
     * sync throws, onComplete is never called.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {

        onComplete(repository.syncContainer(containerReference))
    }
}
