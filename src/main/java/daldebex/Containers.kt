/*
 * Holds one record in which a required identity part (row id, content version, id, title,
 * subtitle, type) is followed by a long run of nullable columns that repeat rowId and containerId
 * names, told apart only by their count of trailing underscores. The record carries no logic
 * beyond the value semantics Kotlin generates for a data class and a hand-written multi-line text
 * form. Callers build it by naming or positioning every parameter, and read it back through
 * properties, copy or destructuring.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.content.ContainerType
import io.islandtime.ZonedDateTime

/**
 * Equality, hashCode, copy and the componentN functions all come from this parameter list, so two
 * instances are equal only when every field matches, lists by their contents. Only the first six
 * parameters are non-null; every later one may be null and is compared as such. Positional calls
 * and destructuring depend on the exact order here, so inserting or moving a parameter shifts
 * every later component, and the near-identical underscore names make such a slip easy to miss.
 * Keep names unchanged, since the toString below prints them verbatim.
 */
data class Containers(
    val rowId: Long,
    val contentVersion: Long,
    val id: String,
    val title: String?,
    val subtitle: String?,
    val type: ContainerType,
    val rowId_: Long?,
    val containerId: String?,
    val rowId__: Long?,
    val structureVersion: Long?,
    val containerId_: String?,
    val rowId___: Long?,
    val uri: String?,
    val ticketCategoryUri: String?,
    val containerId__: String?,
    val rowId____: Long?,
    val containerId___: String?,
    val chatRoomsURL: String?,
    val availableChatPartnersUrl: String?,
    val newOneToOneChatroom: String?,
    val rowId_____: Long?,
    val containerId____: String?,
    val chatRoomURL: String?,
    val rowId______: Long?,
    val retrieveUri: String?,
    val dataUpdateUri: String?,
    val pictureUpdateUri: String?,
    val containerId_____: String?,
    val rowId_______: Long?,
    val creditToken: String?,
    val creditTokenValidUnitl: Long?,
    val creditTokenId: String?,
    val creditValue: Double?,
    val syncTimestamp: Long?,
    val containerId______: String?,
    val rowId________: Long?,
    val containerId_______: String?,
    val rowId_________: Long?,
    val upperMessage: String?,
    val lowerMessage: String?,
    val containerId________: String?,
    val rowId__________: Long?,
    val filterInfoIds: List<String>?,
    val searchFilterInfoId: String?,
    val containerId_________: String?,
    val rowId___________: Long?,
    val questionText: String?,
    val questionResourceId: String?,
    val explanationText: String?,
    val explanationResourceIds: List<String>?,
    val consecutiveCorrectCount: Int?,
    val containerId__________: String?,
    val rowId____________: Long?,
    val waitingTimeBefore: Long?,
    val finishedAt: ZonedDateTime?,
    val signatureIsRequired: Boolean?,
    val signatureIsGiven: Boolean?,
    val unlockedAt: ZonedDateTime?,
    val message: String?,
    val learningGroupContainerId: String?,
    val rowId_____________: Long?,
    val consecutiveCorrectCountToBeLearned: Int?,
    val containerId___________: String?,
    val rowId______________: Long?,
    val maxAttempts: Int?,
    val attemptCount: Int?,
    val percentageNeededToPass: Float?,
    val timeLimitPerQuestion: Long?,
    val containerId____________: String?,
    val rowId_______________: Long?,
    val selectedTabOrdinal: Long?,
    val containerId_____________: String?,
    val rowId________________: Long?,
    val items: List<String>?,
    val containerId______________: String?,
) {
  // Replaces the generated one-line toString. trimMargin removes each line's leading whitespace up
  // to and including the bar, and drops the blank first and last lines, so the result starts with
  // "Containers [", ends with "]", and shows one field per line indented by two spaces. For rowId
  // = 5 and title = null, the lines read "  rowId: 5" and "  title: null". Lists print through
  // their own toString, so items = listOf("a", "b") gives "  items: [a, b]". A new constructor
  // parameter shows up here only if a matching line is added by hand.
  override fun toString(): String = """
  |Containers [
  |  rowId: $rowId
  |  contentVersion: $contentVersion
  |  id: $id
  |  title: $title
  |  subtitle: $subtitle
  |  type: $type
  |  rowId_: $rowId_
  |  containerId: $containerId
  |  rowId__: $rowId__
  |  structureVersion: $structureVersion
  |  containerId_: $containerId_
  |  rowId___: $rowId___
  |  uri: $uri
  |  ticketCategoryUri: $ticketCategoryUri
  |  containerId__: $containerId__
  |  rowId____: $rowId____
  |  containerId___: $containerId___
  |  chatRoomsURL: $chatRoomsURL
  |  availableChatPartnersUrl: $availableChatPartnersUrl
  |  newOneToOneChatroom: $newOneToOneChatroom
  |  rowId_____: $rowId_____
  |  containerId____: $containerId____
  |  chatRoomURL: $chatRoomURL
  |  rowId______: $rowId______
  |  retrieveUri: $retrieveUri
  |  dataUpdateUri: $dataUpdateUri
  |  pictureUpdateUri: $pictureUpdateUri
  |  containerId_____: $containerId_____
  |  rowId_______: $rowId_______
  |  creditToken: $creditToken
  |  creditTokenValidUnitl: $creditTokenValidUnitl
  |  creditTokenId: $creditTokenId
  |  creditValue: $creditValue
  |  syncTimestamp: $syncTimestamp
  |  containerId______: $containerId______
  |  rowId________: $rowId________
  |  containerId_______: $containerId_______
  |  rowId_________: $rowId_________
  |  upperMessage: $upperMessage
  |  lowerMessage: $lowerMessage
  |  containerId________: $containerId________
  |  rowId__________: $rowId__________
  |  filterInfoIds: $filterInfoIds
  |  searchFilterInfoId: $searchFilterInfoId
  |  containerId_________: $containerId_________
  |  rowId___________: $rowId___________
  |  questionText: $questionText
  |  questionResourceId: $questionResourceId
  |  explanationText: $explanationText
  |  explanationResourceIds: $explanationResourceIds
  |  consecutiveCorrectCount: $consecutiveCorrectCount
  |  containerId__________: $containerId__________
  |  rowId____________: $rowId____________
  |  waitingTimeBefore: $waitingTimeBefore
  |  finishedAt: $finishedAt
  |  signatureIsRequired: $signatureIsRequired
  |  signatureIsGiven: $signatureIsGiven
  |  unlockedAt: $unlockedAt
  |  message: $message
  |  learningGroupContainerId: $learningGroupContainerId
  |  rowId_____________: $rowId_____________
  |  consecutiveCorrectCountToBeLearned: $consecutiveCorrectCountToBeLearned
  |  containerId___________: $containerId___________
  |  rowId______________: $rowId______________
  |  maxAttempts: $maxAttempts
  |  attemptCount: $attemptCount
  |  percentageNeededToPass: $percentageNeededToPass
  |  timeLimitPerQuestion: $timeLimitPerQuestion
  |  containerId____________: $containerId____________
  |  rowId_______________: $rowId_______________
  |  selectedTabOrdinal: $selectedTabOrdinal
  |  containerId_____________: $containerId_____________
  |  rowId________________: $rowId________________
  |  items: $items
  |  containerId______________: $containerId______________
  |]
  """.trimMargin()
}
