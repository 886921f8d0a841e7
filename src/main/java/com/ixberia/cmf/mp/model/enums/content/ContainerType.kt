package com.ixberia.cmf.mp.model.enums.content

/**
 * The kind of a container; each name is also the serial name of its class.
 */
enum class ContainerType {
    DTOBlockContainer,
    DTOActionContainer,
    DTOChatContainer,
    DTOFeedbackContainer,
    DTOSingleChatRoomContainer,
    DTOUserProfileContainer,
    DTOPointOfInterestContainer,
    DTOCreditCardContainer,
    DTOMenuContainer,
    DTODashboardContainerGroupsAndNews,
    DTOEmptyContainer,
    DTOTabContainer,
    DTOWebContainer,
    DTOLearningCardContainer,
    DTOLearningCardGroupContainer,
    DTOExamGroupContainer,
    DTOSignatureContainer,
    DTOUserOverviewContainer,
    DTOPaginationContainer
}
