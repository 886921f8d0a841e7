/*
 * Runs inside a database transaction to replace a stored container: it deletes the container the
 * link references if one is stored, then saves the fetched container and logs the outcome.
 */
package com.ixberia.cmf.mp.business.repository.impl

import com.ixberia.cmf.mp.model.RestResult
import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.structure.ContainerLink
import com.squareup.sqldelight.TransactionWithoutReturn

import io.github.aakira.napier.Napier

/**
 * Transaction callback for the [ContainerRepositoryImpl.syncContainer].
 *
 * This will delete the stored container referenced by the [ContainerLink], if it exists,
 * and save the fetched container
 */
internal class SyncContainerTransactionCallback(
    val repository: ContainerRepositoryImpl,
    val containerReference: ContainerLink,
    val containerResult: RestResult<Container>,
) :
    ((TransactionWithoutReturn) -> Unit) {

    override fun invoke(transaction: TransactionWithoutReturn) {

        // The existence check means the delete only runs when a container with the referenced id
        // is stored.
        if (repository.checkContainerExistenceById(
                containerReference.referenceContainerId
            )
        ) {
            repository.deleteContainerById(
                containerReference.referenceContainerId,
                SyncContainerDeleteCallback
            )
        }

        // The save comes after the delete within the same transaction.
        if (repository.saveContainer(containerResult.returnObject)) {
            Napier.e("Could not save container!")
        } else {
            Napier.i("Container saved")
        }
    }
}
