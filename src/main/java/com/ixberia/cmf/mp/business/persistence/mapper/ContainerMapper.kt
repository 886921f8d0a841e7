/*
 * Converts container models to database rows and back again. Writing a container takes two calls:
 * mapPOKOContainerToContainerMasterTable for the fields every type shares, and the matching type
 * writer for the extra columns. Those extra columns are keyed by containerId, or by
 * learningGroupContainerId for the learning group base row. Reading goes the other way, through a
 * single Containers row that carries the shared fields and every type-specific column as nullable,
 * together with links, actions, resources and child lists the caller has already resolved and
 * passes in. Readers use !! on columns their model requires and throw NullPointerException when
 * such a column is null, while other columns fall back to defaults such as 1, 0, false or an empty
 * string.
 */
package com.ixberia.cmf.mp.business.persistence.mapper

import com.ixberia.cmf.mp.model.content.action.BaseAction
import com.ixberia.cmf.mp.model.content.action.base.WebAction
import com.ixberia.cmf.mp.model.content.action.http.ContainerAction
import com.ixberia.cmf.mp.model.content.action.http.RestAction
import com.ixberia.cmf.mp.model.content.action.http.ScanAction
import com.ixberia.cmf.mp.model.content.block.menu.MenuItem
import com.ixberia.cmf.mp.model.content.block.menu.PointOfInterestItem
import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.content.container.LearningCardGroupBaseContainer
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
import com.ixberia.cmf.mp.model.content.credit.CreditToken
import com.ixberia.cmf.mp.model.content.filter.FilterInfo
import com.ixberia.cmf.mp.model.content.learning.AnswerOption
import com.ixberia.cmf.mp.model.content.user.User
import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.ixberia.cmf.mp.model.resource.LeafResource
import com.ixberia.cmf.mp.model.structure.ContainerLink
import com.ixberia.cmf.mp.model.structure.TabItem

import daldebex.ActionContainerTable
import daldebex.BlockContainerTable
import daldebex.ChatContainerTable
import daldebex.ContainerMasterTable
import daldebex.Containers
import daldebex.CreditCardContainerTable
import daldebex.DahboardOneContainerTable
import daldebex.ExamGroupContainerTable
import daldebex.FeedbackContainerTable
import daldebex.LearningCardContainerTable
import daldebex.LearningCardGroupBaseContainerTable
import daldebex.LearningCardGroupContainerTable
import daldebex.MenuContainerTable
import daldebex.PaginationContainerTable
import daldebex.SignatureContainerTable
import daldebex.SingleChatRoomContainerTable
import daldebex.TabContainerTable
import daldebex.UserProfileContainerTable

/**
 * Holds no state. Every function builds a fresh row or model from its arguments alone, so the
 * functions can be called in any order and from any thread without coordination.
 */
object ContainerMapper {

    /**
     * Writes only the fields common to all container types, copying the model's type as it is. A
     * container reads back through its type reader only if both this row and the type-specific row
     * were written, because the readers take the shared and the specific columns from the same
     * Containers row.
     */
    fun mapPOKOContainerToContainerMasterTable(container: Container) = ContainerMasterTable(

        rowId = 0,
        id = container.id,
        contentVersion = container.contentVersion,
        title = container.title,
        subtitle = container.subtitle,
        type = container.type
    )

    /**
     * Only the id is stored. The action itself is not part of this row, so
     * mapActionContainerToPoko receives it as a separate, nullable argument.
     */
    fun mapPOKOActionContainerToActionContainerTable(actionContainer: ActionContainer) =
        ActionContainerTable(rowId = 0, containerId =  actionContainer.id)






    /**
     * Stores structureVersion alone; the blocks are not persisted by this call. On the way back,
     * mapBlockContainerToPoko turns a null structureVersion into 1.
     */
    fun mapPOKOBlockContainerToBlockContainerTable(blockContainer: BlockContainer) =
        BlockContainerTable(
            rowId = 0,
            containerId = blockContainer.id,
            structureVersion = blockContainer.structureVersion
        )

