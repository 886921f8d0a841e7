/*
 * Declares the user operations: four reads, by parentId, by id, by name or for all users, each in
 * a mapper overload and a UserTable overload. It also declares an insert, deletes by id or for all
 * users, and a last-row-id read.
 */
package daldebex

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface UserTableQueries : Transacter {
  public fun lastInsetedRowId(): Query<Long>

  /**
   * The mapper takes the five columns in UserTable's constructor order, so ::UserTable reproduces
   * the plain overload; T : Any means the mapper may not return null.
   */
  public fun <T : Any> selectUserByParentId(parentId: String?, mapper: (
    rowId: Long,
    id: String,
    name: String?,
    parentId: String?,
    profilePictureResourceId: String?
  ) -> T): Query<T>

  public fun selectUserByParentId(parentId: String?): Query<UserTable>

  public fun <T : Any> getAllUsers(mapper: (
    rowId: Long,
    id: String,
    name: String?,
    parentId: String?,
    profilePictureResourceId: String?
  ) -> T): Query<T>

  public fun getAllUsers(): Query<UserTable>

  public fun <T : Any> getUserById(userId: String, mapper: (
    rowId: Long,
    id: String,
    name: String?,
    parentId: String?,
    profilePictureResourceId: String?
  ) -> T): Query<T>

  /**
   * executeAsOneOrNull on this Query gives null when no user matches, whereas executeAsOne throws
   * in that case.
   */
  public fun getUserById(userId: String): Query<UserTable>

  public fun <T : Any> getUserByName(name: String?, mapper: (
    rowId: Long,
    id: String,
    name: String?,
    parentId: String?,
    profilePictureResourceId: String?
  ) -> T): Query<T>

  public fun getUserByName(name: String?): Query<UserTable>

  public fun insertUser(userTable: UserTable): Unit

  public fun deleteUserById(id: String): Unit

  public fun deleteAllUsers(): Unit
}
