package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.CMFDatabase
import com.ixberia.cmf.mp.model.structure.ContainerLink
import daldebex.ContainerLinkTable
import io.github.aakira.napier.Napier
import java.util.UUID

/**
 * Stores one container link per parent id, its request under the link's own uuidReference. Writes
 * return true when an error occurred.
 */
class ContainerLinkPersistenceServiceImpl(var database: CMFDatabase) {

    companion object {
        val TAG = ContainerLinkPersistenceServiceImpl::class.simpleName!!
    }

    /**
     * Returns null when no link, or no request of the link, is stored under parentId.
     */
    fun loadByParentId(parentId: String): ContainerLink? {
        return database.containerLinkTableQueries.selectContainerLinkByParentId(parentId)
            .executeAsList().lastOrNull()?.let { linkTable ->
                HttpRequestInfoPersistenceServiceImpl(database).loadByParentId(linkTable.uuidReference)
                    ?.let { requestInfo ->
                        ContainerLink(
                            title = linkTable.title,
                            referenceContainerId = linkTable.referenceContainerId,
                            referenceBlockId = linkTable.referenceBlockId,
                            requestInfo = requestInfo,
                            parentId = linkTable.parentId
                        )
                    }
            }
    }

    /**
     * parentId must be set. A link stored before under the same parent id is replaced.
     */
    fun save(model: ContainerLink): Boolean {
        return try {
            database.transaction {
                val parentId = model.parentId!!
                delete(parentId)
                val uuidReference = UUID.randomUUID().toString()
                model.requestInfo.parentId = uuidReference
                HttpRequestInfoPersistenceServiceImpl(database).save(model.requestInfo)
                database.containerLinkTableQueries.insertContainerLink(
                    ContainerLinkTable(
                        0L,
                        title = model.title,
                        referenceContainerId = model.referenceContainerId,
                        referenceBlockId = model.referenceBlockId,
                        uuidReference = uuidReference,
                        parentId = parentId
                    )
                )
            }
            false
        } catch (e: Exception) {
            Napier.e(TAG, e)
            true
        }
    }

    /**
     * Removes the links stored under parentId together with their requests.
     */
    fun delete(parentId: String): Boolean {
        return try {
            database.containerLinkTableQueries.selectuuidReferenceByParentId(parentId).executeAsList()
                .forEach { uuidReference ->
                    HttpRequestInfoPersistenceServiceImpl(database).delete(uuidReference)
                }
            database.containerLinkTableQueries.deleteContainerLinkByParentId(parentId)
            false
        } catch (e: Exception) {
            Napier.e(TAG, e)
            true
        }
    }
}