    /**
     * chatRoomsURL must be set for the row to read back.
     */
    fun mapPOKOChatContainerToChatContainerTable(chatContainer: ChatContainer) =
        ChatContainerTable(
            rowId = 0,
            containerId = chatContainer.id,
            chatRoomsURL = chatContainer.chatRoomsURL,
            newOneToOneChatroom = chatContainer.newOneToOneChatroom,
            availableChatPartnersUrl = chatContainer.availableChatPartnersUrl


        )

    /**
     * The reader requires both URLs to be set.
     */
    fun mapPOKOFeedbackContainerToFeedbackContainerTable(feedbackContainer: FeedbackContainer) =
        FeedbackContainerTable(
            rowId = 0,
            containerId = feedbackContainer.id,
            uri = feedbackContainer.uri,
            ticketCategoryUri = feedbackContainer.ticketCategoryUri
        )


    /**
     * Persists only chatRoomURL. mapSingleChatRoomContainerToPoko applies !! to that column, so a
     * row whose URL is null fails on read instead of producing a container.
     */
    fun mapPOKOChatContainerToSingleChatRoomContainerTable(
        singleChatRoomContainer: SingleChatRoomContainer) =
        SingleChatRoomContainerTable(
            rowId = 0,
            containerId = singleChatRoomContainer.id,
            chatRoomURL = singleChatRoomContainer.chatRoomURL
        )



    /**
     * All three URIs are copied as they are. The reader replaces each null column with an empty
     * string, so a null URI written here reads back as "" and the read does not fail.
     */
    fun mapPOKOUserProfileContainerToUserProfileContainerTable(
        container: UserProfileContainer
    ) =
        UserProfileContainerTable(
            rowId = 0,
            containerId = container.id,
            retrieveUri = container.retrieveUri,
            dataUpdateUri = container.dataUpdateUri,
            pictureUpdateUri = container.pictureUpdateUri
        )

    /**
     * Only the container id is stored. The groups, pinned news and other news are not in this row,
     * and mapDashboardContainerGroupsAndNewsToPoko creates those lists empty.
     */
    fun mapPOKODashboardOneContainerToDashboardOneContainerTable(
        container: DashboardContainerGroupsAndNews
    ) =
        DahboardOneContainerTable(
            rowId = 0,
            containerId = container.id
        )


    /**
     * Persists filters by reference only. Each FilterInfo is reduced to its id, and the search
     * filter is already held as an id, so the reader needs the resolved FilterInfo objects passed
     * in separately.
     */
    fun mapPOKOMenuContainerToMenuContainerTable(menuContainer: MenuContainer): MenuContainerTable {
        // The safe call keeps a null filterInfos as a null column rather than an empty list. The
        // ids keep their original order, so for example filters with ids 4 and 9 are stored as [4,
        // 9].
        val filterInfoIds =
            menuContainer.filterInfos?.map { filterInfo -> filterInfo.id }
        // Only the id of the search filter is written. mapMenuContainerToPoko receives the
        // matching FilterInfo as its searchFilterInfo argument, not from this row.
        val searchFilterId = menuContainer.searchFilterInfoId

        // Does not write the menu's items, actions or page links. The reader gets all of these as
        // arguments.
        return MenuContainerTable(

            rowId = 0,
            containerId = menuContainer.id,
            filterInfoIds = filterInfoIds,
            searchFilterInfoId = searchFilterId

        )
    }

    /**
     * Resources are stored as ids only. The explanation list maps one-to-one to resourceIds in the
     * same order, and a missing question resource becomes a null questionResourceId. Answer
     * options and actions are not stored here, and the reader applies !! to questionText.
     */
    fun mapPokoLearningCardContainerToTable(container: LearningCardContainer) = LearningCardContainerTable(
        rowId = 0,
        containerId = container.id,
        explanationResourceIds = container.explanationResources.map { it.resourceId },
        questionText = container.questionText,
        explanationText = container.explanationText,
        questionResourceId = container.questionResource?.resourceId,
        consecutiveCorrectCount = container.consecutiveCorrectCount
    )

