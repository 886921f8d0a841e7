/*
 * Converts users between UserTable rows and User models, storing the profile picture only as its
 * resource id.
 */
package com.ixberia.cmf.mp.business.persistence.mapper

import com.ixberia.cmf.mp.model.content.user.User
import com.ixberia.cmf.mp.model.resource.LeafResource
import daldebex.UserTable

class UserMapper {

    /**
     * Throws if the row's name is null.
     */
    fun mapUserTableToPOKO(userTable: UserTable, profilePicture: LeafResource?): User {
        return User(
            name = userTable.name!!,
            id = userTable.id,
            profileImage = profilePicture
        )
    }

    /**
     * parentId is not part of User, so it stays null unless the caller supplies it.
     */
    fun mapPOKOToUserTable(user: User, parentId: String? = null): UserTable {
        return UserTable(
            0L,
            id = user.id,
            name = user.name,
            parentId = parentId,
            profilePictureResourceId = user.profileImage?.resourceId
        )
    }

}
