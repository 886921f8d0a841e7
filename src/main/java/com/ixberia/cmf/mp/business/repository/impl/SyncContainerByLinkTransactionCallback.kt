package com.ixberia.cmf.mp.business.repository.impl

import com.ixberia.cmf.mp.model.RestResult
import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.structure.ContainerLink
import com.squareup.sqldelight.TransactionWithReturn

import io.github.aakira.napier.Napier

/**
 * Transaction callback for the [ContainerRepositoryImpl.syncContainerByLink].
 *
 * This will update the fetched container, delete the stored container referenced by the
 * [ContainerLink], if it exists, save the fetched container and return the save result
 */
internal class SyncContainerByLinkTransactionCallback(
    val repository: ContainerRepositoryImpl,
    val containerResult: RestResult<Container>,
    val containerLink: ContainerLink
) : ((TransactionWithReturn<Boolean>) -> Boolean) {

    override fun invoke(transactionWithReturn: TransactionWithReturn<Boolean>): Boolean {

        // The update runs before the delete and save, all within the same transaction.
        repository.updateContainer(containerResult.returnObject)

        if (repository.checkContainerExistenceById(
                containerLink.referenceContainerId
            )
        ) {
            // The delete is skipped when no stored container matches the referenced id.
            repository.deleteContainerById(
                containerLink.referenceContainerId,
                SyncContainerByLinkDeleteCallback
            )
        }

        val saveResult = repository.saveContainer(containerResult.returnObject)

        // A true result is logged at debug level here.
        if (saveResult) {
            Napier.d("Failed to save container: $saveResult")
        }

        // The raw saveContainer result becomes the value of the whole transaction and is not
        // inverted or checked.
        return saveResult
    }
}