    /**
     * blocks always starts as a new empty list, so the model holds no block content after this
     * call. A row with structureVersion null yields a container with structureVersion 1.
     */
    fun mapBlockContainerToPoko(
        container: Containers,
        actions: Set<BaseAction>,
        selfContainerLink: ContainerLink?,
        parentContainerLink: ContainerLink?
    ) = BlockContainer(

        structureVersion = container.structureVersion ?: 1,
        type = container.type,
        id = container.id,
        title = container.title,
        subtitle = container.subtitle,
        contentVersion = container.contentVersion,
        blocks = mutableListOf(),
        actions = actions,
        selfContainerLink = selfContainerLink,
        parentContainerLink = parentContainerLink
    )



    /**
     * The action is passed through unchanged and may be null. Only the shared columns are taken
     * from the row.
     */
    fun mapActionContainerToPoko(
        container: Containers,
        action: BaseAction?,
        selfContainerLink: ContainerLink?,
        parentContainerLink: ContainerLink?
    ) = ActionContainer(


        type = container.type,
        id = container.id,
        title = container.title,
        contentVersion = container.contentVersion,
        subtitle = container.subtitle,
        action = action,
        parentContainerLink = parentContainerLink,
        selfContainerLink = selfContainerLink

    )


    /**
     * chatRoomsURL must be non-null or the !! throws. chatRooms starts empty, and
     * availableChatPartnersUrl and newOneToOneChatroom are copied without checks.
     */
    fun mapChatContainerToPoko(
        container: Containers,
        selfContainerLink: ContainerLink?,
        parentContainerLink: ContainerLink?
    ) = ChatContainer(


        title = container.title,
        id = container.id,
        chatRooms = mutableListOf(),
        contentVersion = container.contentVersion,
        subtitle = container.subtitle,

        type = container.type,
        chatRoomsURL = container.chatRoomsURL!!,
        availableChatPartnersUrl = container.availableChatPartnersUrl,
        newOneToOneChatroom = container.newOneToOneChatroom,

        parentContainerLink = parentContainerLink,
        selfContainerLink = selfContainerLink
    )


    /**
     * The type is always set to DTOFeedbackContainer, whatever the stored type column holds. Both
     * URIs go through !!, so the call throws if either one is null.
     */
    fun mapFeedbackContainerToPoko(
        container: Containers,
        selfContainerLink: ContainerLink?,
        parentContainerLink: ContainerLink?
    ) = FeedbackContainer(


        type = ContainerType.DTOFeedbackContainer,
        title = container.title,
        id = container.id,


        subtitle = container.subtitle,
        contentVersion = container.contentVersion,


        uri = container.uri!!,
        ticketCategoryUri = container.ticketCategoryUri!!,
        parentContainerLink = parentContainerLink,
        selfContainerLink = selfContainerLink

    )


    /**
     * Builds the model from the shared columns plus chatRoomURL. The !! on chatRoomURL throws
     * NullPointerException when no single chat room columns were stored for this container.
     */
    fun mapSingleChatRoomContainerToPoko(
        container: Containers,
        selfContainerLink: ContainerLink?,
        parentContainerLink: ContainerLink?
    ) = SingleChatRoomContainer(


        title = container.title,
        id = container.id,

        contentVersion = container.contentVersion,


        subtitle = container.subtitle,
        type = container.type,
        chatRoomURL = container.chatRoomURL!!,
        parentContainerLink = parentContainerLink,
        selfContainerLink = selfContainerLink
    )


    /**
     * The type is fixed to DTOUserProfileContainer regardless of the row. Each URI column falls
     * back to an empty string, so even a row with no profile columns maps without throwing.
     */
    fun mapUserProfileContainerToPoko(
        container: Containers,
        selfContainerLink: ContainerLink?,
        parentContainerLink: ContainerLink?
    ) = UserProfileContainer(


        type = ContainerType.DTOUserProfileContainer,
        title = container.title,
        id = container.id,


        contentVersion = container.contentVersion,
        dataUpdateUri = container.dataUpdateUri ?: "",
        pictureUpdateUri = container.pictureUpdateUri ?: "",
        retrieveUri = container.retrieveUri ?: "",

        subtitle = container.subtitle,
        parentContainerLink = parentContainerLink,

        selfContainerLink = selfContainerLink
    )


