/*
 * Builds a TabContainerTable from three selected column values, passing them to its constructor in
 * the order received.
 */
package com.ixberia.cmf.cmfmultiplatform

import daldebex.TabContainerTable

internal object SelectTabContainerTableByIdRowMapper : Function3<Long, Long, String, TabContainerTable> {
  public override operator fun invoke(
    rowId: Long,
    selectedTabOrdinal: Long,
    containerId: String
  ): TabContainerTable = TabContainerTable(
      rowId,
      selectedTabOrdinal,
      containerId
  )
}
