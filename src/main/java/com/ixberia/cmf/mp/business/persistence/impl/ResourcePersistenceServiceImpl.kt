/*
 * Reads and writes resources, each stored as a general row in resourceTableQueries plus a leaf or
 * composite row, with leaf metadata handled by a ResourceMetaDataPersistenceService created per
 * use on the same database. Loading maps rows to models, attaches metadata to leaves and fills a
 * composite's children with the leaves whose parent composite id matches it. Saving runs in one
 * database transaction and either updates an existing resource or inserts a new one, saving a
 * composite's children recursively after pointing them at their parent. Boolean results follow the
 * same rule as the other services: true means an error occurred.
 */
package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.CMFDatabase
import com.ixberia.cmf.mp.business.persistence.mapper.ResourceMapper
import com.ixberia.cmf.mp.model.enums.content.ResourceType
import com.ixberia.cmf.mp.model.resource.CompositeResource
import com.ixberia.cmf.mp.model.resource.LeafResource
import com.ixberia.cmf.mp.model.resource.Resource
import kotlinx.coroutines.flow.Flow

class ResourcePersistenceServiceImpl(override var database: CMFDatabase) :
    BasePersistenceServiceImpl<Resource, String>() {
    override fun observe(): Flow<List<Resource>> {
        TODO("Not yet implemented")
    }

    override fun load(): List<Resource> {
        TODO("Not yet implemented")
    }

    /**
     * Stops at the first resource whose save fails and returns true; an empty list returns false.
     */
    override fun save(model: List<Resource>): Boolean {
        var error = false
        model.forEach {
            error = save(it)

            if (error) {
                return true
            }
        }
        return error
    }

    /**
     * Metadata is looked up for every resource type; a composite then gets only its direct leaf
     * children, not nested composites.
     */
    fun loadResourceById(id: String): Resource? {
        var model: Resource? = null
        database.resourceTableQueries.selectResourceById(id).executeAsOneOrNull()?.let { dbModel ->
            val metaData =
                ResourceMetaDataPersistenceService(database).loadByParentId(dbModel.resourceId)
            model = ResourceMapper.mapResourcesToResourcePOKO(dbModel, metaData)
            // model is a var captured by the lambda, so it is not smart-cast and needs the
            // explicit cast and !!.
            if (model?.type == ResourceType.DTOCompositeResource) {
                (model as CompositeResource).children.addAll(
                    loadLeafResourceByCompositeParentId(
                        model!!.resourceId
                    )
                )
            }
        }
        return model
    }

    /**
     * Chooses the offline-only query or the query for all leaves; each returned row costs one
     * extra metadata query.
     */
    fun loadLeafResource(onlyOfflineAvailable: Boolean = false): List<LeafResource> {
        val models = mutableListOf<LeafResource>()
        (if (onlyOfflineAvailable)
            database.resourceTableQueries.selectAllOfflineAvailableLeafResources().executeAsList()
        else
            database.resourceTableQueries.selectAllLeafResources().executeAsList()).forEach { dbModel ->
            val metaData =
                ResourceMetaDataPersistenceService(database).loadByParentId(dbModel.resourceId)
            models.add(ResourceMapper.mapResourcesToResourcePOKO(dbModel, metaData) as LeafResource)
        }
        return models
    }

    /**
     * A null id gives null; otherwise the number is looked up as its decimal string, for example
     * 42L as "42".
     */
    fun loadLeafResourceById(id: Long?): LeafResource? {
        return id?.let {
            loadLeafResourceById(it.toString())
        }
    }

    fun loadLeafResourceById(resourceId: String): LeafResource? {
        var model: LeafResource? = null
        database.resourceTableQueries.selectLeafResourceById(resourceId).executeAsOneOrNull()
            ?.let { dbModel ->
                val metaData =
                    ResourceMetaDataPersistenceService(database).loadByParentId(dbModel.resourceId)
                model = ResourceMapper.mapResourcesToResourcePOKO(dbModel, metaData) as LeafResource
            }
        if (model == null) {
            // todo handle error
        }
        return model
    }

    /**
     * Children are loaded from the leaf rows that name this composite as their parent.
     */
    fun loadCompositeResourceById(id: String): CompositeResource? {
        var model: CompositeResource? = null
        database.resourceTableQueries.selectCompositeResourceById(id).executeAsOneOrNull()
            ?.let { dbModel ->
                // Metadata is not used by CompositeResource
                model = ResourceMapper.mapResourcesToResourcePOKO(dbModel, null) as CompositeResource
                model!!.children.addAll(loadLeafResourceByCompositeParentId(model!!.resourceId))
            }
        if (model == null) {
            // todo handle error
        }
        return model
    }

    /**
     * Runs one metadata query per child row found.
     */
    fun loadLeafResourceByCompositeParentId(parentId: String): List<LeafResource> {
        val models = mutableListOf<LeafResource>()
        database.resourceTableQueries.selectLeafResourceByParentCompositeId(parentId)
            .executeAsList().forEach { dbModel ->
                val metaData =
                    ResourceMetaDataPersistenceService(database).loadByParentId(dbModel.resourceId)
                models.add(ResourceMapper.mapResourcesToResourcePOKO(dbModel, metaData) as LeafResource)
            }
        return models
    }

    /**
     * Loads the resource first to learn its type; an unknown id deletes nothing and returns false.
     */
    override fun delete(id: String): Boolean {
        var error = false
        try {
            val dbResource = loadResourceById(id)
            dbResource?.let { dbModel ->
                when (dbModel.type) {
                    // Children are deleted through this same method before the composite row
                    // itself.
                    ResourceType.DTOCompositeResource -> {
                        (dbResource as CompositeResource).children.forEach {
                            delete(it.resourceId)
                        }
                        database.resourceTableQueries.deleteResourceById(id)
                    }
                    ResourceType.DTOLeafResource -> {
                        database.resourceTableQueries.deleteResourceById(id)
                    }
                    else -> {

                    }
                }
            }
        } catch (ex: Exception) {
            error = true
            ex.printStackTrace()
        }
        return error
    }

    override fun deleteAll(): Boolean {
        TODO("Not yet implemented")
    }

    override fun delete(ids: List<String>): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * All reads and writes below share one transaction; an exception thrown inside it ends the
     * transaction and is caught below, giving true.
     */
    override fun save(model: Resource): Boolean {
        var error = false
        try {
            database.transaction {
                var transactionResult: Any? = null
                // check if element exists
                val existingElement =
                    database.resourceTableQueries.selectResourceTableById(model.resourceId)
                        .executeAsOneOrNull()
                // For an existing resource only ordinal, parent composite id and the offline flag
                // are copied from the model; other general columns keep their stored values.
                existingElement?.let { existing ->
                    // --> update
                    val updatedExisting = existing.copy(
                        ordinal = model.ordinal,
                        parentCompositeResourceId = model.parentCompositeResourceId,
                        offlineAvailabel = model.offlineAvailable
                    ) // here we only change updatable fields not nested on insert e.g. composite children

                    when (model.type) {
                        ResourceType.DTOCompositeResource -> {
                            (model as CompositeResource).let { composite ->
                                composite.children.forEach { compositeChild ->
                                    compositeChild.parentCompositeResourceId = model.resourceId
                                    // Each child's metadata is keyed by the child's own id, so the
                                    // child's save stores it under the right parent.
                                    compositeChild.metadata?.parentId = compositeChild.resourceId
                                    if (save(compositeChild)) error = true
                                }


                                // composites only store the child resourceIds, so the stored composite is updated from the model

                                val updatableDbModel =
                                    database.resourceTableQueries.selectCompositeResourceTableById(
                                        model.resourceId
                                    ).executeAsOne()

                                // Here we apply the updated values from the model to the database element
                                val updatedDbModel = updatableDbModel.copy(
                                    compositeType = composite.compositeType,
                                    childrenIds = composite.children.map { x -> x.resourceId }
                                )

                                // The general row is written from updatedExisting, while
                                // compositeType and childrenIds go into the composite row on the
                                // next line.
                                database.resourceTableQueries.insertResource(updatedExisting) // update everything except composite type and children
                                database.resourceTableQueries.insertCompositeResource(updatedDbModel)

                                // A non-null value marks the update as done so the insert block
                                // further down is skipped.
                                transactionResult = Unit
                            }
                        }
                        ResourceType.DTOLeafResource -> {
                            (model as LeafResource).let { leaf ->
                                val updatableModel =
                                    database.resourceTableQueries.selectLeafResourceTableById(model.resourceId)
                                        .executeAsOne()

                                // Metadata is re-keyed to this leaf before it is saved below.
                                leaf.metadata?.parentId = model.resourceId

                                val updatedDbModel = updatableModel.copy(
                                    fileName = leaf.fileName,
                                    fileGroup = leaf.fileGroup,
                                    fileType = leaf.fileType,
                                    url = leaf.url,
                                    showPreview = leaf.showPreview
                                )

                                // ** start for metadata childs
                                ResourceMetaDataPersistenceService(database).delete(updatableModel.masterResourceId)
                                // ** <- end for metadata childs

                                database.resourceTableQueries.insertResource(updatedExisting) // update everything except nested metadata
                                database.resourceTableQueries.insertLeafResource(updatedDbModel)

                                ResourceMetaDataPersistenceService(database).delete(updatableModel.masterResourceId)

                                // transactionResult becomes the metadata save's Boolean; true or
                                // false, any non-null value skips the insert block.
                                model.metadata?.let {
                                    transactionResult =
                                        ResourceMetaDataPersistenceService(database).save(it)
                                }
                            }
                        }
                        else -> {
                            // todo other resource types --> maybe trigger rollback
                        }
                    }
                }

                // Runs when transactionResult is still null: no stored row existed, or the update
                // path above left it unset.
                transactionResult ?: run { // Create element only when the update above was not applied
                    database.resourceTableQueries.insertResource(
                        ResourceMapper.mapPOKOResourceToResourceTable(
                            model
                        )
                    )
                    // The composite row is inserted before its children are saved, and each child
                    // then goes through this method in turn.
                    when (model.type) {
                        ResourceType.DTOCompositeResource -> {
                            database.resourceTableQueries.insertCompositeResource(
                                ResourceMapper.mapPOKOtoCompositeResourceTable(
                                    model as CompositeResource
                                )
                            )

                            model.let {
                                it.children.forEach { compositeChild ->
                                    compositeChild.parentCompositeResourceId = model.resourceId
                                    compositeChild.metadata?.parentId = compositeChild.resourceId
                                    if (save(compositeChild)) error = true
                                }
                            }
                        }
                        ResourceType.DTOLeafResource -> {
                            (model as LeafResource).let {
                                // The leaf's metadata is keyed by the leaf's id before both rows
                                // are written.
                                it.metadata?.parentId = model.resourceId
                                database.resourceTableQueries.insertLeafResource(
                                    ResourceMapper.mapPOKOLeafResourceToLeafResourceTable(
                                        it
                                    )
                                )
                                // A failed metadata save only sets error; it does not throw, so
                                // the rows written before it stay in the transaction.
                                it.metadata?.let { metadata ->
                                    if (ResourceMetaDataPersistenceService(database).save(metadata)) error = true
                                }
                            }
                        }
                        else -> {
                            // todo other resource types --> rollback
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Reached for exceptions from any step, including those raised inside the transaction
            // block.
            error = true
            ex.printStackTrace()
        }

        return error
    }
}