    /**
     * items and actions are copied into new mutable collections, so later changes to the model do
     * not touch the caller's list or set. filterInfoIds is taken from the row, while filterInfos
     * and searchFilterInfo come from the caller, so these values have two separate sources. The
     * two page links are passed straight through as previousPage and nextPage.
     */
    fun mapMenuContainerToPoko(
        container: Containers,
        items: List<MenuItem>,
        actions: Set<BaseAction>,
        filterInfos: List<FilterInfo>,
        searchFilterInfo: FilterInfo?,
        selfContainerLink: ContainerLink?,
        parentContainerLink: ContainerLink?,

        previousPageContainerLink: ContainerLink?,
        nextPageContainerLink: ContainerLink?
    ) = MenuContainer(

        id = container.id,
        contentVersion = container.contentVersion,
        subtitle = container.subtitle,
        title = container.title,

        type = container.type,
        items = items.toMutableList(),
        actions = actions.toMutableSet(),
        filterInfos = filterInfos,
        selfContainerLink = selfContainerLink,
        parentContainerLink = parentContainerLink,


        searchFilterInfo = searchFilterInfo,

        filterInfoIds = container.filterInfoIds,
        previousPage = previousPageContainerLink,
        nextPage = nextPageContainerLink

        )

    /**
     * The type is always DTODashboardContainerGroupsAndNews. The three content lists are created
     * empty, and the three "more" links come only from the caller; for example, morePinnedNewsLink
     * is stored as morePinnedNews.
     */
    fun mapDashboardContainerGroupsAndNewsToPoko(
        container: Containers,
        selfContainerLink: ContainerLink?,
        parentContainerLink: ContainerLink?,
        moreGroupsLink: ContainerLink?,
        morePinnedNewsLink: ContainerLink?,
        moreOtherNewsLink: ContainerLink?


    ) = DashboardContainerGroupsAndNews(
        id = container.id,


        type = ContainerType.DTODashboardContainerGroupsAndNews,
        title = container.title,
        subtitle = container.subtitle,
        contentVersion = container.contentVersion,


        groups = mutableListOf(),
        pinnedNews = mutableListOf(),
        otherNews = mutableListOf(),

        moreGroupsLink = moreGroupsLink,
        morePinnedNews = morePinnedNewsLink,
        moreOtherNews = moreOtherNewsLink,

        parentContainerLink = parentContainerLink,
        selfContainerLink = selfContainerLink
    )


    /**
     * selectedTabOrdinal goes through !! and throws when the tab column is null. The tab items are
     * not stored in the row, so they come from the caller and are used as given.
     */
    fun mapTabContainerToPoko(
        container: Containers,

        selfContainerLink: ContainerLink?,
        parentContainerLink: ContainerLink?,

        tabItems: List<TabItem>

    ) = TabContainer(


        id = container.id,


        type = container.type,
        title = container.title,
        subtitle = container.subtitle,

        contentVersion = container.contentVersion,

        selectedTabOrdinal = container.selectedTabOrdinal!!,

        tabItems = tabItems,

        parentContainerLink = parentContainerLink,
        selfContainerLink = selfContainerLink
    )


    /**
     * The users passed in are copied into a new mutable list that becomes items. The paging links
     * are passed through unchanged.
     */
    fun mapUserOverviewContainerToPoko(
        container: Containers,

        users: List<User>,

        selfContainerLink: ContainerLink?,
        parentContainerLink: ContainerLink?,
        previousPageContainerLink: ContainerLink?,
        nextPageContainerLink: ContainerLink?

    ) = UserOverviewContainer(


        id = container.id,
        contentVersion = container.contentVersion,


        subtitle = container.subtitle,
        title = container.title,
        type = container.type,
        items = users.toMutableList(),

        previousPage = previousPageContainerLink,
        nextPage = nextPageContainerLink,

        parentContainerLink = parentContainerLink,
        selfContainerLink = selfContainerLink
    )

