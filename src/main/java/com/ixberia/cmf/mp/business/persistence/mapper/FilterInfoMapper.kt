package com.ixberia.cmf.mp.business.persistence.mapper

import com.ixberia.cmf.mp.model.content.filter.FilterInfo
import daldebex.FilterInfoTable

/**
 * Converts filter info rows to FilterInfo objects and back; the values are stored in their own
 * table.
 */
class FilterInfoMapper {

    /**
     * The filter values start empty; the caller adds them.
     */
    fun mapFilterInfoTAbleToFilterInfoPoko(filterInfoTable: FilterInfoTable): FilterInfo {
        return FilterInfo(
            id = filterInfoTable.id,
            name = filterInfoTable.name,
            multiSelect = filterInfoTable.multiSelect,
            ordinal = filterInfoTable.ordinal
        )
    }

    fun mapFilterInfoPokoToFilterInfoTable(filterInfo: FilterInfo): FilterInfoTable {
        return FilterInfoTable(
            0L,
            name = filterInfo.name,
            multiSelect = filterInfo.multiSelect,
            ordinal = filterInfo.ordinal,
            id = filterInfo.id
        )
    }
}
