/*
 * Stores content containers in the SQLDelight database and rebuilds them from it. insertContainer
 * writes a master row for any container. It then replaces the container's self and parent links
 * and, by container type, saves that type's own row and its child actions, blocks, menu items,
 * filters, resources, users, tab items and paging links through other persistence services.
 * mapContainer reverses this by reading the master row's links and children and passing them to
 * ContainerMapper. Children are tied to a container by a parent or reference id built from the
 * container id, often with a suffix such as ":SELF" or ":NEXT", so the write side and the read
 * side must use the same suffix. The save and delete methods return false when they finish and
 * true after logging a caught exception.
 */
package com.ixberia.cmf.mp.business.persistence.impl

import co.touchlab.stately.ensureNeverFrozen

import com.ixberia.cmf.CMFDatabase
import com.ixberia.cmf.mp.CFlow
import com.ixberia.cmf.mp.wrap
import com.ixberia.cmf.mp.business.persistence.mapper.ContainerMapper
import com.ixberia.cmf.mp.business.persistence.mapper.TabItemMapper
import com.ixberia.cmf.mp.model.content.action.base.WebAction
import com.ixberia.cmf.mp.model.content.action.http.ContainerAction
import com.ixberia.cmf.mp.model.content.action.http.RestAction
import com.ixberia.cmf.mp.model.content.action.http.ScanAction
import com.ixberia.cmf.mp.model.content.block.menu.MenuItem
import com.ixberia.cmf.mp.model.content.block.menu.MenuItemImpl
import com.ixberia.cmf.mp.model.content.block.menu.PointOfInterestItem
import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.content.container.LearningCardGroupBaseContainer
import com.ixberia.cmf.mp.model.content.container.PaginationContainer
import com.ixberia.cmf.mp.model.content.container.impl.ActionContainer
import com.ixberia.cmf.mp.model.content.container.impl.BlockContainer
import com.ixberia.cmf.mp.model.content.container.impl.ChatContainer
import com.ixberia.cmf.mp.model.content.container.impl.CreditCardContainer
import com.ixberia.cmf.mp.model.content.container.impl.DashboardContainerGroupsAndNews
import com.ixberia.cmf.mp.model.content.container.impl.EmptyContainer
import com.ixberia.cmf.mp.model.content.container.impl.ExamGroupContainer
import com.ixberia.cmf.mp.model.content.container.impl.FeedbackContainer
import com.ixberia.cmf.mp.model.content.container.impl.LearningCardContainer
import com.ixberia.cmf.mp.model.content.container.impl.LearningCardGroupContainer
import com.ixberia.cmf.mp.model.content.container.impl.MenuContainer
import com.ixberia.cmf.mp.model.content.container.impl.PaginationContainerImpl
import com.ixberia.cmf.mp.model.content.container.impl.PointOfInterestContainer
import com.ixberia.cmf.mp.model.content.container.impl.SignatureContainer
import com.ixberia.cmf.mp.model.content.container.impl.SingleChatRoomContainer
import com.ixberia.cmf.mp.model.content.container.impl.TabContainer
import com.ixberia.cmf.mp.model.content.container.impl.UserOverviewContainer
import com.ixberia.cmf.mp.model.content.container.impl.UserProfileContainer
import com.ixberia.cmf.mp.model.content.container.impl.WebContainer
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.resource.LeafResource
import com.ixberia.cmf.mp.model.structure.TabItem
import com.ixberia.cmf.mp.sqldelight.toFlow

import daldebex.Containers

import io.github.aakira.napier.Napier
import io.islandtime.Instant
import io.islandtime.clock.now

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Persistence service for Container models keyed by String id. Most helper services are created
 * fresh for each call on the same database rather than held as fields.
 */