    /**
     * Uses only the shared columns and the two links; no type-specific column is read.
     */
    fun mapEmptyContainerToPoko(
        container: Containers,

        selfContainerLink: ContainerLink?,
        parentContainerLink: ContainerLink?
    ) = EmptyContainer(

        id = container.id,
        type = container.type,
        title = container.title,
        subtitle = container.subtitle,

        contentVersion = container.contentVersion,


        parentContainerLink = parentContainerLink,
        selfContainerLink = selfContainerLink
    )


    /**
     * Requires a non-null WebAction, which is not stored by any writer in this object and so must
     * come from the caller.
     */
    fun mapWebContainerToPoko(
        container: Containers,
        action: WebAction,
        selfContainerLink: ContainerLink?,
        parentContainerLink: ContainerLink?
    ) = WebContainer(

        id = container.id,
        type = container.type,
        title = container.title,
        contentVersion = container.contentVersion,
        subtitle = container.subtitle,

        parentContainerLink = parentContainerLink,
        selfContainerLink = selfContainerLink,
        webAction = action

    )


    /**
     * Holds the fields shared by learning card groups and exam groups, keyed by
     * learningGroupContainerId rather than containerId. On read, null signatureIsGiven and
     * signatureIsRequired become false, and a null waitingTimeBefore becomes 0L.
     */
    fun mapPokoLearningCardGroupToLearningCardGroupBaseTable(learningCardGroupContainer: LearningCardGroupBaseContainer) =
        LearningCardGroupBaseContainerTable(

            rowId = 0,

            signatureIsGiven = learningCardGroupContainer.signatureGiven,
            signatureIsRequired = learningCardGroupContainer.signatureRequired,

            message = learningCardGroupContainer.message,
            learningGroupContainerId = learningCardGroupContainer.id,


            finishedAt = learningCardGroupContainer.finishedAt,
            waitingTimeBefore = learningCardGroupContainer.waitingTimeBefore,
            unlockedAt = learningCardGroupContainer.unlockedAt,



        )


    /**
     * The shared group fields go to LearningCardGroupBaseContainerTable.
     */
    fun mapPokoLearningCardGroupToLearningCardGroupTable(learningCardGroupContainer: LearningCardGroupContainer) =
        LearningCardGroupContainerTable(

            containerId = learningCardGroupContainer.id,
            rowId = 0,

            consecutiveCorrectCountToBeLearned = learningCardGroupContainer.consecutiveCorrectCountToBeLearned,


            )


    /**
     * Stores the exam-only fields. The reader applies !! to maxAttempts, attemptCount and
     * percentageNeededToPass but turns a null timeLimitPerQuestion into 0, so only the first three
     * are required for the row to read back.
     */
    fun mapPokoLearningCardGroupToExamGroupTable(examGroupContainer: ExamGroupContainer) =
        ExamGroupContainerTable(

            containerId = examGroupContainer.id,
            rowId = 0,


            maxAttempts = examGroupContainer.maxAttempts,
            attemptCount = examGroupContainer.attemptCount,
            percentageNeededToPass = examGroupContainer.percentageNeededToPass,
            timeLimitPerQuestion = examGroupContainer.timeLimitPerQuestion,


            )


    /**
     * questionText goes through !!, while explanationText and consecutiveCorrectCount are copied
     * even when null. Resources, answer options and both actions come from the caller, and
     * answerOptionList is stored as answerOptions.
     */
    fun mapLearningCardContainerToPoko(
        container: Containers,

        selfContainerLink: ContainerLink?,
        parentContainerLink: ContainerLink?,

        answerAction: RestAction?,
        nextContainerAction: ContainerAction?,
        questionResource: LeafResource?,
        explanationResources: List<LeafResource>,

        answerOptionList: List<AnswerOption>
    ) = LearningCardContainer(


        id = container.id,

        type = container.type,
        title = container.title,
        contentVersion = container.contentVersion,
        subtitle = container.subtitle,
        questionText = container.questionText!!,
        explanationText = container.explanationText,

        consecutiveCorrectCount = container.consecutiveCorrectCount,

        parentContainerLink = parentContainerLink,
        selfContainerLink = selfContainerLink,
        explanationResources = explanationResources,
        answerAction = answerAction,
        nextContainerAction = nextContainerAction,
        questionResource = questionResource,
        answerOptions = answerOptionList

    )


