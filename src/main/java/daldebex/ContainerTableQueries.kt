/*
 * Declares the query API over the container tables: reads return Query objects that yield
 * Containers rows or, through a mapper overload, any type the caller builds, while inserts and
 * deletes act when called. Each container kind has its own insert, delete-by-id and delete-all
 * method. ContainerMasterTable rows go through insertMasterContainer, and per-kind rows go through
 * their own insert. Because the interface extends Transacter, callers can run a master insert and
 * its per-kind insert, or a batch of deletes, inside one transaction so that they commit or roll
 * back together.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import io.islandtime.ZonedDateTime
import kotlin.jvm.functions.FunctionN

public interface ContainerTableQueries : Transacter {
  /**
   * Nothing is read until the returned Query is executed, for example with executeAsOne.
   */
  public fun lastInsertedRowId(): Query<Long>

  /**
   * Overload without a mapper, which yields rows as Containers instead of a type the caller
   * builds.
   */
  public fun selectById(id: String): Query<Containers>

  /**
   * The mapper gets the 75 columns of the containers view in order, with the custom types already
   * converted through the adapters.
   */
  public fun <T : Any> selectById(id: String, mapper: FunctionN<T>): Query<T>

  public fun selectAllContainers(): Query<Containers>

  /**
   * The first six parameters have the same types and order as ContainerMasterTable's fields. Every
   * parameter after the ContainerType one is nullable, so a mapper must handle null for each of
   * those columns.
   */
  public fun <T : Any> selectAllContainers(mapper: (
    Long, Long, String, String?, String?, ContainerType, Long?, String?, Long?, Long?,
    String?, Long?, String?, String?, String?, Long?, String?, String?, String?, String?, Long?,
    String?, String?, Long?, String?, String?, String?, String?, Long?, String?, Long?, String?,
    Double?, Long?, String?, Long?, String?, Long?, String?, String?, String?, Long?, List<String>?,
    String?, String?, Long?, String?, String?, String?, List<String>?, Int?, String?, Long?, Long?,
    ZonedDateTime?, Boolean?, Boolean?, ZonedDateTime?, String?, String?, Long?, Int?, String?,
    Long?, Int?, Int?, Float?, Long?, String?, Long?, Long?, String?, Long?, List<String>?, String?
  ) -> T): Query<T>

  public fun selectTabContainerTableById(containerId: String): Query<TabContainerTable>

  /**
   * The mapper receives the three TabContainerTable columns by name; the plain overload returns
   * them as TabContainerTable.
   */
  public fun <T : Any> selectTabContainerTableById(containerId: String, mapper: (
    rowId: Long,
    selectedTabOrdinal: Long,
    containerId: String
  ) -> T): Query<T>

  public fun deleteTabContainerById(containerId: String)

  public fun deleteUserProfileContainerById(containerId: String)

  public fun deleteLearningCardContainerById(containerId: String)

  public fun deleteLearningCardGroupContainerById(containerId: String)

  /**
   * Takes learningGroupContainerId rather than containerId, unlike the other per-kind deletes.
   */
  public fun deleteLearningCardGroupBaseContainerById(learningGroupContainerId: String)

  public fun deleteCreditCardContainerById(containerId: String)

  public fun deleteExamGroupContainerById(containerId: String)

  public fun deletePaginationContainerById(containerId: String)

  public fun deleteBlockContainerById(containerId: String)

  public fun deleteFeedbackContainerById(containerId: String)

  public fun deleteSignatureContainerById(containerId: String)

  public fun deleteMenuContainerById(containerId: String)

  public fun deleteDashboardOneContainerById(containerId: String)

  public fun deleteChatContainerById(containerId: String)

  public fun deleteActionContainerById(containerId: String)

  /**
   * Takes id, the same key that selectById and selectContainerTypeById use, rather than a
   * containerId.
   */
  public fun delteById(id: String)

  public fun selectAllChatContainers(): Query<Containers>

  /**
   * Has the same column shape as selectAllContainers, so one mapper function can serve both
   * queries.
   */
  public fun <T : Any> selectAllChatContainers(mapper: (
    Long, Long, String, String?, String?, ContainerType, Long?, String?, Long?, Long?,
    String?, Long?, String?, String?, String?, Long?, String?, String?, String?, String?, Long?,
    String?, String?, Long?, String?, String?, String?, String?, Long?, String?, Long?, String?,
    Double?, Long?, String?, Long?, String?, Long?, String?, String?, String?, Long?, List<String>?,
    String?, String?, Long?, String?, String?, String?, List<String>?, Int?, String?, Long?, Long?,
    ZonedDateTime?, Boolean?, Boolean?, ZonedDateTime?, String?, String?, Long?, Int?, String?,
    Long?, Int?, Int?, Float?, Long?, String?, Long?, Long?, String?, Long?, List<String>?, String?
  ) -> T): Query<T>

  /**
   * Yields only the type column, converted to ContainerType. Use executeAsOneOrNull when the id
   * may have no row.
   */
  public fun selectContainerTypeById(id: String): Query<ContainerType>

  public fun selectAllContainersByType(type: ContainerType): Query<Containers>

  /**
   * Filters by type and uses the same FunctionN mapper shape as selectById.
   */
  public fun <T : Any> selectAllContainersByType(type: ContainerType, mapper: FunctionN<T>):
      Query<T>

  public fun deleteAllCreditCardContainer()

  public fun deleteAllSingleRoomChat()

  public fun deleteAllChat()

  public fun deleteAllTabContainers()

  public fun deleteAllUserProfile()

  public fun deleteAllLearningCardContainers()

  public fun deleteAllLearningCardGroupContainers()

  public fun deleteAllLearningCardGroupBaseContainers()

  public fun deleteAllExamGroupContainers()

  public fun deleteAllPaginationContainers()

  public fun deleteAllBlock()

  public fun deleteAllFeedback()

  public fun deleteAllSignatureContainer()

  public fun deleteAllMenuContainer()

  public fun deleteAllDashboardOneContainer()

  public fun deleteAllAction()

  /**
   * Clears the master rows only. The per-kind deleteAll methods are separate calls, so wiping
   * everything means calling each of them, best done inside one transaction.
   */
  public fun deleteAllMaster()

  public fun deleteSingleChatroomContainerById(containerId: String)

  public fun insertSingleChatRoomContainerTable(singleChatRoomContainerTable:
      SingleChatRoomContainerTable)

  public fun insertChatContainerTable(chatContainerTable: ChatContainerTable)

  /**
   * Stores a ContainerMasterTable row, with its type written through the Adapter's ColumnAdapter.
   * Per-kind rows go through their own insert methods.
   */
  public fun insertMasterContainer(containerMasterTable: ContainerMasterTable)

  public fun insertTabContainer(tabContainerTable: TabContainerTable)

  public fun insertUserProfileContainer(userProfileContainerTable: UserProfileContainerTable)

  public fun insertLearningCardContainer(learningCardContainerTable: LearningCardContainerTable)

  public fun insertLearningCardGroupContainer(learningCardGroupContainerTable:
      LearningCardGroupContainerTable)

  public fun insertLearningCardGroupBaseContainer(learningCardGroupBaseContainerTable:
      LearningCardGroupBaseContainerTable)

  public fun insertCreditCardContainer(creditCardContainerTable: CreditCardContainerTable)

  public fun insertExamGroupContainer(examGroupContainerTable: ExamGroupContainerTable)

  public fun insertPaginationContainer(paginationContainerTable: PaginationContainerTable)

  public fun insertBlockContainerTable(blockContainerTable: BlockContainerTable)

  public fun insertFeedbackContainer(feedbackContainerTable: FeedbackContainerTable)

  public fun insertSignatureContainer(signatureContainerTable: SignatureContainerTable)

  public fun insertMenuContainer(menuContainerTable: MenuContainerTable)

  public fun insertDashboardOneContainer(dahboardOneContainerTable: DahboardOneContainerTable)

  public fun insertActionContainer(actionContainerTable: ActionContainerTable)
}
