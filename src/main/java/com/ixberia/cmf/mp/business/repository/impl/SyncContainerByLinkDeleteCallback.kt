package com.ixberia.cmf.mp.business.repository.impl

import io.github.aakira.napier.Napier

/**
 * Delete callback for the [ContainerRepositoryImpl.syncContainerByLink]: logs a failed delete.
 */
internal object SyncContainerByLinkDeleteCallback : (Boolean) -> Unit {

    override fun invoke(isError: Boolean) {
        if (isError) {
            Napier.e("Could not delete container before saving the one synced by link")
        }
    }
}
