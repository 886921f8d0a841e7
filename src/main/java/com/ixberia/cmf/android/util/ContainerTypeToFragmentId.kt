/*
 * Translates a ContainerType into the Int resource id of the fragment destination that shows it,
 * through one when expression.
 */
package com.ixberia.cmf.android.util

import com.ixberia.cmf.android.R
import com.ixberia.cmf.mp.model.enums.content.ContainerType

object ContainerTypeToFragmentId {

    fun resolveContainerTypeToFragmentId(containerType: ContainerType): Int {
        // The when is used as an expression with no else branch, so it must cover every
        // ContainerType, and a new type will not compile until it is mapped here.
        return when (containerType) {
            ContainerType.DTOBlockContainer -> R.id.blockContainerFragment
            ContainerType.DTOActionContainer -> R.id.actionContainerFragment
            ContainerType.DTOChatContainer -> R.id.chatContainerFragment
            ContainerType.DTOFeedbackContainer -> R.id.feedbackContainerFragment
            // Single chat room shares emptyContainerFragment with DTOEmptyContainer below; that is
            // the only id two types map to, so going back from an id to a type would be ambiguous.
            ContainerType.DTOSingleChatRoomContainer -> R.id.emptyContainerFragment
            ContainerType.DTOUserProfileContainer -> R.id.userProfileContainerFragment
            ContainerType.DTOPointOfInterestContainer -> R.id.pointOfInterestContainerFragment
            ContainerType.DTOCreditCardContainer -> R.id.creditCardContainerFragment
            ContainerType.DTOMenuContainer -> R.id.menuContainerFragment
            ContainerType.DTODashboardContainerGroupsAndNews -> R.id.dashboardContainer1Fragment
            ContainerType.DTOEmptyContainer -> R.id.emptyContainerFragment
            ContainerType.DTOTabContainer -> R.id.tabContainerFragment
            ContainerType.DTOWebContainer -> R.id.webContainerFragment
            ContainerType.DTOLearningCardContainer -> R.id.learningCardContainerFragment
            ContainerType.DTOLearningCardGroupContainer -> R.id.learningCardGroupContainerFragment
            ContainerType.DTOExamGroupContainer -> R.id.examGroupContainerFragment
            ContainerType.DTOSignatureContainer -> R.id.signatureContainerFragment
            ContainerType.DTOUserOverviewContainer -> R.id.userContainerFragment
            ContainerType.DTOPaginationContainer -> R.id.paginationContainerFragment
        }
    }

}
