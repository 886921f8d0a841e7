/*
 * Splits a Resource into a common ResourceTable row plus a leaf or composite row. The leaf or
 * composite row is tied to the common one by masterResourceId equal to resourceId. Reading goes
 * the other way: a joined Resources row is turned back into a leaf or composite object, chosen by
 * its type.
 */
package com.ixberia.cmf.mp.business.persistence.mapper

import com.ixberia.cmf.mp.model.enums.content.ResourceType
import com.ixberia.cmf.mp.model.resource.CompositeResource
import com.ixberia.cmf.mp.model.resource.LeafResource
import com.ixberia.cmf.mp.model.resource.Resource
import com.ixberia.cmf.mp.model.resource.metadata.ResourceMetaData
import daldebex.CompositeResourceTable
import daldebex.LeafResourceTable
import daldebex.ResourceTable
import daldebex.Resources

object ResourceMapper {

    /**
     * A composite comes back without children; the caller loads them by their parent composite id.
     */
    fun mapResourcesToResourcePOKO(resources: Resources, metaData: ResourceMetaData?): Resource {
        // The when must cover every ResourceType, so a new type needs a branch here.
        return when (resources.type) {
            // fileGroup and url must be non-null for a leaf, or !! throws. A null showPreview
            // becomes false.
            ResourceType.DTOLeafResource -> LeafResource(
                resourceId = resources.resourceId,
                ordinal = resources.ordinal,
                parentCompositeResourceId = resources.parentCompositeResourceId,
                offlineAvailable = resources.offlineAvailabel,
                fileGroup = resources.fileGroup!!,
                fileName = resources.fileName,
                fileType = resources.fileType,
                url = resources.url!!,
                thumbnailURL = resources.thumbnailURL,
                showPreview = resources.showPreview ?: false,
                name = resources.name,
                metadata = metaData
            )
            // compositeType must be non-null for a composite, or !! throws.
            ResourceType.DTOCompositeResource -> CompositeResource(
                resourceId = resources.resourceId,
                ordinal = resources.ordinal,
                parentCompositeResourceId = resources.parentCompositeResourceId,
                offlineAvailable = resources.offlineAvailabel,
                compositeType = resources.compositeType!!
            )
        }
    }

    fun mapPOKOResourceToResourceTable(resource: Resource): ResourceTable {
        // Only the fields that both kinds share are written here. type decides which branch a
        // later read takes.
        return ResourceTable(
            resourceId = resource.resourceId,
            parentCompositeResourceId = resource.parentCompositeResourceId,
            offlineAvailabel = resource.offlineAvailable,
            ordinal = resource.ordinal,
            type = resource.type
        )
    }

    fun mapPOKOLeafResourceToLeafResourceTable(leafResource: LeafResource): LeafResourceTable {
        // masterResourceId links this row to the ResourceTable row with the same resourceId.
        // Metadata is not part of this row.
        return LeafResourceTable(
            fileGroup = leafResource.fileGroup,
            fileName = leafResource.fileName,
            fileType = leafResource.fileType,
            url = leafResource.url,
            thumbnailURL = leafResource.thumbnailURL,
            masterResourceId = leafResource.resourceId,
            showPreview = leafResource.showPreview,
            name = leafResource.name
        )
    }

    /**
     * Only the ids of the children are kept in this row.
     */
    fun mapPOKOtoCompositeResourceTable(compositeResource: CompositeResource): CompositeResourceTable {
        return CompositeResourceTable(
            compositeType = compositeResource.compositeType,
            childrenIds = compositeResource.children.map { it.resourceId },
            masterResourceId = compositeResource.resourceId
        )
    }
}
