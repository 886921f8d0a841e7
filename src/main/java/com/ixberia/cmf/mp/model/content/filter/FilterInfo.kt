package com.ixberia.cmf.mp.model.content.filter

import kotlinx.serialization.Serializable

/**
 * A filter of a menu: its values are chosen one at a time, or several at once when multiSelect is
 * set.
 */
@Serializable
data class FilterInfo(
    val id: String,
    val name: String,
    val multiSelect: Boolean,
    val ordinal: Long,
    val filterValues: MutableList<FilterValue> = mutableListOf()
) {
    val allFilterValues: List<FilterValue> get() = filterValues

    fun addFilterValues(values: List<FilterValue>) {
        filterValues.addAll(values)
    }
}