class ContainerPersistenceServiceImpl(
    override var database: CMFDatabase
): BasePersistenceServiceImpl<Container, String>() {

    /**
     * Read once at construction. Code that reads database.containerTableQueries instead sees a
     * later reassignment of the database var, while this field keeps the queries of the first
     * database.
     */
    private val containerTableQueries = database.containerTableQueries
    /**
     * The only helper service kept as a field. Both loadContainer overloads use it to fetch the
     * extra block actions.
     */
    private var actionPersistenceServiceImpl: ActionPersistenceServiceImpl = ActionPersistenceServiceImpl(database)

    /**
     * Stately's ensureNeverFrozen makes this instance throw if it is ever frozen under the
     * Kotlin/Native memory model, so it keeps its mutable state.
     */
    init {
        ensureNeverFrozen()
    }

    companion object {
        /**
         * Class name used as the first argument of the Napier.e calls in the catch blocks below.
         */
        val TAG = ContainerPersistenceServiceImpl::class.simpleName!!

        /**
         * Suffixes appended to a container id to form the parentId of its own links. For container
         * "c1", the self link is stored and loaded under "c1:SELF" and the parent link under
         * "c1:PARENT".
         */
        const val SELF_ID_EXTENSION = ":SELF"
        const val PARENT_ID_EXTENSION = ":PARENT"
        /**
         * Credit card actions are stored under suffixed parent ids, for example "c1:TRANSACTION"
         * and "c1:TRANSFER". This keeps the two apart from each other and from actions stored
         * under the bare id "c1".
         */
        const val CREDIT_TRANSFER_ACTION_EXTENSION = ":TRANSFER"
        const val CREDIT_TRANS_ACTION_EXTENSION = ":TRANSACTION"

        /**
         * Dashboard suffixes. Each is used both as the reference id of one list of menu items and
         * as the parentId of the matching "more" link. For "d1", the groups and their link share
         * "d1:GROUPS".
         */
        const val MORE_GROUPS_ID_EXTENSION = ":GROUPS"
        const val MORE_PINNED_ID_EXTENSION = ":PINNED"
        const val MORE_OTHER_ID_EXTENSION = ":OTHER"

        /** consts for paging **/
        const val PREVIOUS_ID_EXTENSION = ":PREVIOUS"
        /**
         * Paired with PREVIOUS_ID_EXTENSION for the previous and next page links of menu and
         * pagination containers, which are written and read, and of user overview containers,
         * which are read. For "p1" the next link lives under "p1:NEXT".
         */
        const val NEXT_ID_EXTENSIONS = ":NEXT"
    }

    /**
     * Writes one container and everything hanging off it. The steps are: the master row, a
     * replacement of the self and parent links, then the type-specific children and row. Callers
     * such as save and updatePaginationContainer rely on this to overwrite the stored form of a
     * container with the same id.
     */
    private fun insertContainer(container: Container) {
        // SQLDelight runs the body in one transaction. An exception anywhere in it, including a
        // failed cast in the type branches, rolls the writes back and propagates to the caller,
        // where save logs it and returns true.
        database.transaction {
            // The master row is written for every type, including types handled by the empty else
            // branch, which get only this row and their links.
            containerTableQueries.insertMasterContainer(
                ContainerMapper.mapPOKOContainerToContainerMasterTable(
                    container
                )
            )

            // The links are given the suffixed ids before they are saved, because mapContainer
            // looks them up by "<id>:PARENT" and "<id>:SELF". This assigns to the caller's link
            // objects.
            container.parentContainerLink?.parentId =
                container.id + PARENT_ID_EXTENSION

            container.selfContainerLink?.parentId =
                container.id + SELF_ID_EXTENSION

            // Old links under both suffixes are deleted first. A container saved now without a
            // parent or self link therefore reads back with null instead of the link from an
            // earlier save.
            ContainerLinkPersistenceServiceImpl(
                database
            )
                .delete(
                    parentId = container.id + PARENT_ID_EXTENSION
                )

            ContainerLinkPersistenceServiceImpl(
                database
            )
                .delete(
                    parentId = container.id + SELF_ID_EXTENSION
                )

            // A link is saved only when present. Together with the delete above, the stored links
            // always match the container passed in.
            container.parentContainerLink?.let { parentLink ->
                ContainerLinkPersistenceServiceImpl(
                    database
                )
                    .save(
                        model = parentLink
                    )
            }

            container.selfContainerLink?.let { selfLink ->
                ContainerLinkPersistenceServiceImpl(
                    database
                )
                    .save(
                        model = selfLink
                    )
            }



            // Each branch casts the container to the class that matches its type. A container
            // whose type and class disagree throws ClassCastException, which aborts the
            // transaction.
            when(container.type) {
                // Blocks are saved with the container id as their reference. Actions are
                // re-parented to the container id so mapContainer and loadContainer can find them
                // with loadActionsByParentId(container.id).
                ContainerType.DTOBlockContainer -> {
                    BlockPersistenceServiceImpl(
                        database
                    )
                        .save(
                            model = (container as BlockContainer).getBlocks(),
                            containerId = container.id
                        )

                    ActionPersistenceServiceImpl(
                        database
                    )
                        .save(
                            model = container.getActions()
                                .map { action ->
                                    action.parentId = container.id
                                    action
                                },
                        )

                    // The block container row is inserted after its blocks and actions.
                    containerTableQueries.insertBlockContainerTable(
                        ContainerMapper.mapPOKOBlockContainerToBlockContainerTable(
                            blockContainer = container
                        )
                    )
                }

                // The single action is optional. When present it is stored under the bare
                // container id, which mapActionContainerToPoko later reads with
                // loadActionByParentId.
                ContainerType.DTOActionContainer -> {
                    (container as ActionContainer).action?.let { action ->
                        action.parentId = container.id
                        ActionPersistenceServiceImpl(
                            database
                        )
                            .save(
                                model = action,
                            )
                    }

                    // The row is inserted whether or not an action exists.
                    containerTableQueries.insertActionContainer(
                        ContainerMapper.mapPOKOActionContainerToActionContainerTable(
                            actionContainer = container
                        )
                    )
                }

                // Chat, single chat room, feedback and user profile containers have no child
                // records here. Only their own table row is written after the master row.
                ContainerType.DTOChatContainer -> {
                    containerTableQueries.insertChatContainerTable(
                        ContainerMapper.mapPOKOChatContainerToChatContainerTable(
                            chatContainer = container as ChatContainer
                        )
                    )
                }

                ContainerType.DTOSingleChatRoomContainer -> {
                    containerTableQueries.insertSingleChatRoomContainerTable(
                        ContainerMapper.mapPOKOChatContainerToSingleChatRoomContainerTable(
                            singleChatRoomContainer = container as SingleChatRoomContainer
                        )
                    )
                }

                ContainerType.DTOFeedbackContainer -> {
                    containerTableQueries.insertFeedbackContainer(
                        ContainerMapper.mapPOKOFeedbackContainerToFeedbackContainerTable(
                            container as FeedbackContainer
                        )
                    )
                }

                ContainerType.DTOUserProfileContainer -> {
                    containerTableQueries.insertUserProfileContainer(
                        ContainerMapper.mapPOKOUserProfileContainerToUserProfileContainerTable(
                            container as UserProfileContainer
                        )
                    )
                }

                // Both optional actions get suffixed parent ids before saving. For "c1" the
                // transaction action goes under "c1:TRANSACTION" and the transfer action under
                // "c1:TRANSFER", which are the ids mapContainer loads them by.
                ContainerType.DTOCreditCardContainer -> {
                    (container as CreditCardContainer).transactionAction?.parentId =
                        "${container.id}$CREDIT_TRANS_ACTION_EXTENSION"
                    container.transactionAction?.let { action ->
                        ActionPersistenceServiceImpl(
                            database
                        )
                            .save(
                                model = action
                            )
                    }

                    // Same handling for the transfer action, under the other suffix.
                    container.transferAction?.parentId =
                        "${container.id}$CREDIT_TRANSFER_ACTION_EXTENSION"
                    container.transferAction?.let { action ->
                        ActionPersistenceServiceImpl(
                            database
                        )
                            .save(
                                model = action
                            )
                    }

                    // The caller's container is stamped with the current time in milliseconds
                    // since the Unix epoch before it is mapped, so the stored row records the time
                    // of this save.
                    container.syncTimestamp = Instant.now().millisecondOfUnixEpoch

                    containerTableQueries.insertCreditCardContainer(
                        ContainerMapper.mapPOKOCreditCardContainerToCreditCardContainerTable(
                            container
                        )
                    )
                }

                // Each menu item is saved with the container id as its reference id. This matches
                // loadMenuItemsByReferenceId(container.id) in mapContainer.
                ContainerType.DTOMenuContainer -> {
                    (container as MenuContainer).items.forEach { menuItem ->
                        MenuItemPersistenceServiceImpl(
                            database
                        )
                            .save(
                                model = menuItem,
                                referenceId = container.id
                            )
                    }

                    // Actions are optional here. When present they are re-parented to the
                    // container id in place, as in the block branch.
                    container.actions?.let { actions ->
                        ActionPersistenceServiceImpl(
                            database
                        )
                            .save(
                                model = actions
                                    .map { action ->
                                        action.parentId = container.id
                                        action
                                    },
                            )
                    }

                    // Filters are saved only when the list is non-null and non-empty, so an empty
                    // list writes nothing.
                    if (container.filterInfos?.isNotEmpty() == true) {
                        FilterPersistenceServiceImpl(
                            database
                        ).save(
                            model = container.filterInfos
                        )
                    }

                    // The search filter is saved on its own when present. mapContainer reads it
                    // back through the row's searchFilterInfoId.
                    if (container.searchFilterInfo != null) {
                        FilterPersistenceServiceImpl(
                            database
                        ).save(
                            model = container.searchFilterInfo
                        )
                    }
                    // Update-or-insert of the previous page link under "<id>:PREVIOUS". If a link
                    // is already stored there, a copy of it with the new title and requestInfo is
                    // saved. Otherwise previousPage itself is saved.
                    if (container.previousPage != null) {
                        container.previousPage!!.parentId =
                            container.id + PREVIOUS_ID_EXTENSION

                        // success holds the result of saving the updated copy. It is null when
                        // loadByParentId found no stored link, and that null is what triggers the
                        // fallback below.
                        var success = ContainerLinkPersistenceServiceImpl(
                            database
                        ).loadByParentId(
                            parentId = container.id + PREVIOUS_ID_EXTENSION,
                        )?.let { containerLink ->
                            container.previousPage!!.requestInfo.let { requestInfo ->
                                containerLink.copy(
                                    title = container.previousPage!!.title,
                                    requestInfo = requestInfo
                                )
                                    .let { containerLinkMapped ->
                                        containerLinkMapped.parentId =
                                            container.id + PREVIOUS_ID_EXTENSION
                                        // parentId is set again on the copy before saving, so the
                                        // row written carries the suffixed id whatever the copy
                                        // produced for it.
                                        ContainerLinkPersistenceServiceImpl(
                                            database
                                        ).save(
                                            model = containerLinkMapped
                                        )
                                    }
                            }
                        }
                        // No stored link was found, so the incoming page link is saved as it is,
                        // after its parentId was set above.
                        if (success == null) {
                            ContainerLinkPersistenceServiceImpl(
                                database
                            ).save(
                                model = container.previousPage!!
                            )
                        }
                    } else {
                        // With no previous page, the link stored under the suffixed id, e.g.
                        // "m1:PREVIOUS", is deleted.
                        ContainerLinkPersistenceServiceImpl(
                            database
                        ).delete(
                            parentId = container.id + PREVIOUS_ID_EXTENSION
                        )
                    }

                    // The same update-or-insert for the next page link under "<id>:NEXT". For menu
                    // "m1", a stored "m1:NEXT" link keeps its other fields and takes the new title
                    // and requestInfo.
                    if (container.nextPage != null) {
                        container.nextPage!!.parentId =
                            container.id + NEXT_ID_EXTENSIONS

                        var success = ContainerLinkPersistenceServiceImpl(
                            database
                        ).loadByParentId(
                            parentId = container.id + NEXT_ID_EXTENSIONS,
                        )?.let { containerLink ->
                            container.nextPage!!.requestInfo.let { requestInfo ->
                                containerLink.copy(
                                    title = container.nextPage!!.title,
                                    requestInfo = requestInfo
                                )
                                    .let { containerLinkMapped ->
                                        containerLinkMapped.parentId =
                                            container.id + NEXT_ID_EXTENSIONS
                                        ContainerLinkPersistenceServiceImpl(
                                            database
                                        ).save(
                                            model = containerLinkMapped
                                        )
                                    }
                            }
                        }
                        if (success == null) {
                            ContainerLinkPersistenceServiceImpl(
                                database
                            ).save(
                                model = container.nextPage!!
                            )
                        }
                    } else {
                        // Without a next page, any stored "<id>:NEXT" link is removed, so the read
                        // side gets null.
                        ContainerLinkPersistenceServiceImpl(
                            database
                        ).delete(
                            parentId = container.id + NEXT_ID_EXTENSIONS
                        )
                    }

                    // The menu row is written last, after all its children.
                    containerTableQueries.insertMenuContainer(
                        ContainerMapper.mapPOKOMenuContainerToMenuContainerTable(
                            container
                        )
                    )
                }

                // The dashboard row comes first. The three menu item lists are then cleared by
                // their suffixed reference ids and saved again, so items dropped from the new
                // container do not stay under "d1:GROUPS", "d1:PINNED" or "d1:OTHER".
                ContainerType.DTODashboardContainerGroupsAndNews -> {
                    containerTableQueries.insertDashboardOneContainer(
                        ContainerMapper.mapPOKODashboardOneContainerToDashboardOneContainerTable(
                            container = container as DashboardContainerGroupsAndNews
                        )
                    )

                    MenuItemPersistenceServiceImpl(
                        database
                    ).deleteByParentId(
                        referenceId = "${container.id}$MORE_GROUPS_ID_EXTENSION"
                    )
                    MenuItemPersistenceServiceImpl(
                        database
                    ).deleteByParentId(
                        referenceId = "${container.id}$MORE_PINNED_ID_EXTENSION"
                    )
                    MenuItemPersistenceServiceImpl(
                        database
                    ).deleteByParentId(
                        referenceId = "${container.id}$MORE_OTHER_ID_EXTENSION"
                    )

                    // Groups, pinned news and other news go under three separate reference ids, so
                    // each list can be read back on its own.
                    container.groups.forEach { menuItem ->
                        MenuItemPersistenceServiceImpl(
                            database
                        )
                            .save(
                                model = menuItem,
                                referenceId = "${container.id}$MORE_GROUPS_ID_EXTENSION"
                            )
                    }

                    container.pinnedNews.forEach { menuItem ->
                        MenuItemPersistenceServiceImpl(
                            database
                        )
                            .save(
                                model = menuItem,
                                referenceId = "${container.id}$MORE_PINNED_ID_EXTENSION"
                            )
                    }

                    container.otherNews.forEach { menuItem ->
                        MenuItemPersistenceServiceImpl(
                            database
                        )
                            .save(
                                model = menuItem,
                                referenceId = "${container.id}$MORE_OTHER_ID_EXTENSION"
                            )
                    }

                    // The same update-or-insert as the paging links, applied to the "more groups"
                    // link under "<id>:GROUPS". This is the same id used for the group menu items
                    // above.
                    if (container.moreGroupsLink != null) {
                        container.moreGroupsLink.parentId =
                            container.id + MORE_GROUPS_ID_EXTENSION

                        // Here copy runs inside the ?. chain, so success is null exactly when no
                        // link was stored under "<id>:GROUPS".
                        var success = ContainerLinkPersistenceServiceImpl(
                            database
                        ).loadByParentId(
                            parentId = container.id + MORE_GROUPS_ID_EXTENSION,
                        )?.copy(
                            title = container.moreGroupsLink.title,
                            requestInfo = container.moreGroupsLink.requestInfo
                        )
                            ?.let { containerLink ->
                                containerLink.parentId =
                                    container.id + MORE_GROUPS_ID_EXTENSION
                                ContainerLinkPersistenceServiceImpl(
                                    database
                                ).save(
                                    model = containerLink
                                )
                            }

                        // Fallback: the incoming link is saved after its parentId was set above.
                        if (success == null) {
                            ContainerLinkPersistenceServiceImpl(
                                database
                            ).save(
                                model = container.moreGroupsLink
                            )
                        }
                    } else {
                        // With no link, any stored one under "<id>:GROUPS" is deleted.
                        ContainerLinkPersistenceServiceImpl(
                            database
                        ).delete(
                            parentId = container.id + MORE_GROUPS_ID_EXTENSION
                        )
                    }

                    // The pinned news link follows the same pattern under "<id>:PINNED".
                    if (container.morePinnedNews != null) {
                        container.morePinnedNews.parentId =
                            "${container.id}$MORE_PINNED_ID_EXTENSION"

                        var success = ContainerLinkPersistenceServiceImpl(
                            database
                        ).loadByParentId(
                            parentId = container.id + MORE_PINNED_ID_EXTENSION,
                        )?.copy(
                            title = container.morePinnedNews.title,
                            requestInfo = container.morePinnedNews.requestInfo
                        )
                            ?.let { containerLink ->
                                containerLink.parentId =
                                    container.id + MORE_PINNED_ID_EXTENSION
                                ContainerLinkPersistenceServiceImpl(
                                    database
                                ).save(
                                    model = containerLink
                                )
                            }

                        if (success == null) {
                            ContainerLinkPersistenceServiceImpl(
                                database
                            ).save(
                                model = container.morePinnedNews
                            )
                        }
                    } else {
                        ContainerLinkPersistenceServiceImpl(
                            database
                        ).delete(
                            parentId = container.id + MORE_PINNED_ID_EXTENSION
                        )
                    }

                    // The other news link follows the same pattern under "<id>:OTHER".
                    if (container.moreOtherNews != null) {
                        container.moreOtherNews.parentId =
                            "${container.id}$MORE_OTHER_ID_EXTENSION"

                        var success = ContainerLinkPersistenceServiceImpl(
                            database
                        ).loadByParentId(
                            parentId = container.id + MORE_OTHER_ID_EXTENSION,
                        )?.copy(
                            title = container.moreOtherNews.title,
                            requestInfo = container.moreOtherNews.requestInfo
                        )
                            ?.let { containerLink ->
                                containerLink.parentId =
                                    container.id + MORE_OTHER_ID_EXTENSION
                                ContainerLinkPersistenceServiceImpl(
                                    database
                                ).save(
                                    model = containerLink
                                )
                            }

                        if (success == null) {
                            ContainerLinkPersistenceServiceImpl(
                                database
                            ).save(
                                model = container.moreOtherNews
                            )
                        }
                    } else {
                        ContainerLinkPersistenceServiceImpl(
                            database
                        ).delete(
                            parentId = container.id + MORE_OTHER_ID_EXTENSION
                        )
                    }
                }

                // Each tab item is copied with parentId set, so the caller's items are left
                // unchanged. Tab items are read back by that parent id, so the ones stored before
                // under it are removed first.
                ContainerType.DTOTabContainer -> {
                    TabItemPersistenceServiceImpl(database).delete(container.id)
                    (container as TabContainer).tabItems.forEach { tabItem ->
                        val tabItemCopy = tabItem.copy(
                            parentId = container.id
                        )
                        TabItemPersistenceServiceImpl(
                            database
                        ).save(
                            model = tabItemCopy
                        )
                    }
                    // The tab container row, which holds selectedTabOrdinal, is written after the
                    // tab items. updateSelectedTabOrdinalForTabContainer later rewrites this row.
                    database.containerTableQueries.insertTabContainer(
                        ContainerMapper.mapPokoTabContainerToTable(
                            container = container
                        )
                    )
                }

                // Only the web action is stored, under the bare container id. No type-specific row
                // is written in this branch. mapContainer rebuilds the container from the master
                // row and this action.
                ContainerType.DTOWebContainer -> {
                    (container as WebContainer).webAction.parentId = container.id
                    ActionPersistenceServiceImpl(
                        database
                    ).save(
                        model = container.webAction
                    )
                }

                // All actions under the container id are deleted first, because both the next and
                // answer actions are saved under that same id. What mapContainer reads back then
                // comes only from this save.
                ContainerType.DTOLearningCardContainer -> {
                    ActionPersistenceServiceImpl(
                        database
                    ).delete(
                        container.id
                    )
                    (container as LearningCardContainer).nextContainerAction?.let {
                        it.parentId = container.id
                        ActionPersistenceServiceImpl(
                            database
                        ).save(
                            model = it
                        )
                    }
                    container.answerAction?.let {
                        it.parentId = container.id
                        ActionPersistenceServiceImpl(
                            database
                        ).save(
                            model = it
                        )
                    }
                    // Resources are saved by their own ids. mapContainer finds them through
                    // questionResourceId and explanationResourceIds on the learning card row.
                    container.explanationResources.forEach {
                        ResourcePersistenceServiceImpl(
                            database
                        ).save(
                            model = it
                        )
                    }

                    container.questionResource?.let {
                        ResourcePersistenceServiceImpl(
                            database
                        ).save(
                            model = it
                        )
                    }

                    // The answer options are saved as given, with no parent id set in this branch.
                    // mapContainer reads them with loadByParentId(container.id).
                    LearningCardAnswerPersistenceService(
                        database
                    ).save(
                        container.answerOptions
                    )


                    // The learning card row is inserted after all of its children.
                    database.containerTableQueries.insertLearningCardContainer(
                        ContainerMapper.mapPokoLearningCardContainerToTable(
                            container = container
                        )
                    )
                }

                // The optional start action goes under the container id. insertLearningCardGroup
                // then writes the shared base row and the group-specific row.
                ContainerType.DTOLearningCardGroupContainer -> {
                    (container as LearningCardGroupContainer).startLearningCardGroupAction?.let {
                        it.parentId = container.id
                        ActionPersistenceServiceImpl(
                            database
                        ).save(
                            model = it
                        )
                    }

                    insertLearningCardGroup(
                        learningCardGroupContainer = container as LearningCardGroupBaseContainer
                    )
                }

                // Exam groups take the same path as learning card groups. They differ only in the
                // concrete class that insertLearningCardGroup checks.
                ContainerType.DTOExamGroupContainer -> {
                    (container as ExamGroupContainer).startLearningCardGroupAction?.let {
                        it.parentId = container.id
                        ActionPersistenceServiceImpl(
                            database
                        ).save(
                            model = it
                        )
                    }

                    insertLearningCardGroup(
                        learningCardGroupContainer = container as LearningCardGroupBaseContainer
                    )
                }

                // The send action is saved as it is, without assigning its parentId in this
                // branch. mapContainer loads it by the container id and casts it to a non-null
                // ContainerAction.
                ContainerType.DTOSignatureContainer -> {
                    ActionPersistenceServiceImpl(
                        database
                    ).save(
                        (container as SignatureContainer).sendSignatureAction
                    )
                    database.containerTableQueries.insertSignatureContainer(
                        ContainerMapper.mapPOKOContainerToSignatureContainerTable(
                            container = container
                        )
                    )
                }

                // Each point of interest item is re-parented to the container id in place, then
                // all are saved in one call. The read side loads them by that id as menu items.
                ContainerType.DTOPointOfInterestContainer -> {
                    (container as PointOfInterestContainer).pointOfInterestItems.forEach {
                        it.parentId = container.id
                    }
                    MenuItemPersistenceServiceImpl(
                        database
                    ).save(
                        container.pointOfInterestItems
                    )
                }

                // Each user is saved with the container id as its reference, which is the id
                // UserPersistenceServiceImpl.loadByParentId reads back.
                ContainerType.DTOUserOverviewContainer -> {
                    (container as UserOverviewContainer).items.forEach { user ->
                        UserPersistenceServiceImpl(
                            database
                        )
                            .save(
                                model = user,
                                referenceId = container.id
                            )
                    }
                }

                // Pagination containers use the same previous and next link update-or-insert as
                // the menu branch, followed by their own row.
                ContainerType.DTOPaginationContainer -> {
                    if ((container as PaginationContainerImpl).previousPage != null) {
                        container.previousPage!!.parentId =
                            container.id + PREVIOUS_ID_EXTENSION

                        var success = ContainerLinkPersistenceServiceImpl(
                            database
                        ).loadByParentId(
                            parentId = container.id + PREVIOUS_ID_EXTENSION,
                        )?.let { containerLink ->
                            container.previousPage!!.requestInfo.let { requestInfo ->
                                containerLink.copy(
                                    title = container.previousPage!!.title,
                                    requestInfo = requestInfo
                                )
                                    .let { containerLinkMapped ->
                                        containerLinkMapped.parentId =
                                            container.id + PREVIOUS_ID_EXTENSION
                                        ContainerLinkPersistenceServiceImpl(
                                            database
                                        ).save(
                                            model = containerLinkMapped
                                        )
                                    }
                            }
                        }
                        if (success == null) {
                            ContainerLinkPersistenceServiceImpl(
                                database
                            ).save(
                                model = container.previousPage!!
                            )
                        }
                    } else {
                        ContainerLinkPersistenceServiceImpl(
                            database
                        ).delete(
                            parentId = container.id + PREVIOUS_ID_EXTENSION
                        )
                    }

                    if (container.nextPage != null) {
                        container.nextPage!!.parentId =
                            container.id + NEXT_ID_EXTENSIONS

                        var success = ContainerLinkPersistenceServiceImpl(
                            database
                        ).loadByParentId(
                            parentId = container.id + NEXT_ID_EXTENSIONS,
                        )?.let { containerLink ->
                            container.nextPage!!.requestInfo.let { requestInfo ->
                                containerLink.copy(
                                    title = container.nextPage!!.title,
                                    requestInfo = requestInfo
                                )
                                    .let { containerLinkMapped ->
                                        containerLinkMapped.parentId =
                                            container.id + NEXT_ID_EXTENSIONS
                                        ContainerLinkPersistenceServiceImpl(
                                            database
                                        ).save(
                                            model = containerLinkMapped
                                        )
                                    }
                            }
                        }
                        if (success == null) {
                            ContainerLinkPersistenceServiceImpl(
                                database
                            ).save(
                                model = container.nextPage!!
                            )
                        }
                    } else {
                        ContainerLinkPersistenceServiceImpl(
                            database
                        ).delete(
                            parentId = container.id + NEXT_ID_EXTENSIONS
                        )
                    }

                    database.containerTableQueries.insertPaginationContainer(
                        ContainerMapper.mapPOKOPaginationContainerToTable(
                            container
                        )
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Rebuilds a model from one master row. It always loads the self and parent links, then runs
     * the type-specific loads. A list load therefore issues several queries for each row. The when
     * has no else, so every ContainerType value needs a branch here or it stops compiling.
     */
    internal fun mapContainer(container: Containers): Container {
        val selfLink = ContainerLinkPersistenceServiceImpl(
            database
        ).loadByParentId(
            parentId = container.id + SELF_ID_EXTENSION
        )
        val parentLink = ContainerLinkPersistenceServiceImpl(
            database
        ).loadByParentId(
            parentId = container.id + PARENT_ID_EXTENSION
        )
        return when (container.type) {
            // Actions are passed to the mapper from loadActionsByParentId(container.id), which is
            // where the block branch of insertContainer stored them.
            ContainerType.DTOBlockContainer -> {
                ContainerMapper.mapBlockContainerToPoko(
                    container = container,
                    actions = ActionPersistenceServiceImpl(
                        database
                    ).loadActionsByParentId(
                        parentId = container.id
                    ),
                    selfContainerLink = selfLink,
                    parentContainerLink = parentLink
                )
            }
            // loadActionByParentId returns at most one action. A null is passed on when none is
            // stored.
            ContainerType.DTOActionContainer -> {
                ContainerMapper.mapActionContainerToPoko(
                    container = container,
                    action = ActionPersistenceServiceImpl(
                        database
                    ).loadActionByParentId(
                        parentId = container.id
                    ),
                    selfContainerLink = selfLink,
                    parentContainerLink = parentLink
                )
            }
            ContainerType.DTOChatContainer -> {
                ContainerMapper.mapChatContainerToPoko(
                    container = container,
                    selfContainerLink = selfLink,
                    parentContainerLink = parentLink
                )
            }
            ContainerType.DTOFeedbackContainer -> {
                ContainerMapper.mapFeedbackContainerToPoko(
                    container = container,
                    selfContainerLink = selfLink,
                    parentContainerLink = parentLink
                )
            }
            ContainerType.DTOSingleChatRoomContainer -> {
                ContainerMapper.mapSingleChatRoomContainerToPoko(
                    container,
                    selfLink,
                    parentLink
                )
            }
            ContainerType.DTOUserProfileContainer -> {
                ContainerMapper.mapUserProfileContainerToPoko(
                    container = container,
                    selfContainerLink = selfLink,
                    parentContainerLink = parentLink
                )
            }
            // A menu container gathers its items, actions, paging links and filters before
            // mapping.
            ContainerType.DTOMenuContainer -> {
                val menuItems = MenuItemPersistenceServiceImpl(
                    database = database
                ).loadMenuItemsByReferenceId(container.id)
                val actions = ActionPersistenceServiceImpl(
                    database
                ).loadActionsByParentId(parentId = container.id)
                val previousPageLink =
                    ContainerLinkPersistenceServiceImpl(
                        database
                    ).loadByParentId(parentId = container.id + PREVIOUS_ID_EXTENSION)

                val nextPageLink =
                    ContainerLinkPersistenceServiceImpl(
                        database
                    ).loadByParentId(parentId = container.id + NEXT_ID_EXTENSIONS)

                // Filters are loaded from the ids kept on the row. When filterInfoIds is null the
                // mapper gets an empty list, not null.
                val filterInfos = container.filterInfoIds
                    ?.let { ids ->
                        FilterPersistenceServiceImpl(
                            database = database
                        ).loadFiltersByIds(
                            filterIds = ids
                        )
                    }

                // The search filter is loaded only when the row holds its id. Otherwise it is
                // null.
                val searchFilterInfo = container.searchFilterInfoId
                    ?.let { id ->
                        FilterPersistenceServiceImpl(
                            database = database
                        ).loadFilterById(
                            id = id
                        )
                    }

                ContainerMapper.mapMenuContainerToPoko(
                    container = container,
                    items = menuItems,
                    actions = actions,
                    filterInfos = filterInfos ?: emptyList(),
                    searchFilterInfo = searchFilterInfo,
                    selfLink,
                    parentLink,
                    previousPageContainerLink = previousPageLink,
                    nextPageContainerLink = nextPageLink
                )
            }
            // The three "more" links are read under the same suffixed ids that insertContainer
            // wrote them to.
            ContainerType.DTODashboardContainerGroupsAndNews -> {
                val moreGroupsLink = ContainerLinkPersistenceServiceImpl(
                    database
                ).loadByParentId(
                    parentId = "${container.id}$MORE_GROUPS_ID_EXTENSION"
                )

                val morePinnedLink = ContainerLinkPersistenceServiceImpl(
                    database
                ).loadByParentId(
                    parentId = "${container.id}$MORE_PINNED_ID_EXTENSION"
                )

                val moreOtherLink = ContainerLinkPersistenceServiceImpl(
                    database
                ).loadByParentId(
                    parentId = "${container.id}$MORE_OTHER_ID_EXTENSION"
                )

                ContainerMapper.mapDashboardContainerGroupsAndNewsToPoko(
                    container = container,
                    selfContainerLink = selfLink,
                    parentContainerLink = parentLink,
                    moreGroupsLink = moreGroupsLink,
                    morePinnedNewsLink = morePinnedLink,
                    moreOtherNewsLink = moreOtherLink
                )
            }
            // Tab items are read by the container id, matching the delete and the copied parentId
            // in the insert branch.
            ContainerType.DTOTabContainer -> {
                val tabTabContainerItems =
                    TabItemPersistenceServiceImpl(database).loadByParentId(
                        parentId = container.id
                    )

                ContainerMapper.mapTabContainerToPoko(
                    container = container,
                    selfContainerLink = selfLink,
                    parentContainerLink = parentLink,
                    tabItems = tabTabContainerItems
                )
            }
            ContainerType.DTOEmptyContainer -> {
                ContainerMapper.mapEmptyContainerToPoko(
                    container = container,
                    selfContainerLink = selfLink,
                    parentContainerLink = parentLink
                )
            }
            // Either action may be absent.
            ContainerType.DTOCreditCardContainer -> {
                // The casts to nullable types let a missing action pass as null. A stored action
                // of another class throws ClassCastException.
                ContainerMapper.mapCreditCardContainerTableToPoko(
                    container = container,
                    selfContainerLink = selfLink,
                    parentContainerLink = parentLink,
                    transactionAction = ActionPersistenceServiceImpl(database).loadActionByParentId(
                        parentId = container.id + CREDIT_TRANS_ACTION_EXTENSION
                    ) as ContainerAction?,
                    transferAction = ActionPersistenceServiceImpl(database).loadActionByParentId(
                        parentId = container.id + CREDIT_TRANSFER_ACTION_EXTENSION
                    ) as ScanAction?
                )
            }
            // When no action is stored, an EmptyContainer is returned with the same id, texts,
            // links and type, so its type still reads DTOWebContainer. A stored action that is not
            // a WebAction throws at the cast.
            ContainerType.DTOWebContainer -> {
                ActionPersistenceServiceImpl(
                    database = database
                ).loadActionByParentId(
                    parentId = container.id
                )?.let { action ->
                    ContainerMapper.mapWebContainerToPoko(
                        container = container,
                        action = action as WebAction,
                        selfContainerLink = selfLink,
                        parentContainerLink = parentLink
                    )
                } ?: EmptyContainer(
                    contentVersion = container.contentVersion,
                    id = container.id,
                    title = container.title,
                    subtitle = container.subtitle,
                    type = container.type,
                    parentContainerLink = parentLink,
                    selfContainerLink = selfLink
                )
            }
            ContainerType.DTOLearningCardContainer -> {
                // Answer options, the question resource and explanation resources are loaded
                // before the single action.
                val learningCardAnswerSet =
                    LearningCardAnswerPersistenceService(
                        database = database
                    ).loadByParentId(parentId = container.id)

                val questionResource =
                    container.questionResourceId?.let { it ->
                        ResourcePersistenceServiceImpl(
                            database = database
                        ).loadLeafResourceById(
                            resourceId = it
                        )
                    }

                // Explanation resources are looked up one id at a time. Ids with no stored
                // resource are skipped, so the list can be shorter than the id list, and it is
                // empty when the ids are null.
                val explanationResources = mutableListOf<LeafResource>()
                container.explanationResourceIds?.forEach { resourceId ->
                    ResourcePersistenceServiceImpl(
                        database = database
                    ).loadLeafResourceById(
                        resourceId = resourceId
                    )?.let {
                        explanationResources.add(it)
                    }
                }

                // At most one action is read for the card. A RestAction becomes answerAction.
                // Any other ContainerAction becomes nextContainerAction. Any other kind of action
                // leaves both null.
                val action = ActionPersistenceServiceImpl(database = database).loadActionByParentId(
                    parentId = container.id
                )
                // Example: a stored RestAction gives answerAction = that action and
                // nextContainerAction = null. A stored ContainerAction that is not a RestAction
                // gives the reverse.
                val restAction = action as? RestAction
                val containerAction = if (restAction != null) null else action as? ContainerAction

                ContainerMapper.mapLearningCardContainerToPoko(
                    container = container,
                    selfContainerLink = selfLink,
                    parentContainerLink = parentLink,
                    answerAction = restAction,
                    nextContainerAction = containerAction,
                    questionResource = questionResource,
                    explanationResources = explanationResources,
                    answerOptionList = learningCardAnswerSet
                )
            }

            ContainerType.DTOLearningCardGroupContainer -> {
                // The start action is read from the container id. The nullable cast lets a group
                // without one map with null.
                val createAction = ActionPersistenceServiceImpl(database = database).loadActionByParentId(
                    parentId = container.id
                )

                ContainerMapper.mapLearningCardGroupContainerToPoko(
                    container = container,
                    selfContainerLink = selfLink,
                    parentContainerLink = parentLink,
                    startLearningCardGroupAction = createAction as ContainerAction?
                )
            }

            ContainerType.DTOExamGroupContainer -> {
                // Exam groups read their start action the same way and use the exam group mapper.
                val createAction = ActionPersistenceServiceImpl(database = database).loadActionByParentId(
                    parentId = container.id
                )

                ContainerMapper.mapLearningExamGroupContainerToPoko(
                    container = container,
                    selfContainerLink = selfLink,
                    parentContainerLink = parentLink,
                    startLearningCardGroupAction = createAction as ContainerAction?
                )
            }
            ContainerType.DTOSignatureContainer -> {
                // The cast is to a non-null type, so this branch throws when no action is stored
                // or the stored one is not a ContainerAction.
                val action = ActionPersistenceServiceImpl(database = database).loadActionByParentId(
                    parentId = container.id
                )

                ContainerMapper.mapSignatureContainerTableToPoko(
                    container = container,
                    selfContainerLink = selfLink,
                    parentContainerLink = parentLink,
                    sendSignatureContainerAction = action as ContainerAction
                )
            }
            ContainerType.DTOPointOfInterestContainer -> {
                // filterIsInstance keeps only PointOfInterestItem entries. Any other menu item
                // kind stored under the id is dropped.
                val poiItems = MenuItemPersistenceServiceImpl(
                    database = database
                ).loadMenuItemsByReferenceId(
                    container.id
                ).filterIsInstance<PointOfInterestItem>()

                ContainerMapper.mapPointOfInterestContainerTableToPoko(
                    container = container,
                    selfContainerLink = selfLink,
                    parentContainerLink = parentLink,
                    pointOfInterestList = poiItems
                )
            }

            ContainerType.DTOUserOverviewContainer -> {
                // User overview containers read previous and next links under the same paging
                // suffixes.
                val previousPageLink =
                    ContainerLinkPersistenceServiceImpl(
                        database
                    ).loadByParentId(parentId = container.id + PREVIOUS_ID_EXTENSION)

                val nextPageLink =
                    ContainerLinkPersistenceServiceImpl(
                        database
                    ).loadByParentId(parentId = container.id + NEXT_ID_EXTENSIONS)

                // Users come from the reference id that the user overview insert branch saved them
                // with.
                val users = UserPersistenceServiceImpl(
                    database = database
                ).loadByParentId(
                    parentId = container.id
                )

                ContainerMapper.mapUserOverviewContainerToPoko(
                    container = container,
                    users = users,
                    selfContainerLink = selfLink,
                    parentContainerLink = parentLink,
                    previousPageContainerLink = previousPageLink,
                    nextPageContainerLink = nextPageLink
                )
            }

            ContainerType.DTOPaginationContainer -> {
                // Pagination containers read their paging links the same way.
                val previousPageLink =
                    ContainerLinkPersistenceServiceImpl(
                        database
                    ).loadByParentId(parentId = container.id + PREVIOUS_ID_EXTENSION)

                val nextPageLink =
                    ContainerLinkPersistenceServiceImpl(
                        database
                    ).loadByParentId(parentId = container.id + NEXT_ID_EXTENSIONS)

                ContainerMapper.mapPaginationContainerToPoko(
                    container = container,
                    selfContainerLink = selfLink,
                    parentContainerLink = parentLink,
                    previousPageContainerLink = previousPageLink,
                    nextPageContainerLink = nextPageLink
                )
            }
        }
    }

    /**
     * Runs the query once and maps every row, with all the per-row lookups of mapContainer.
     */
    private fun selectAllContainers(): List<Container> {
        return containerTableQueries.selectAllContainers().executeAsList()
            .map { container ->
                mapContainer(container)
            }
    }

    /**
     * Each query value coming from toFlow is executed again and every row is mapped, so each
     * emission costs a full reload of all containers.
     */
    override fun observe(): Flow<List<Container>> {
        return containerTableQueries.selectAllContainers().toFlow().map { query ->
            query.executeAsList().map { container ->
                mapContainer(container)
            }
        }
    }

    /**
     * Emits null while no row has this id, and a freshly mapped container for each value
     * otherwise.
     */
    fun observeContainer(containerId: String): Flow<Container?> {
        return database.containerTableQueries.selectById(
            id = containerId
        ).toFlow().map { query ->
            query.executeAsOneOrNull()?.let { container ->
                mapContainer(container)
            }
        }
    }

    override fun load(): List<Container> {
        return selectAllContainers()
    }

    /**
     * The completion runs on the caller's thread before this method returns. An exception while
     * mapping propagates and skips the completion.
     */
    fun loadContainerByType(containerType: ContainerType, completion: (containers: List<Container>) -> Unit) {
        completion(
            containerTableQueries.selectAllContainersByType(
                type = containerType
            )
                .executeAsList()
                .map { container ->
                    mapContainer(container)
                }
        )
    }

    fun loadContainerByType(containerType: ContainerType): List<Container> {
        return containerTableQueries.selectAllContainersByType(containerType).executeAsList()
            .map { container ->
                mapContainer(container)
            }
    }

    /**
     * Same synchronous completion as above, for the chat container query.
     */
    fun loadChatContainers(completion: (containers: List<Container>) -> Unit) {
        completion(
            containerTableQueries.selectAllChatContainers().executeAsList()
                .map { container ->
                    mapContainer(container)
                }
        )
    }

    fun loadChatContainers(): List<Container> {
        return containerTableQueries.selectAllChatContainers().executeAsList()
            .map { container ->
                mapContainer(container)
            }
    }

    /**
     * Unlike loadContainer, a missing id throws NoSuchElementException instead of returning null.
     */
    fun selectContainersById(id: String): Container {
        val containers = containerTableQueries.selectById(id).executeAsOneOrNull()
            ?: throw NoSuchElementException("No container with given id found. ID: $id")
        return mapContainer(containers)
    }

    /**
     * Returns the same result as loadContainerByType(containerType).
     */
    fun selectContainersByType(containerType: ContainerType): List<Container> {
        val containers = containerTableQueries.selectAllContainersByType(
            type = containerType
        ).executeAsList()
            .map { dbContainer ->
                mapContainer(dbContainer)
            }
        return containers
    }


    /**
     * Each container is inserted in its own transaction. If the second of three throws, the first
     * stays saved, the third is not attempted, and the method returns true.
     */
    override fun save(model: List<Container>): Boolean {
        return try {
            model.forEach { container ->
                insertContainer(container)
            }
            false
        } catch (e: Exception) {
            Napier.e(TAG, e)
            true
        }
    }

    /**
     * Empties the master table, the listed type tables and all tab items, then returns false. The
     * deletes run one by one outside a transaction. If one throws, the tables cleared before it
     * stay cleared and the method returns true.
     */
    override fun deleteAll(): Boolean {
        return try {
            containerTableQueries.deleteAllMaster()
            containerTableQueries.deleteAllAction()
            containerTableQueries.deleteAllBlock()
            containerTableQueries.deleteAllChat()
            containerTableQueries.deleteAllSingleRoomChat()
            containerTableQueries.deleteAllFeedback()
            containerTableQueries.deleteAllUserProfile()
            containerTableQueries.deleteAllCreditCardContainer()
            containerTableQueries.deleteAllDashboardOneContainer()
            containerTableQueries.deleteAllPaginationContainers()

            containerTableQueries.deleteAllLearningCardContainers()
            containerTableQueries.deleteAllLearningCardGroupBaseContainers()
            containerTableQueries.deleteAllLearningCardGroupContainers()
            containerTableQueries.deleteAllExamGroupContainers()

            TabItemPersistenceServiceImpl(database).deleteAll()
            false
        } catch(e: Exception) {
            Napier.e(TAG, e)
            true
        }
    }

    /**
     * Removes the rows for one id from the master table and the listed type tables, the links
     * under "<id>:SELF", "<id>:PARENT", "<id>:NEXT" and "<id>:PREVIOUS", and the tab items under
     * the id. It returns false when all succeed.
     */
    override fun delete(id: String): Boolean {
        try {
            containerTableQueries.delteById(id)
            containerTableQueries.deleteActionContainerById(id)
            containerTableQueries.deleteBlockContainerById(id)
            containerTableQueries.deleteChatContainerById(id)
            containerTableQueries.deleteSingleChatroomContainerById(id)
            containerTableQueries.deleteFeedbackContainerById(id)
            containerTableQueries.deleteUserProfileContainerById(id)
            containerTableQueries.deleteCreditCardContainerById(id)
            containerTableQueries.deleteDashboardOneContainerById(id)
            containerTableQueries.deleteLearningCardContainerById(id)
            containerTableQueries.deleteLearningCardGroupBaseContainerById(id)
            containerTableQueries.deleteLearningCardGroupContainerById(id)
            containerTableQueries.deleteExamGroupContainerById(id)
            containerTableQueries.deletePaginationContainerById(id)
            ContainerLinkPersistenceServiceImpl(database).delete(
                id + SELF_ID_EXTENSION
            )
            ContainerLinkPersistenceServiceImpl(database).delete(
                id + PARENT_ID_EXTENSION
            )
            ContainerLinkPersistenceServiceImpl(database).delete(
                id + NEXT_ID_EXTENSIONS
            )
            ContainerLinkPersistenceServiceImpl(database).delete(
                id + PREVIOUS_ID_EXTENSION
            )
            TabItemPersistenceServiceImpl(database).delete(id)
            return false
        } catch(e: java.lang.Exception) {
            Napier.e(TAG, e)
            return true
        }
    }

    /**
     * Stops at the first id whose delete returns true and returns true. Ids handled before it stay
     * deleted.
     */
    override fun delete(ids: List<String>): Boolean {
        ids.forEach { id ->
            if (delete(id = id)) {
                return true
            }
        }

        return false
    }

    /**
     * Wraps insertContainer and turns an exception into a logged true.
     */
    override fun save(model: Container): Boolean {
        return try {
            insertContainer(container = model)
            false
        } catch (e: Exception) {
            Napier.e(TAG, e)
            true
        }
    }

    /**
     * A missing id raises NullPointerException inside the try. It is caught and logged, so
     * onComplete is never called in that case, or when mapping fails.
     */
    fun loadContainer(
        containerId: String,
        loadActionsAdditionally: Boolean = false,
        onComplete: (container: Container?) -> Unit
    ) {
        try {
            val container = containerTableQueries.selectById(id = containerId).executeAsOneOrNull()?.let {
                mapContainer(it)
            } ?: throw NullPointerException("Cannot retrieve container with id: $containerId")
            when(container.type) {
                ContainerType.DTOBlockContainer -> {
                    if (loadActionsAdditionally) {
                        // With the flag set, onComplete runs from inside the action service's
                        // callback after the loaded actions are added to the block container.
                        // Every other path calls onComplete directly.
                        actionPersistenceServiceImpl.loadActionsByParentId(containerId) { actions ->
                            (container as BlockContainer).addActions(actions)
                            onComplete(container)
                        }
                    } else {
                        onComplete(container)
                    }
                }
                else -> {
                    onComplete(container)
                }
            }
        } catch (e: Exception) {
            Napier.e(TAG, e)
        }
    }

    /**
     * Returns null both when no row has the id and when mapping throws. The exception is logged in
     * the second case.
     */
    fun loadContainer(
        containerId: String,
        loadActionsAdditionally: Boolean = false
    ): Container? {
        return try {
            val container = containerTableQueries.selectById(id = containerId).executeAsOneOrNull()?.let {
                mapContainer(it)
            }

            if (container != null) {
                when(container.type) {
                    ContainerType.DTOBlockContainer -> {
                        if (loadActionsAdditionally) {
                            val actions = actionPersistenceServiceImpl.loadActionsByParentId(containerId)
                            // The debug log shows the count of actions already on the mapped block
                            // container next to the count just loaded, before the loaded ones are
                            // added.
                            Napier.d("Container has ${((container as BlockContainer).getActions()).size} actions, actions size ${actions.size}")
                            container.addActions(actions)
                        }
                    }
                    else -> {

                    }
                }
            }

            container

        } catch (e: Exception) {
            Napier.e(TAG, e)
            null
        }
    }

    /**
     * The callback runs synchronously with false for a missing id and true otherwise.
     */
    fun checkContainerExistenceById(containerId: String, callback: (doesExist: Boolean) -> Unit) {
        if (containerTableQueries.selectById(id = containerId).executeAsOneOrNull() == null) {
            callback(false)
            return
        }
        callback(true)
    }

    fun checkContainerExistenceById(containerId: String): Boolean {
        if (containerTableQueries.selectById(id = containerId).executeAsOneOrNull() == null) {
            return false
        }
        return true
    }

    /**
     * SQLDelight's executeAsOneOrNull throws when the query yields more than one row. With two
     * user profile containers this throws instead of calling the callback.
     */
    fun hasUserProfileContainer(callback: (hasUserProfileContainer: Boolean) -> Unit) {
        if (containerTableQueries.selectAllContainersByType(type = ContainerType.DTOUserProfileContainer).executeAsOneOrNull() == null) {
            callback(false)
            return
        }

        callback(true)
    }

    /**
     * executeAsOne throws when there is no user profile container or more than one.
     */
    fun getUserProfileContainerId(): String {
        val container = containerTableQueries.selectAllContainersByType(
            type = ContainerType.DTOUserProfileContainer
        ).executeAsOne()

        return container.id
    }

    /**
     * Same mapping as observe, limited to one container type.
     */
    fun observeContainerByType(containerType: ContainerType): Flow<List<Container>> {
        return containerTableQueries.selectAllContainersByType(
            type = containerType
        ).toFlow().map { query ->
            query.executeAsList().map { container ->
                mapContainer(container)
            }
        }
    }

    /**
     * executeAsOne runs on each emission, so collecting this for an id with no row throws inside
     * the flow.
     */
    fun loadContainerTypeById(containerId: String): CFlow<ContainerType> {
        return containerTableQueries.selectContainerTypeById(id = containerId).toFlow().map { query ->
            query.executeAsOne()
        }.wrap()
    }

    /**
     * Returns null for an unknown id instead of throwing.
     */
    fun loadContainerTypeByIdNoFlow(containerId: String): ContainerType? {
        return containerTableQueries.selectContainerTypeById(id = containerId).executeAsOneOrNull()
    }

    /**
     * With no stored row, the container is simply inserted. Otherwise the handling depends on the
     * class of the first item. Because delete returns false on success, each !delete(...) check
     * re-inserts only after a clean delete.
     */
    fun <E> updatePaginationContainer(
        paginationContainer: PaginationContainer<E>
    ) {
        if (database.containerTableQueries.selectById(
                id = paginationContainer.id
            ).executeAsOneOrNull() == null
        ) {
            insertContainer(container = paginationContainer as Container)
        } else {
            when(paginationContainer.items.firstOrNull()) {
                is MenuItem -> {
                    // Menu item pages replace the stored container. The MenuItemImpl items are
                    // then saved again under the container id, after insertContainer has run.
                    if (!delete(id = paginationContainer.id)) {
                        insertContainer(container = paginationContainer as Container)
                        (paginationContainer.items).filterIsInstance<MenuItemImpl>().forEach { newMenuItem ->
                            MenuItemPersistenceServiceImpl(
                                database = database
                            ).save(
                                model = newMenuItem,
                                referenceId = paginationContainer.id
                            )
                        }
                    }
                }
                is String -> {
                    // String pages are appended. A stored ["a", "b"] plus an incoming ["c"]
                    // becomes ["a", "b", "c"], with nextPage taken from the incoming page and the
                    // other fields kept from the stored container.
                    val currentContainer = selectContainersById(
                        id = paginationContainer.id
                    )
                    if (currentContainer is PaginationContainerImpl) {
                        val container = currentContainer.copy(
                            items = mutableListOf(
                                * currentContainer.items.toTypedArray(),
                                * (paginationContainer as PaginationContainerImpl).items.toTypedArray()
                            ),
                            nextPage = paginationContainer.nextPage
                        )
                        if (!delete(id = paginationContainer.id)) {
                            insertContainer(container = container)
                        }
                    } else {
                        // When the stored container is not a PaginationContainerImpl, the incoming
                        // container replaces it without merging.
                        if (!delete(id = paginationContainer.id)) {
                            insertContainer(container = paginationContainer as Container)
                        }
                    }
                }
                else -> {
                    // Any other item kind, including an empty list, replaces the stored container
                    // and logs an error. For an empty list the logged class name is that of Unit.
                    if (!delete(id = paginationContainer.id)) {
                        insertContainer(container = paginationContainer as Container)
                    }
                    Napier.e("The pagination item ${(paginationContainer.items.firstOrNull() ?: Unit)::class.simpleName} is currently not supported")
                }
            }
        }
    }

    /**
     * Each tab item row's link is loaded under the row's name, a colon and its ordinal, for
     * example "news:2" for name "news" and ordinal 2. The !! throws if that link is missing.
     */
    fun loadTabLinksByParentId(parentId: String): List<TabItem> {
        return database.tabItemTableQueries.selectContainerLinkByParentId(
            parentContainerId = parentId
        )
            .executeAsList()
            .map { tabItemTable ->
                TabItemMapper.mapTabItemTableToPoko(
                    tabItemTable = tabItemTable,
                    containerLink = ContainerLinkPersistenceServiceImpl(
                        database
                    ).loadByParentId(
                        parentId = tabItemTable.name + ":" + tabItemTable.ordinal
                    )!!
                )
            }
    }

    /**
     * Writes the shared base row, then a second row chosen by the exact runtime class. A subclass
     * of either class matches neither branch and gets only the base row.
     */
    private fun insertLearningCardGroup(learningCardGroupContainer: LearningCardGroupBaseContainer) {
        database.containerTableQueries.insertLearningCardGroupBaseContainer(
            ContainerMapper.mapPokoLearningCardGroupToLearningCardGroupBaseTable(
                learningCardGroupContainer = learningCardGroupContainer
            )
        )

        when(learningCardGroupContainer::class) {
            LearningCardGroupContainer::class -> {
                database.containerTableQueries.insertLearningCardGroupContainer(
                    ContainerMapper.mapPokoLearningCardGroupToLearningCardGroupTable(
                        learningCardGroupContainer = learningCardGroupContainer as LearningCardGroupContainer
                    )
                )
            }
            ExamGroupContainer::class -> {
                database.containerTableQueries.insertExamGroupContainer(
                    ContainerMapper.mapPokoLearningCardGroupToExamGroupTable(
                        examGroupContainer = learningCardGroupContainer as ExamGroupContainer
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * The stored tab container row is copied with the new selectedTabOrdinal and inserted again.
     * The elvis branch runs only when no tab container row exists for the id, and it returns true
     * after logging.
     */
    fun updateSelectedTabOrdinalForTabContainer(
        tabContainer: TabContainer
    ): Boolean {
        database.containerTableQueries.selectTabContainerTableById(containerId = tabContainer.id).executeAsOneOrNull()?.let { tabContainerTable ->
            database.containerTableQueries.insertTabContainer(
                tabContainerTable.copy(
                    selectedTabOrdinal = tabContainer.selectedTabOrdinal
                )
            )
        } ?: return run {
            Napier.e("The container to update the selectedTabOrdinal on, does not exist!")
            true
        }
        return false
    }

    /**
     * The caller's tab container is copied with the given ordinal rather than changed, then
     * handled by the single-argument overload.
     */
    fun updateSelectedTabOrdinalForTabContainer(
        tabContainer: TabContainer,
        selectedTabOrdinal: Long
    ): Boolean {
        return updateSelectedTabOrdinalForTabContainer(
            tabContainer = tabContainer.copy(
                selectedTabOrdinal = selectedTabOrdinal
            )
        )
    }

}
