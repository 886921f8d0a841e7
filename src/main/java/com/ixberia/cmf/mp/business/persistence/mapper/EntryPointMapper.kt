/*
 * Converts entry point rows to EntryPoint objects and back. The ordinal is an Int in the row but a
 * Long in the object.
 */
package com.ixberia.cmf.mp.business.persistence.mapper

import com.ixberia.cmf.mp.model.structure.ContainerLink
import com.ixberia.cmf.mp.model.structure.EntryPoint
import daldebex.EntryPointTable

object EntryPointMapper {

    fun mapEntryPointTableToEntryPointPoko(entryPointTable: EntryPointTable, containerLink: ContainerLink): EntryPoint {
        // The caller loads the container link and passes it in.
        return EntryPoint(
            id = entryPointTable.id,
            label = entryPointTable.label,
            ordinal = entryPointTable.ordinal.toLong(),
            moduleType = entryPointTable.moduleType,
            icon = entryPointTable.icon,
            containerLink = containerLink
        )
    }

    /**
     * The container link is not part of this row; it is stored under the entry's own key.
     */
    fun mapEntryPointPokoToEntryPointTable(entryPoint: EntryPoint): EntryPointTable {
        return EntryPointTable(
            0L,
            id = entryPoint.id,
            label = entryPoint.label,
            ordinal = entryPoint.ordinal.toInt(),
            moduleType = entryPoint.moduleType,
            icon = entryPoint.icon
        )
    }
}
