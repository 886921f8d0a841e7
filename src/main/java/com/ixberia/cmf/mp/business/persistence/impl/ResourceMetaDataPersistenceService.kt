/*
 * Stores and reads the metadata of resources, keyed by the id of the resource each record belongs
 * to, through the generated resourceMetaDataTablesQueries. Saving writes a base row first, reads
 * back the last inserted row id, and uses that id as the key of the type-specific row, so the two
 * inserts must run in that order on the same database. The write methods return true on failure
 * and false on success, printing any exception instead of rethrowing it.
 */
package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.CMFDatabase
import com.ixberia.cmf.mp.business.persistence.mapper.ResourceMetaDataMapper
import com.ixberia.cmf.mp.model.enums.content.ResourceMetaDataType
import com.ixberia.cmf.mp.model.resource.metadata.DimensionMetaData
import com.ixberia.cmf.mp.model.resource.metadata.ResourceMetaData
import kotlinx.coroutines.flow.Flow

class ResourceMetaDataPersistenceService(override var database: CMFDatabase) :
    BasePersistenceServiceImpl<ResourceMetaData, String>() {
    override fun observe(): Flow<List<ResourceMetaData>> {
        TODO("Not yet implemented")
    }

    override fun load(): List<ResourceMetaData> {
        TODO("Not yet implemented")
    }

    /**
     * Gives null when no row matches parentId; executeAsOneOrNull throws if more than one row
     * matches, so at most one metadata record per resource is expected.
     */
    fun loadByParentId(parentId: String): ResourceMetaData? {
        val response = database.resourceMetaDataTablesQueries.selectMetaDataByParentId(parentId)
            .executeAsOneOrNull()
        return if (response != null)
            ResourceMetaDataMapper.mapMetaDataToPoko(response)
        else
            null
    }

    /**
     * The id is the owning resource's id, not a metadata row id, so this removes the metadata
     * stored under that parent.
     */
    override fun delete(id: String): Boolean {
        var error = false
        try {
            database.resourceMetaDataTablesQueries.deleteMetaDataByParentId(id)
        } catch (ex: Exception) {
            error = true
            ex.printStackTrace()
        }
        return error
    }

    override fun deleteAll(): Boolean {
        var error = false
        try {
            database.resourceMetaDataTablesQueries.deleteAllMetaData()
        } catch (ex: Exception) {
            error = true
            ex.printStackTrace()
        }
        return error
    }

    override fun delete(ids: List<String>): Boolean {
        TODO("Not yet implemented")
    }

    override fun save(model: ResourceMetaData): Boolean {
        // metadata without a parent id counts as an error
        var error = true
        try {
            model.parentId?.let { parentId ->
                database.resourceMetaDataTablesQueries.insertBaseMetaData(
                    ResourceMetaDataMapper.mapToBaseMetaDataTable(model, parentId)
                )

                // Row id of the base row just inserted, used as the key that ties the dimension
                // row to it.
                val insertedId = database.resourceMetaDataTablesQueries
                    .lastInsertedRowId()
                    .executeAsOne()

                // Only DimensionMetaData gets a second row; every other type stores just the base
                // row and still counts as success.
                when (model.type) {
                    ResourceMetaDataType.DimensionMetaData -> {
                        database.resourceMetaDataTablesQueries.insertDimensionMetaData(
                            ResourceMetaDataMapper.mapToDimensionMetaDataTable(
                                model as DimensionMetaData,
                                insertedId
                            )
                        )
                    }
                    else -> {
                        // todo add for other meta data types ...
                    }
                }
                error = false
            }
        } catch (ex: Exception) {
            error = true
            ex.printStackTrace()
        }
        return error
    }

}
