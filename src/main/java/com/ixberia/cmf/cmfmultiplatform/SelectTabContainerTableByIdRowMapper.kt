package com.ixberia.cmf.cmfmultiplatform

import daldebex.TabContainerTable

/**
 * Builds a row from its three columns, passed straight through in declaration order.
 */
internal object SelectTabContainerTableByIdRowMapper : Function3<Long, Long, String, TabContainerTable> {
  public override operator fun invoke(
    id: Long,
    tabCompetencyId: Long,
    containerId_: String
  ): TabContainerTable = TabContainerTable(
      id,
      tabCompetencyId,
      containerId_
  )
}
