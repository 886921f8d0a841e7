/*
 * Copies filter value fields between rows and FilterValue objects.
 */
package com.ixberia.cmf.mp.business.persistence.mapper

import com.ixberia.cmf.mp.model.content.filter.FilterValue
import daldebex.FilterValueTable

/**
 * Converts filter value rows to FilterValue objects and back; each row points to its filter info
 * through the info's rowId.
 */
class FilterValueMapper {

    fun mapFilterValueTableToFilterValuePoko(filterValueTable: FilterValueTable, filterInfoName: String): FilterValue {
        // Only id, displayName, queryParam, ordinal and color reach the object. The row's
        // filterInfoRef is not carried over.
        return FilterValue(
            id = filterValueTable.id,
            displayName = filterValueTable.displayName,
            queryParam = filterValueTable.queryParam,
            ordinal = filterValueTable.ordinal,
            color = filterValueTable.color
        )
    }

    fun mapFilterValuePokoToFilterValueTable(filterValue: FilterValue, filterInfoRef: Long): FilterValueTable {
        // filterInfoRef is passed in by the caller rather than taken from the FilterValue, so the
        // owning filter info row must exist first.
        return FilterValueTable(
            0L,
            id = filterValue.id,
            color = filterValue.color,
            ordinal = filterValue.ordinal,
            displayName = filterValue.displayName,
            queryParam = filterValue.queryParam,
            filterInfoRef = filterInfoRef
        )
    }
}