    /**
     * Fills the group from the shared and base-table columns. Example: a row with
     * waitingTimeBefore null, signatureIsGiven null and consecutiveCorrectCountToBeLearned 3 gives
     * waitingTimeBefore 0L, signatureGiven false and a count of 3. If that count were null, the !!
     * would throw.
     */
    fun mapLearningCardGroupContainerToPoko(

        container: Containers,

        selfContainerLink: ContainerLink?,
        parentContainerLink: ContainerLink?,

        startLearningCardGroupAction: ContainerAction?,

        ) = LearningCardGroupContainer(

        id = container.id,

        type = container.type,
        title = container.title,
        contentVersion = container.contentVersion,
        subtitle = container.subtitle,
        waitingTimeBefore = container.waitingTimeBefore ?: 0L,

        finishedAt = container.finishedAt,


        consecutiveCorrectCountToBeLearned = container.consecutiveCorrectCountToBeLearned!!,

        signatureGiven = container.signatureIsGiven ?: false,
        signatureRequired = container.signatureIsRequired ?: false,

        message = container.message,
        unlockedAt = container.unlockedAt,

        startLearningCardGroupAction = startLearningCardGroupAction,
        parentContainerLink = parentContainerLink,
        selfContainerLink = selfContainerLink
    )


    /**
     * Defaults apply as in mapLearningCardGroupContainerToPoko, and a null timeLimitPerQuestion
     * becomes 0. attemptCount, maxAttempts and percentageNeededToPass each go through !!, so a row
     * missing the exam-only columns throws NullPointerException on whichever of them is read
     * first.
     */
    fun mapLearningExamGroupContainerToPoko(

        container: Containers,

        selfContainerLink: ContainerLink?,
        parentContainerLink: ContainerLink?,

        startLearningCardGroupAction: ContainerAction?,

        ) = ExamGroupContainer(

        id = container.id,
        type = container.type,
        title = container.title,
        contentVersion = container.contentVersion,

        subtitle = container.subtitle,
        waitingTimeBefore = container.waitingTimeBefore ?: 0L,

        finishedAt = container.finishedAt,
        signatureGiven = container.signatureIsGiven ?: false,
        signatureRequired = container.signatureIsRequired ?: false,

        attemptCount = container.attemptCount!!,
        maxAttempts = container.maxAttempts!!,

        percentageNeededToPass = container.percentageNeededToPass!!,

        message = container.message,
        timeLimitPerQuestion = container.timeLimitPerQuestion?: 0,

        unlockedAt = container.unlockedAt,

        startLearningCardGroupAction = startLearningCardGroupAction,

        parentContainerLink = parentContainerLink,
        selfContainerLink = selfContainerLink
    )


    /**
     * Only the two messages are stored; the send action is not. The reader requires both messages
     * to be non-null.
     */
    fun mapPOKOContainerToSignatureContainerTable(
        container: SignatureContainer
    ) =
        SignatureContainerTable(

            rowId = 0,

            upperMessage = container.upperMessage,
            lowerMessage = container.lowerMessage,
            containerId = container.id,


            )


    /**
     * upperMessage and lowerMessage go through !!, so both must have been stored. The send action
     * is a required, non-null argument and becomes sendSignatureAction.
     */
    fun mapSignatureContainerTableToPoko(
        container: Containers,

        selfContainerLink: ContainerLink?,
        parentContainerLink: ContainerLink?,

        sendSignatureContainerAction: ContainerAction

    ) = SignatureContainer(
        id = container.id,

        type = container.type,
        title = container.title,
        contentVersion = container.contentVersion,
        subtitle = container.subtitle,

        upperMessage = container.upperMessage!!,
        lowerMessage = container.lowerMessage!!,

        parentContainerLink = parentContainerLink,
        selfContainerLink = selfContainerLink,
        sendSignatureAction = sendSignatureContainerAction
    )


