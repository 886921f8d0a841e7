/*
 * Carries three required profile URIs, for retrieving the profile, updating its data and updating
 * its picture, for the container given by containerId.
 */
package daldebex

public data class UserProfileContainerTable(
  public val rowId: Long,
  public val retrieveUri: String,
  public val dataUpdateUri: String,
  public val pictureUpdateUri: String,
  public val containerId: String
) {
  public override fun toString(): String = """
  |UserProfileContainerTable [
  |  rowId: $rowId
  |  retrieveUri: $retrieveUri
  |  dataUpdateUri: $dataUpdateUri
  |  pictureUpdateUri: $pictureUpdateUri
  |  containerId: $containerId
  |]
  """.trimMargin()
}
