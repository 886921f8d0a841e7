/*
 * Declares the operations on stored actions. Inserts each take one row object, and selects return
 * SQLDelight Query objects, either as Actions rows or through a caller-supplied mapper. Deletes
 * clear a whole kind, or only the rows tied to one baseRef or parentId. Reads by parentId come in
 * three widths: full rows, row ids alone or uuid references alone. Because the interface extends
 * Transacter, a caller can wrap a series of these calls in one transaction block.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.action.ActivationType
import com.ixberia.cmf.mp.model.enums.action.DisplayType
import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.action.ScanTypes
import com.ixberia.cmf.mp.model.enums.action.Type
import com.ixberia.cmf.mp.model.enums.system.AuthType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface ActionTableQueries : Transacter {
    /**
     * Insert calls return Unit, so none of them hands back the new row's id; lastInsertedRowId is
     * the separate Long-valued query here.
     */
    public fun insertBaseAction(action: BaseActionTable): Unit

    public fun insertWebAction(action: WebActionTable): Unit

    public fun insertRestAction(action: RestActionTable): Unit

    public fun insertCallAction(action: CallActionTable): Unit

    public fun insertDynamicRestAction(action: DynamicRestActionTable): Unit

    /**
     * Returns whole rows as Actions, whose constructor takes the same 30 values, of the same types
     * and in the same order, as the mapper overload below.
     */
    public fun selectAllActions(): Query<Actions>

    /**
     * The mapper receives 30 values per row. Only the first seven are non-null, so it must cope
     * with any later value being null. T is bounded by Any, so the mapper cannot return null.
     * ::Actions fits as a mapper because its parameters match in type and order.
     */
    public fun <T : Any> selectAllActions(mapper: (
        rowId: kotlin.Long,
        name: kotlin.String,
        type: Type,
        parentId: kotlin.String?,
        icon: Icon,
        displayType: DisplayType,
        uuidReferenece: kotlin.String,
        rowIdWeb: kotlin.Long?,
        uri: kotlin.String?,
        baseRef: kotlin.Long?,
        authType: AuthType?,
        rowIdCall: kotlin.Long?,
        phoneNumber: kotlin.String?,
        baseRef_: kotlin.Long?,
        rowIdDynamicRest: kotlin.Long?,
        title: kotlin.String?,
        currentValue: kotlin.String?,
        baseRef__: kotlin.Long?,
        rowIdRest: kotlin.Long?,
        baseRef___: kotlin.Long?,
        confirmationText: kotlin.String?,
        validUntil: kotlin.String?,
        validFrom: kotlin.String?,
        activationType: ActivationType?,
        rowIdContainer: kotlin.Long?,
        baseRef____: kotlin.Long?,
        rowIdScan: kotlin.Long?,
        baseRef_____: kotlin.Long?,
        scanTypes: List<ScanTypes>?,
        regex: kotlin.String?
    ) -> T): Query<T>

    /**
     * The parentId argument is nullable. The rows carry the same 30 values as selectAllActions,
     * read through the same two forms.
     */
    public fun selectActionByParentId(parentId: kotlin.String?): Query<Actions>

    public fun <T : Any> selectActionByParentId(parentId: kotlin.String?, mapper: (
        rowId: kotlin.Long,
        name: kotlin.String,
        type: Type,
        parentId: kotlin.String?,
        icon: Icon,
        displayType: DisplayType,
        uuidReferenece: kotlin.String,
        rowIdWeb: kotlin.Long?,
        uri: kotlin.String?,
        baseRef: kotlin.Long?,
        authType: AuthType?,
        rowIdCall: kotlin.Long?,
        phoneNumber: kotlin.String?,
        baseRef_: kotlin.Long?,
        rowIdDynamicRest: kotlin.Long?,
        title: kotlin.String?,
        currentValue: kotlin.String?,
        baseRef__: kotlin.Long?,
        rowIdRest: kotlin.Long?,
        baseRef___: kotlin.Long?,
        confirmationText: kotlin.String?,
        validUntil: kotlin.String?,
        validFrom: kotlin.String?,
        activationType: ActivationType?,
        rowIdContainer: kotlin.Long?,
        baseRef____: kotlin.Long?,
        rowIdScan: kotlin.Long?,
        baseRef_____: kotlin.Long?,
        scanTypes: List<ScanTypes>?,
        regex: kotlin.String?
    ) -> T): Query<T>

    public fun lastInsertedRowId(): Query<kotlin.Long>

    public fun deleteAllWebAction(): Unit

    /**
     * Each ByBaseRef delete takes a non-null Long, unlike the parentId methods, whose argument may
     * be null.
     */
    public fun deleteWebActionByBaseRef(baseRef: kotlin.Long): Unit

    public fun deleteAllCallAction(): Unit

    public fun deleteCallActionByBaseRef(baseRef: kotlin.Long): Unit

    public fun deleteAllRestAction(): Unit

    public fun deleteRestActionByBaseRef(baseRef: kotlin.Long): Unit

    public fun deleteAllDynamicRestAction(): Unit

    public fun deleteDynamicRestActionByBaseRef(baseRef: kotlin.Long): Unit

    public fun deleteAllScanAction(): Unit

    public fun deleteScanActionByBaseRef(baseRef: kotlin.Long): Unit

    public fun deleteAllContainerAction(): Unit

    public fun deleteContainerActionByBaseRef(baseRef: kotlin.Long): Unit

    public fun deleteAllActions(): Unit

    public fun deleteBaseActionByParentId(parentId: kotlin.String?): Unit

    /**
     * Yields only row ids, a narrower read than selectActionByParentId when the other 29 values
     * are not needed.
     */
    public fun selectRowIdByParentId(parentId: kotlin.String?): Query<kotlin.Long>

    public fun selectUuidReferenceByParentId(parentId: kotlin.String?): Query<kotlin.String>

    public fun insertScanAction(action: ScanActionTable): Unit

    /**
     * Scan and container kinds also have the delete pairs above, and their values come last in the
     * 30-value rows, from rowIdContainer through regex.
     */
    public fun insertContainerAction(action: ContainerActionTable): Unit
}
