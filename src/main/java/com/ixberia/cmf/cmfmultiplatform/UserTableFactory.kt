package com.ixberia.cmf.cmfmultiplatform

import daldebex.UserTable

/**
 * Parameter order matches SelectUserRowMapper's mapper, so this object can be passed to it
 * directly.
 */
internal object UserTableFactory : (Long, String, String?, String?, String?) -> UserTable {
  override fun invoke(
    id: Long,
    id_: String,
    name: String?,
    parentId: String?,
    profilePictureResourceId: String?
  ) = UserTable(id, id_, name, parentId, profilePictureResourceId)
}
