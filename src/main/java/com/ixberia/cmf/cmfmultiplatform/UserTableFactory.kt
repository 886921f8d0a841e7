/*
 * Builds a UserTable from five column values whose order and types match SelectUserRowMapper's
 * mapper, so this object can be passed as that mapper.
 */
package com.ixberia.cmf.cmfmultiplatform

import daldebex.UserTable

internal object UserTableFactory : (Long, String, String?, String?, String?) -> UserTable {
  override fun invoke(
    rowId: Long,
    id: String,
    name: String?,
    parentId: String?,
    profilePictureResourceId: String?
  ) = UserTable(rowId, id, name, parentId, profilePictureResourceId)
}
