package com.ixberia.cmf.mp.business.repository.impl

import io.github.aakira.napier.Napier

/**
 * Delete callback for the [ContainerRepositoryImpl.syncContainer]: logs a failed delete.
 */
internal object SyncContainerDeleteCallback : (Boolean) -> Unit {

    override fun invoke(isError: Boolean) {
        if (isError) {
            Napier.e("Could not delete container before saving the synced one")
        }
    }
}
