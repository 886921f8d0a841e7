/*
 * Holds one combined action row: seven non-null base values, followed by nullable groups for each
 * action kind, each group with its own row id and a baseRef-style column. selectAllActions and
 * selectActionByParentId return this type when no mapper is given. Its toString prints each value
 * on its own line.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.action.ActivationType
import com.ixberia.cmf.mp.model.enums.action.DisplayType
import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.action.ScanTypes
import com.ixberia.cmf.mp.model.enums.action.Type
import com.ixberia.cmf.mp.model.enums.system.AuthType

/**
 * As a data class, equals and hashCode cover all 30 properties. scanTypes is compared by list
 * contents, so two rows holding equal lists are equal.
 */
data class Actions(
    val rowId: kotlin.Long,
    val name: kotlin.String,
    val type: Type,
    val parentId: kotlin.String?,
    val icon: Icon,
    val displayType: DisplayType,
    val uuidReferenece: kotlin.String,
    val rowIdWeb: kotlin.Long?,
    val uri: kotlin.String?,
    val baseRef: kotlin.Long?,
    val authType: AuthType?,
    val rowIdCall: kotlin.Long?,
    val phoneNumber: kotlin.String?,
    val baseRef_: kotlin.Long?,
    val rowIdDynamicRest: kotlin.Long?,
    val title: kotlin.String?,
    val currentValue: kotlin.String?,
    val baseRef__: kotlin.Long?,
    val rowIdRest: kotlin.Long?,
    val baseRef___: kotlin.Long?,
    val confirmationText: kotlin.String?,
    val validUntil: kotlin.String?,
    val validFrom: kotlin.String?,
    val activationType: ActivationType?,
    val rowIdContainer: kotlin.Long?,
    val baseRef____: kotlin.Long?,
    val rowIdScan: kotlin.Long?,
    val baseRef_____: kotlin.Long?,
    val scanTypes: List<ScanTypes>?,
    val regex: kotlin.String?
) {
    /**
     * trimMargin strips each line up to and including its leading bar, so a rowId of 5 prints as
     * two spaces followed by rowId: 5, and a null value prints as null.
     */
    override fun toString(): String = """
  |Actions [
  |  rowId: $rowId
  |  name: $name
  |  type: $type
  |  parentId: $parentId
  |  icon: $icon
  |  displayType: $displayType
  |  uuidReferenece: $uuidReferenece
  |  rowIdWeb: $rowIdWeb
  |  uri: $uri
  |  baseRef: $baseRef
  |  authType: $authType
  |  rowIdCall: $rowIdCall
  |  phoneNumber: $phoneNumber
  |  baseRef_: $baseRef_
  |  rowIdDynamicRest: $rowIdDynamicRest
  |  title: $title
  |  currentValue: $currentValue
  |  baseRef__: $baseRef__
  |  rowIdRest: $rowIdRest
  |  baseRef___: $baseRef___
  |  confirmationText: $confirmationText
  |  validUntil: $validUntil
  |  validFrom: $validFrom
  |  activationType: $activationType
  |  rowIdContainer: $rowIdContainer
  |  baseRef____: $baseRef____
  |  rowIdScan: $rowIdScan
  |  baseRef_____: $baseRef_____
  |  scanTypes: $scanTypes
  |  regex: $regex
  |]
  """.trimMargin()
}
