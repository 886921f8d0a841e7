/*
 * Carries one user with an optional name, parent and profile picture resource id; UserTableQueries
 * returns this class from each read that takes no mapper.
 */
package daldebex

public data class UserTable(
  public val rowId: Long,
  public val id: String,
  public val name: String?,
  public val parentId: String?,
  public val profilePictureResourceId: String?
) {
  public override fun toString(): String = """
  |UserTable [
  |  rowId: $rowId
  |  id: $id
  |  name: $name
  |  parentId: $parentId
  |  profilePictureResourceId: $profilePictureResourceId
  |]
  """.trimMargin()
}
