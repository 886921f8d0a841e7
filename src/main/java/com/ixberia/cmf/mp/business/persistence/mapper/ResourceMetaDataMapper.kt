/*
 * Converts resource metadata rows to objects and back. A write uses two rows: a base row holding
 * mime type, type and parentId, and a dimension row that points to the base row through baseRef.
 */
package com.ixberia.cmf.mp.business.persistence.mapper

import com.ixberia.cmf.mp.model.enums.content.ResourceMetaDataType
import com.ixberia.cmf.mp.model.resource.metadata.DimensionMetaData
import com.ixberia.cmf.mp.model.resource.metadata.ResourceMetaData
import daldebex.BaseMetaDataTable
import daldebex.DimensionMetaDataTable
import daldebex.MetaData

object ResourceMetaDataMapper {

    /**
     * The when covers every ResourceMetaDataType, so a new type needs a branch here.
     */
    fun mapMetaDataToPoko(metaData: MetaData): ResourceMetaData {
        return when (metaData.type) {
            // DimensionMetaData is currently the only type. parentId is set after the object is
            // built.
            ResourceMetaDataType.DimensionMetaData -> DimensionMetaData(
                mimeType = metaData.mimeType,
                width = metaData.width,
                height = metaData.height
            )
        }.apply { parentId = metaData.parentId }
    }

    fun mapToBaseMetaDataTable(resourceMetaData: ResourceMetaData, parentId: String): BaseMetaDataTable {
        // Written first, because its row id is the baseRef the dimension row needs.
        return BaseMetaDataTable(0L, resourceMetaData.mimeType, resourceMetaData.type, parentId)
    }

    fun mapToDimensionMetaDataTable(dimensionMetaData: DimensionMetaData, baseRef: Long): DimensionMetaDataTable {
        // baseRef must be the id of the base row written before it.
        return DimensionMetaDataTable(0L, dimensionMetaData.width, dimensionMetaData.height, baseRef)
    }
}
