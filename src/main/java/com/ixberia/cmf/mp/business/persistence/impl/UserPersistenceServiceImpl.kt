/*
 * Maps users between UserTable rows and User objects through UserMapper. The profile picture is
 * loaded by its resource id and attached to the user. Saving writes the picture first and then the
 * user row, keyed by the referenceId it is given.
 */
package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.CMFDatabase
import com.ixberia.cmf.mp.business.persistence.mapper.UserMapper
import com.ixberia.cmf.mp.model.content.user.User
import daldebex.UserTable
import io.github.aakira.napier.Napier

/**
 * Stores users under the id of the container that lists them; the profile picture is stored as a
 * resource. save returns true when an error occurred.
 */
class UserPersistenceServiceImpl(var database: CMFDatabase) {

    companion object {
        val TAG = UserPersistenceServiceImpl::class.simpleName!!
    }

    fun loadById(id: String): User? {
        // executeAsOneOrNull yields null when no row has the id and throws when more than one
        // does.
        return database.userTableQueries.getUserById(id).executeAsOneOrNull()?.let { mapUser(it) }
    }

    fun loadByParentId(parentId: String): List<User> {
        return database.userTableQueries.selectUserByParentId(parentId).executeAsList().map { mapUser(it) }
    }

    fun save(model: User, referenceId: String): Boolean {
        return try {
            // The picture is written before the user row, so a picture can be stored even when the
            // row insert then fails.
            model.profileImage?.let { ResourcePersistenceServiceImpl(database).save(model = it) }
            database.userTableQueries.insertUser(UserMapper().mapPOKOToUserTable(model, referenceId))
            false
        } catch (e: Exception) {
            Napier.e(TAG, e)
            true
        }
    }

    private fun mapUser(userTable: UserTable): User {
        return UserMapper().mapUserTableToPOKO(
            userTable = userTable,
            profilePicture = userTable.profilePictureResourceId?.let {
                ResourcePersistenceServiceImpl(database).loadLeafResourceById(it)
            }
        )
    }
}
