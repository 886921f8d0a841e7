/*
 * Maps actions to rows and back. save inserts the base row, reads its rowid with lastInsertedRowId
 * inside the same transaction, and uses it as baseRef in the row of the action's kind. Requests
 * and container links are keyed by a random uuidReference, not by rowid. Loading reads combined
 * Actions rows and rebuilds each action by its type. delete works in the reverse order, removing
 * kind rows, then request and link rows, then base rows.
 */
package com.ixberia.cmf.mp.business.persistence.impl

import com.ixberia.cmf.CMFDatabase
import com.ixberia.cmf.mp.model.content.action.BaseAction
import com.ixberia.cmf.mp.model.content.action.base.CallAction
import com.ixberia.cmf.mp.model.content.action.base.WebAction
import com.ixberia.cmf.mp.model.content.action.http.ContainerAction
import com.ixberia.cmf.mp.model.content.action.http.DynamicRestAction
import com.ixberia.cmf.mp.model.content.action.http.RestAction
import com.ixberia.cmf.mp.model.content.action.http.ScanAction
import com.ixberia.cmf.mp.model.enums.action.Type
import com.ixberia.cmf.mp.model.http.HttpRequestInfo
import daldebex.Actions
import daldebex.BaseActionTable
import daldebex.CallActionTable
import daldebex.ContainerActionTable
import daldebex.DynamicRestActionTable
import daldebex.RestActionTable
import daldebex.ScanActionTable
import daldebex.WebActionTable
import io.github.aakira.napier.Napier
import java.util.UUID

/**
 * Stores actions under the parentId they carry: the base row, the row of the action's kind, and
 * its request or a copy of its container link under the base row's uuidReference, so the action
 * itself is left unchanged. Writes return true when an error occurred.
 */
class ActionPersistenceServiceImpl(var database: CMFDatabase) {

    companion object {
        /**
         * Log tag passed to Napier on failures.
         */
        val TAG = ActionPersistenceServiceImpl::class.simpleName!!
    }

    private val actionTableQueries = database.actionTableQueries

    /**
     * Each call runs in its own transaction, so an exception rolls back all rows of this action
     * and returns true.
     */
    fun save(model: BaseAction): Boolean {
        return try {
            database.transaction {
                // A fresh key per save; requests and container links find their action only
                // through this value.
                val uuidReference = UUID.randomUUID().toString()
                actionTableQueries.insertBaseAction(
                    BaseActionTable(0L, model.name ?: "", model.type, model.parentId, model.icon,
                        model.displayType, uuidReference)
                )
                // Valid only because it runs on the same transaction right after insertBaseAction;
                // another insert in between would change it.
                val baseRef = actionTableQueries.lastInsertedRowId().executeAsOne()
                when (model) {
                    is WebAction -> actionTableQueries.insertWebAction(
                        WebActionTable(0L, model.url, baseRef, model.authType)
                    )
                    is CallAction -> actionTableQueries.insertCallAction(
                        CallActionTable(0L, model.phoneNumber, baseRef)
                    )
                    is RestAction -> {
                        actionTableQueries.insertRestAction(
                            RestActionTable(0L, baseRef, model.confirmationText, model.validUntil,
                                model.validFrom, model.activationType)
                        )
                        saveRequestInfo(model.requestInfo, uuidReference)
                    }
                    is DynamicRestAction -> {
                        actionTableQueries.insertDynamicRestAction(
                            DynamicRestActionTable(0L, model.title, model.currentValue, baseRef)
                        )
                        saveRequestInfo(model.requestInfo, uuidReference)
                    }
                    is ScanAction -> {
                        actionTableQueries.insertScanAction(
                            ScanActionTable(0L, baseRef, model.scanTypes, model.regex)
                        )
                        saveRequestInfo(model.requestInfo, uuidReference)
                    }
                    is ContainerAction -> {
                        actionTableQueries.insertContainerAction(ContainerActionTable(0L, baseRef))
                        // The link is saved under uuidReference; mapAction loads it by that key
                        // and clears the parentId again.
                        ContainerLinkPersistenceServiceImpl(database)
                            .save(model.containerLink.copy(parentId = uuidReference))
                    }
                }
            }
            false
        } catch (e: Exception) {
            Napier.e(TAG, e)
            true
        }
    }

    /**
     * The list is the whole set of its parents' actions: what was stored before under those parent
     * ids is removed first.
     */
    fun save(model: List<BaseAction>): Boolean {
        // A null parentId is skipped, so nothing is removed for it. The first failing delete
        // returns true before any save is tried.
        model.map { it.parentId }.distinct().forEach { parentId ->
            if (parentId != null && delete(parentId)) {
                return true
            }
        }
        // Stops at the first failure. For example, with three actions where the second fails, the
        // first stays stored, the third is not tried, and the result is true.
        return model.any { save(it) }
    }