    /**
     * The type is fixed to DTOPointOfInterestContainer, and the items come entirely from the
     * caller's list, which is used as given without a copy.
     */
    fun mapPointOfInterestContainerTableToPoko(
        container: Containers,

        selfContainerLink: ContainerLink?,
        parentContainerLink: ContainerLink?,

        pointOfInterestList: List<PointOfInterestItem>

    ) = PointOfInterestContainer(

        id = container.id,

        type = ContainerType.DTOPointOfInterestContainer,

        subtitle = container.subtitle,

        title = container.title,
        contentVersion = container.contentVersion,
        pointOfInterestItems = pointOfInterestList,

        parentContainerLink = parentContainerLink,
        selfContainerLink = selfContainerLink
    )


    /**
     * With no creditCardToken, the row gets an empty token, validUntil 0 and a null tokenId. The
     * reader then gives no token.
     */
    fun mapPOKOCreditCardContainerToCreditCardContainerTable(container: CreditCardContainer) =

        CreditCardContainerTable(

            rowId = 0,
            containerId = container.id,

            creditToken = container.creditCardToken?.token ?: "",
            creditTokenValidUnitl = container.creditCardToken?.validUntil ?: 0L,
            creditTokenId = container.creditCardToken?.id,

            creditValue = container.creditValue,
            syncTimestamp = container.syncTimestamp,


            )


    /**
     * The table writer stores tokenId only when creditCardToken is non-null, so a row without
     * tokenId reads back without a token. A null creditValue reads as 0.0.
     */
    fun mapCreditCardContainerTableToPoko(
        container: Containers,

        selfContainerLink: ContainerLink?,
        parentContainerLink: ContainerLink?,

        transactionAction: ContainerAction?,
        transferAction: ScanAction?

    ) = CreditCardContainer(

        id = container.id,

        type = ContainerType.DTOCreditCardContainer,

        subtitle = container.subtitle,

        title = container.title,
        contentVersion = container.contentVersion,
        creditValue = container.creditValue ?: 0.0,
        syncTimestamp = container.syncTimestamp,
        creditCardToken = container.creditTokenId?.let { creditTokenId -> CreditToken(
            id = creditTokenId,
            token = container.creditToken!!,
            validUntil = container.creditTokenValidUnitl
        ) },
        transactionAction = transactionAction,
        transferAction = transferAction,

        parentContainerLink = parentContainerLink,
        selfContainerLink = selfContainerLink

    )

    /**
     * Persists only selectedTabOrdinal, the value the tab reader asserts non-null. The tab items
     * are not part of this row.
     */
    fun mapPokoTabContainerToTable(container: TabContainer) =

        TabContainerTable(

            rowId = 0,
            containerId = container.id,

            selectedTabOrdinal = container.selectedTabOrdinal

        )


    /**
     * Unlike the menu and user overview readers, this takes its items from the row's own items
     * column. A null column becomes a new empty list, and a non-null one is copied into a mutable
     * list. The declared return type is Container, so callers see only the base type.
     */
    fun mapPaginationContainerToPoko(
        container: Containers,

        selfContainerLink: ContainerLink?,
        parentContainerLink: ContainerLink?,
        previousPageContainerLink: ContainerLink?,
        nextPageContainerLink: ContainerLink?

    ): Container = PaginationContainerImpl(
        id = container.id,
        type = container.type,
        subtitle = container.subtitle,
        title = container.title,
        items = container.items?.toMutableList() ?: mutableListOf(),
        contentVersion =  container.contentVersion,
        nextPage = nextPageContainerLink,
        previousPage = previousPageContainerLink,
        parentContainerLink = parentContainerLink,
        selfContainerLink = selfContainerLink

    )

    /**
     * Stores the model's items as they are, in the same items column that
     * mapPaginationContainerToPoko reads back.
     */
    fun mapPOKOPaginationContainerToTable(container: PaginationContainerImpl) = PaginationContainerTable(

        rowId = 0,
        containerId = container.id,
        items = container.items
        )
}