    private fun saveRequestInfo(requestInfo: HttpRequestInfo, uuidReference: String) {
        // The request's parentId is set to the action's key before saving, which links it to the
        // base row.
        requestInfo.parentId = uuidReference
        HttpRequestInfoPersistenceServiceImpl(database).save(requestInfo)
    }

    fun loadActionsByParentId(parentId: String): Set<BaseAction> {
        // toSet drops actions that are equal and keeps the query's row order.
        return actionTableQueries.selectActionByParentId(parentId).executeAsList()
            .map { mapAction(it) }.toSet()
    }

    fun loadActionsByParentId(parentId: String, completion: (Set<BaseAction>) -> Unit) {
        // The completion runs at once on the calling thread.
        completion(loadActionsByParentId(parentId))
    }

    /**
     * With several actions under parentId, the one stored last is returned.
     */
    fun loadActionByParentId(parentId: String): BaseAction? {
        // The set keeps row order, so this is the last row the query returned; null when none.
        return loadActionsByParentId(parentId).lastOrNull()
    }

    fun delete(parentId: String): Boolean {
        return try {
            database.transaction {
                // Kind is not checked: all six kind tables are cleared for each base rowid, and
                // kinds that have no row simply delete nothing.
                actionTableQueries.selectRowIdByParentId(parentId).executeAsList().forEach { baseRef ->
                    actionTableQueries.deleteWebActionByBaseRef(baseRef)
                    actionTableQueries.deleteCallActionByBaseRef(baseRef)
                    actionTableQueries.deleteRestActionByBaseRef(baseRef)
                    actionTableQueries.deleteDynamicRestActionByBaseRef(baseRef)
                    actionTableQueries.deleteContainerActionByBaseRef(baseRef)
                    actionTableQueries.deleteScanActionByBaseRef(baseRef)
                }
                // Read before deleteBaseActionByParentId, because the uuidReferences live in the
                // base rows being removed.
                actionTableQueries.selectUuidReferenceByParentId(parentId).executeAsList()
                    .forEach { uuidReference ->
                        HttpRequestInfoPersistenceServiceImpl(database).delete(uuidReference)
                        ContainerLinkPersistenceServiceImpl(database).delete(uuidReference)
                    }
                actionTableQueries.deleteBaseActionByParentId(parentId)
            }
            false
        } catch (e: Exception) {
            Napier.e(TAG, e)
            true
        }
    }

    private fun mapAction(actions: Actions): BaseAction {
        // The !! fields throw when the row lacks the column its type needs, for example a web
        // action without uri. The exception is not caught here.
        val action = when (actions.type) {
            Type.DTOWebAction -> WebAction(actions.name, actions.icon, actions.displayType,
                url = actions.uri!!, authType = actions.authType!!)
            Type.DTOCallAction -> CallAction(actions.name, actions.icon, actions.displayType,
                phoneNumber = actions.phoneNumber!!)
            Type.DTORestAction -> RestAction(actions.name, actions.icon, actions.displayType,
                requestInfo = loadRequestInfo(actions)!!,
                confirmationText = actions.confirmationText,
                validUntil = actions.validUntil,
                validFrom = actions.validFrom,
                activationType = actions.activationType!!)
            Type.DTODynamicRestAction -> DynamicRestAction(actions.name, actions.icon,
                actions.displayType, requestInfo = loadRequestInfo(actions)!!,
                title = actions.title!!, currentValue = actions.currentValue)
            Type.DTOScanAction -> ScanAction(actions.name, actions.icon, actions.displayType,
                requestInfo = loadRequestInfo(actions)!!, scanTypes = actions.scanTypes!!,
                regex = actions.regex)
            // Clears the parentId that save set to uuidReference, so the loaded link matches the
            // one given to save.
            Type.DTOContainerAction -> ContainerAction(actions.name, actions.icon,
                actions.displayType, containerLink = ContainerLinkPersistenceServiceImpl(database)
                    .loadByParentId(actions.uuidReferenece)!!.copy(parentId = null))
        }
        // Set after construction because the constructors used here take no parentId.
        action.parentId = actions.parentId
        return action
    }

    /**
     * Null when no request is stored under the key; the callers in mapAction then throw through
     * !!.
     */
    private fun loadRequestInfo(actions: Actions): HttpRequestInfo? =
        HttpRequestInfoPersistenceServiceImpl(database).loadByParentId(actions.uuidReferenece)
}
