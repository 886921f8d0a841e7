/*
 * Gives the app SQLDelight reads and writes over the container tables. Reads go through the
 * containers view, or directly through the master and tab tables. Writes are one REPLACE or DELETE
 * per table. Each read is a Query whose mapper turns a cursor row into the caller's type, and
 * while it has listeners it sits in one of the lists declared at the top of the class. Each write
 * runs its statement on the shared SqlDriver and then calls notifyQueries with the same
 * identifier, naming the lists whose live queries must re-run. Columns SQLite cannot hold
 * directly, such as ContainerType, lists and date-times, go through adapters reached via database,
 * so a column's writes and reads must use the same adapter.
 */
package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.mp.model.enums.content.ContainerType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

import daldebex.ActionContainerTable
import daldebex.BlockContainerTable
import daldebex.ChatContainerTable
import daldebex.ContainerMasterTable
import daldebex.ContainerTableQueries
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

import io.islandtime.ZonedDateTime

import kotlin.jvm.functions.FunctionN

/**
 * Keeps the driver for running statements, and database for reaching the adapters and the other
 * query groups. TransacterImpl supplies transactions and notifyQueries. Inside an open
 * transaction, notifyQueries holds back notifications until the transaction ends and queues each
 * identifier only once.
 */
internal class ContainerTableQueriesImpl(
  internal val database: CMFDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ContainerTableQueries {
  /**
   * Each list below collects the live queries of one select, meaning queries that currently have
   * listeners. Copy-on-write lets a notification walk a snapshot while listeners are added or
   * removed. No write in this class ever names this list, so a lastInsertedRowId query never
   * refreshes on its own.
   */
  internal val lastInsertedRowId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Every write in this class names this list, because any change to the master table or a type
   * table can alter rows of the containers view.
   */
  internal val selectById: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Backs both overloads of selectAllContainers and is notified by exactly the same writes as
   * selectById.
   */
  internal val selectAllContainers: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Holds queries for every type value at once. A notification re-runs all of them, whichever type
   * the changed row has.
   */
  internal val selectAllContainersByType: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Notified by every write, including writes to tables that have nothing to do with chat, such as
   * exam or pagination rows.
   */
  internal val selectAllChatContainers: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Only three writes notify this list: insertMasterContainer, delteById and deleteAllMaster.
   * These are the writes that touch containerMasterTable, where the type column lives.
   */
  internal val selectContainerTypeById: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Only five writes notify this list: insertTabContainer, deleteTabContainerById,
   * deleteAllTabContainers, delteById and deleteAllMaster.
   */
  internal val selectTabContainerTableById: MutableList<Query<*>> = copyOnWriteList()

  /**
   * SQLite reports the rowid of the most recent successful insert on the same connection, and 0 if
   * that connection has inserted nothing, so the !! cannot fail. The value only means something if
   * this runs on the connection that did the insert and before any other insert.
   */
  public override fun lastInsertedRowId(): Query<Long> = Query(-607275657, lastInsertedRowId,
      driver, "ContainerTable.sq", "lastInsertedRowId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The mapper receives the 75 columns of the containers view in order; only rowId,
   * contentVersion, id and type are non-null.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun <T : Any> selectById(id: String, mapper: FunctionN<T>): Query<T> =
      SelectByIdQuery(id, SelectByIdCursorMapper(mapper, this) as (SqlCursor) -> T)

  /**
   * Builds Containers through SelectByIdRowMapper. An unknown id produces no row, so callers
   * should read the result with executeAsOneOrNull rather than expect one row.
   */
  public override fun selectById(id: String): Query<Containers> = selectById(id,
      SelectByIdRowMapper)

  /**
   * The mapper's parameters must follow the view's column order exactly. Only positions 1, 2, 3
   * and 6 are non-null, and position 6 arrives already decoded to ContainerType. The unchecked
   * cast lets SelectAllContainersMapper be passed where Query expects a (SqlCursor) -> T. The
   * query takes no arguments and re-runs the same SQL text on each execution.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun <T : Any> selectAllContainers(mapper: (
    Long, Long, String, String?, String?, ContainerType, Long?, String?, Long?, Long?,
    String?, Long?, String?, String?, String?, Long?, String?, String?, String?, String?, Long?,
    String?, String?, Long?, String?, String?, String?, String?, Long?, String?, Long?, String?,
    Double?, Long?, String?, Long?, String?, Long?, String?, String?, String?, Long?, List<String>?,
    String?, String?, Long?, String?, String?, String?, List<String>?, Int?, String?, Long?, Long?,
    ZonedDateTime?, Boolean?, Boolean?, ZonedDateTime?, String?, String?, Long?, Int?, String?,
    Long?, Int?, Int?, Float?, Long?, String?, Long?, Long?, String?, Long?, List<String>?, String?
  ) -> T): Query<T> = Query(-121767161, selectAllContainers, driver, "ContainerTable.sq",
      "selectAllContainers", """
  |SELECT *
  |FROM containers
  """.trimMargin(), SelectAllContainersMapper(mapper, this) as (SqlCursor) -> T)

  /**
   * Builds Containers through selectAllContainersCreator. There is no filter, so an empty master
   * table gives an empty list, not an error.
   */
  public override fun selectAllContainers(): Query<Containers> =
      selectAllContainers(selectAllContainersCreator)

  /**
   * The filter value is bound as encoded text inside SelectAllContainersByTypeQuery. Rows are
   * returned only where the stored text equals that encoding.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun <T : Any> selectAllContainersByType(type: ContainerType,
      mapper: FunctionN<T>): Query<T> = SelectAllContainersByTypeQuery(type,
      SelectAllContainersByTypeCursorMapper(mapper, this) as (SqlCursor) -> T)

  /**
   * Same rows as the generic form, built into Containers through
   * SelectAllContainersByTypeRowMapper.
   */
  public override fun selectAllContainersByType(type: ContainerType): Query<Containers> =
      selectAllContainersByType(type, SelectAllContainersByTypeRowMapper)

  /**
   * The WHERE clause compares type against two fixed texts, not against encoded enum values. A row
   * matches only if its stored type text is exactly DTOChatContainer or
   * DTOSingleChatRoomContainer. Adding a chat type, or changing how the adapter encodes these two,
   * means changing this clause as well.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun <T : Any> selectAllChatContainers(mapper: (
    Long, Long, String, String?, String?, ContainerType, Long?, String?, Long?, Long?,
    String?, Long?, String?, String?, String?, Long?, String?, String?, String?, String?, Long?,
    String?, String?, Long?, String?, String?, String?, String?, Long?, String?, Long?, String?,
    Double?, Long?, String?, Long?, String?, Long?, String?, String?, String?, Long?, List<String>?,
    String?, String?, Long?, String?, String?, String?, List<String>?, Int?, String?, Long?, Long?,
    ZonedDateTime?, Boolean?, Boolean?, ZonedDateTime?, String?, String?, Long?, Int?, String?,
    Long?, Int?, Int?, Float?, Long?, String?, Long?, Long?, String?, Long?, List<String>?, String?
  ) -> T): Query<T> = Query(254908927, selectAllChatContainers, driver, "ContainerTable.sq",
      "selectAllChatContainers", """
  |SELECT *
  |FROM containers
  |WHERE type = "DTOChatContainer" OR type = "DTOSingleChatRoomContainer"
  """.trimMargin(), SelectAllChatContainersMapper(mapper, this) as (SqlCursor) -> T)

  /**
   * Same two-type filter, with rows built into Containers through selectAllChatContainersCreator.
   */
  public override fun selectAllChatContainers(): Query<Containers> =
      selectAllChatContainers(selectAllChatContainersCreator)

  /**
   * Reads only the type column of the master table and decodes it with the typeAdapter also used
   * by SelectAllContainersByTypeQuery. An unknown id gives an empty result. The !! fails only when
   * a matched row holds a null type.
   */
  public override fun selectContainerTypeById(id: String): Query<ContainerType> =
      SelectContainerTypeByIdQuery(id) { cursor ->
    database.containerMasterTableAdapter.typeAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * The mapper receives rowId, selectedTabOrdinal and containerId. Because the query uses SELECT *,
   * these indexes follow the table's declared column order.
   */
  public override fun <T : Any> selectTabContainerTableById(containerId: String, mapper: (
    Long,
    Long,
    String
  ) -> T): Query<T> = SelectTabContainerTableByIdQuery(containerId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!
    )
  }

  /**
   * Builds TabContainerTable rows through SelectTabContainerTableByIdRowMapper. A container
   * without a tab row yields nothing.
   */
  public override fun selectTabContainerTableById(containerId: String): Query<TabContainerTable> =
      selectTabContainerTableById(containerId, SelectTabContainerTableByIdRowMapper)

  /**
   * Writes the shared columns every container has; per-type data goes into separate tables through
   * the insert methods that follow. ContainerMasterBinder receives this so it can reach the
   * adapter for the type column.
   */
  public override fun insertMasterContainer(containerMasterTable: ContainerMasterTable): Unit {
    // On a uniqueness conflict, REPLACE makes SQLite delete the old row and insert the new one. So
    // calling this twice with the same id overwrites instead of failing, and any column missing
    // from the list takes its default. The 5 is the number of placeholders the binder fills,
    // starting at index 1.
    driver.execute(-1581000106, """
        |REPLACE INTO containerMasterTable(
        |id,
        |contentVersion,
        |title,
        |subtitle,
        |type
        |)VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5, ContainerMasterBinder(containerMasterTable, this))
    // The lambda runs only when notification happens, so it picks up whichever queries are
    // registered at that moment. The type can change here, so selectContainerTypeById is included;
    // selectTabContainerTableById is not.
    notifyQueries(-1581000106, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectContainerTypeById +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  /**
   * The table takes only containerId, so the single placeholder is the whole row.
   */
  public override fun insertActionContainer(actionContainerTable: ActionContainerTable): Unit {
    driver.execute(-924805886, """
        |REPLACE INTO actionContainerTable(containerId)
        |VALUES (?)
        """.trimMargin(), 1, InsertActionContainerBinder(actionContainerTable))
    // Per-type writes notify the four view queries but leave selectContainerTypeById alone, since
    // none of them touch the master type column.
    notifyQueries(-924805886, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun insertBlockContainerTable(blockContainerTable: BlockContainerTable): Unit {
    // containerId and structureVersion are bound at 1 and 2, in column-list order.
    driver.execute(1139663953, """
        |REPLACE INTO blockContainerTable(containerId, structureVersion)
        |VALUES (?, ?)
        """.trimMargin(), 2, InsertBlockContainerTableBinder(blockContainerTable))
    // Same four-list set as every other per-type write; observers of other containers re-run too,
    // because lists are not filtered by id.
    notifyQueries(1139663953, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun insertChatContainerTable(chatContainerTable: ChatContainerTable): Unit {
    // Four placeholders in column-list order, with containerId first.
    driver.execute(-1952024626, """
        |REPLACE INTO chatContainerTable(containerId, chatRoomsURL, availableChatPartnersUrl, newOneToOneChatroom)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4, InsertChatContainerTableBinder(chatContainerTable))
    notifyQueries(-1952024626, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun insertSingleChatRoomContainerTable(singleChatRoomContainerTable: SingleChatRoomContainerTable): Unit {
    // Two placeholders: containerId at 1, then chatRoomURL at 2.
    driver.execute(1994891441, """
        |REPLACE INTO singleChatRoomContainerTable(containerId, chatRoomURL)
        |VALUES (?, ?)
        """.trimMargin(), 2, SingleChatRoomContainerBinder(singleChatRoomContainerTable))
    notifyQueries(1994891441, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun insertFeedbackContainer(feedbackContainerTable: FeedbackContainerTable):
      Unit {
    // Three placeholders. containerId is first here, while several later tables put it last.
    driver.execute(-638286125, """
        |REPLACE INTO feedbackContainerTable(containerId, uri, ticketCategoryUri)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3, FeedbackContainerBinder(feedbackContainerTable))
    notifyQueries(-638286125, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun insertUserProfileContainer(userProfileContainerTable: UserProfileContainerTable):
      Unit {
    // Four placeholders, each matched to its column by position, so reordering the list also means
    // reordering the binder.
    driver.execute(568825612, """
        |REPLACE INTO userProfileContainerTable(containerId, dataUpdateUri, pictureUpdateUri, retrieveUri)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4, UserProfileContainerBinder(userProfileContainerTable))
    notifyQueries(568825612, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  /**
   * creditTokenValidUnitl is the column name as declared and must keep that spelling.
   */
  public override fun insertCreditCardContainer(creditCardContainerTable: CreditCardContainerTable):
      Unit {
    // Six placeholders. If containerId is unique here, a second insert for the same container
    // replaces all six values at once, so callers must pass the complete row even to change a
    // single field such as creditValue.
    driver.execute(-2043843729, """
        |REPLACE INTO creditCardContainerTable(containerId, creditToken, creditTokenValidUnitl, creditTokenId, creditValue, syncTimestamp)
        |VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6, InsertCreditCardContainerBinder(creditCardContainerTable))
    notifyQueries(-2043843729, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun insertDashboardOneContainer(dahboardOneContainerTable: DahboardOneContainerTable):
      Unit {
    // The table name is spelled dahboardOneContainerTable in SQL, as in
    // deleteDashboardOneContainerById and deleteAllDashboardOneContainer, while the Kotlin method
    // names spell Dashboard.
    driver.execute(898657862, """
        |REPLACE INTO dahboardOneContainerTable(
        |    containerId
        |)
        |VALUES (?)
        """.trimMargin(), 1, InsertDashboardOneContainerBinder(dahboardOneContainerTable))
    notifyQueries(898657862, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun insertSignatureContainer(signatureContainerTable: SignatureContainerTable):
      Unit {
    // containerId comes last in this column list, so it is the third placeholder, not the first.
    driver.execute(-1754313422, """
        |REPLACE INTO signatureContainerTable(
        |    upperMessage,
        |    lowerMessage,
        |    containerId
        |)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3, SignatureContainerBinder(signatureContainerTable))
    notifyQueries(-1754313422, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  /**
   * filterInfoIds is stored as text through menuContainerTableAdapter, so reads must decode it with
   * the same adapter.
   */
  public override fun insertMenuContainer(menuContainerTable: MenuContainerTable): Unit {
    // MenuContainerBinder receives this so it can reach menuContainerTableAdapter. containerId is
    // the third placeholder.
    driver.execute(-120351303, """
        |REPLACE INTO menuContainerTable(
        |    filterInfoIds,
        |    searchFilterInfoId,
        |    containerId
        |)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3, MenuContainerBinder(menuContainerTable, this))
    notifyQueries(-120351303, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  /**
   * This table is keyed by learningGroupContainerId rather than containerId, matching
   * deleteLearningCardGroupBaseContainerById. finishedAt and unlockedAt are converted to text by
   * their own adapters.
   */
  public override fun insertLearningCardGroupBaseContainer(learningCardGroupBaseContainerTable: LearningCardGroupBaseContainerTable):
      Unit {
    // Seven placeholders, with learningGroupContainerId first.
    // LearningCardGroupBaseContainerBinder receives this for the adapted date columns.
    driver.execute(856657256, """
        |REPLACE INTO learningCardGroupBaseContainerTable(
        |    learningGroupContainerId,
        |    signatureIsGiven,
        |    signatureIsRequired,
        |    finishedAt,
        |    waitingTimeBefore,
        |    unlockedAt,
        |    message
        |) VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7, LearningCardGroupBaseContainerBinder(learningCardGroupBaseContainerTable, this))
    notifyQueries(856657256, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun insertLearningCardGroupContainer(learningCardGroupContainerTable: LearningCardGroupContainerTable):
      Unit {
    // Two placeholders: containerId, then consecutiveCorrectCountToBeLearned.
    driver.execute(975336761, """
        |REPLACE INTO learningCardGroupContainerTable(
        |    containerId,
        |    consecutiveCorrectCountToBeLearned
        |) VALUES (?, ?)
        """.trimMargin(), 2, LearningCardGroupContainerBinder(learningCardGroupContainerTable))
    notifyQueries(975336761, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  /**
   * maxAttempts comes before containerId in both the column list and the binds.
   */
  public override fun insertExamGroupContainer(examGroupContainerTable: ExamGroupContainerTable):
      Unit {
    // Five placeholders in the order shown. Binding containerId first would put it into
    // maxAttempts.
    driver.execute(809623882, """
        |REPLACE INTO examGroupContainerTable(
        |    maxAttempts,
        |    containerId,
        |    attemptCount,
        |    percentageNeededToPass,
        |    timeLimitPerQuestion
        |) VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5, ExamGroupContainerBinder(examGroupContainerTable))
    notifyQueries(809623882, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  /**
   * explanationResourceIds passes through learningCardContainerTableAdapter and is bound as text.
   */
  public override fun insertLearningCardContainer(learningCardContainerTable: LearningCardContainerTable):
      Unit {
    // containerId is the last of six placeholders. LearningCardContainerBinder receives this for
    // the list adapter.
    driver.execute(-173900374, """
        |REPLACE INTO learningCardContainerTable(
        |    questionText,
        |    questionResourceId,
        |    explanationText,
        |    explanationResourceIds,
        |    consecutiveCorrectCount,
        |    containerId
        |) VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6, LearningCardContainerBinder(learningCardContainerTable, this))
    notifyQueries(-173900374, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  /**
   * Only selectedTabOrdinal and containerId are written. Unlike the other per-type inserts, this
   * one also notifies selectTabContainerTableById.
   */
  public override fun insertTabContainer(tabContainerTable: TabContainerTable): Unit {
    // Only two columns are written. Any other column of tabContainerTable, such as the rowId that
    // selectTabContainerTableById reads back, gets a fresh or default value when REPLACE inserts
    // the new row.
    driver.execute(1506634165, """
        |REPLACE INTO tabContainerTable(
        |    selectedTabOrdinal,
        |    containerId
        |)
        |VALUES (?, ?)
        """.trimMargin(), 2, TabContainerBinder(tabContainerTable))
    // Notification re-runs every live selectTabContainerTableById query whatever containerId it
    // watches, so a tab insert for one container also wakes observers of all other containers.
    notifyQueries(1506634165, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType +
          database.containerTableQueries.selectTabContainerTableById
    })
  }

  /**
   * items is encoded into a single text by paginationContainerTableAdapter.
   */
  public override fun insertPaginationContainer(paginationContainerTable: PaginationContainerTable):
      Unit {
    // PaginationContainerBinder receives this to reach paginationContainerTableAdapter.
    // containerId is the second placeholder.
    driver.execute(-1577695074, """
        |REPLACE INTO paginationContainerTable(
        |    items,
        |    containerId
        |)
        |VALUES (?, ?)
        """.trimMargin(), 2, PaginationContainerBinder(paginationContainerTable, this))
    notifyQueries(-1577695074, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  /**
   * The statement names containerMasterTable alone. Per-type rows for the same value have their
   * own delete methods below, each taking it as containerId.
   */
  public override fun delteById(id: String): Unit {
    driver.execute(-1850285122, """
        |DELETE
        |FROM containerMasterTable
        |WHERE id = ?
        """.trimMargin(), 1) {
          // The id is bound inline with a lambda instead of a binder class. The effect is the
          // same: the id sits at placeholder 1.
          bindString(1, id)
        }
    // This is the widest notification set in the class, shared with deleteAllMaster. It adds the
    // blockTablesQueries selects and selectTabContainerTableById, so block and tab observers
    // re-read after a master delete. They re-read even when the id matched nothing, since the
    // affected row count is never checked.
    notifyQueries(-1850285122, {
      database.blockTablesQueries.selectBlocksByParentContainer +
          database.blockTablesQueries.selectBlockById +
          database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.blockTablesQueries.selectAllBlocks +
          database.containerTableQueries.selectContainerTypeById +
          database.containerTableQueries.selectAllContainersByType +
          database.containerTableQueries.selectTabContainerTableById
    })
  }

  public override fun deleteActionContainerById(containerId: String): Unit {
    // Deleting an id that has no row is not an error: the statement affects zero rows and the four
    // lists are still notified.
    driver.execute(-1692026942, """
        |DELETE
        |FROM actionContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1, DeleteActionContainerByIdBinder(containerId))
    notifyQueries(-1692026942, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteBlockContainerById(containerId: String): Unit {
    // Removes the blockContainerTable row only. The master row for the same id stays until
    // delteById removes it.
    driver.execute(182567265, """
        |DELETE
        |FROM blockContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1, DeleteBlockContainerByIdBinder(containerId))
    notifyQueries(182567265, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteChatContainerById(containerId: String): Unit {
    // The filter is containerId, so at most the rows of one container are removed.
    driver.execute(844029728, """
        |DELETE
        |FROM chatContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1, DeleteChatContainerByIdBinder(containerId))
    notifyQueries(844029728, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteSingleChatroomContainerById(containerId: String): Unit {
    // The Kotlin method name spells Chatroom, but the table is singleChatRoomContainerTable.
    driver.execute(453706877, """
        |DELETE
        |FROM singleChatRoomContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1, DeleteSingleChatroomContainerByIdBinder(containerId))
    notifyQueries(453706877, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteFeedbackContainerById(containerId: String): Unit {
    // Placeholder 1 carries the containerId through DeleteFeedbackContainerByIdBinder.
    driver.execute(302030227, """
        |DELETE
        |FROM feedbackContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1, DeleteFeedbackContainerByIdBinder(containerId))
    notifyQueries(302030227, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteUserProfileContainerById(containerId: String): Unit {
    driver.execute(1594199536, """
        |DELETE
        |FROM userProfileContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1, DeleteUserProfileContainerByIdBinder(containerId))
    notifyQueries(1594199536, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteCreditCardContainerById(containerId: String): Unit {
    // Removes the row holding creditToken and the other credit columns written by
    // insertCreditCardContainer.
    driver.execute(-18548561, """
        |DELETE
        |FROM creditCardContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1, DeleteCreditCardContainerByIdBinder(containerId))
    notifyQueries(-18548561, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteDashboardOneContainerById(containerId: String): Unit {
    // Uses the dahboardOneContainerTable spelling, matching the insert.
    driver.execute(-960709498, """
        |DELETE
        |FROM dahboardOneContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1, DeleteDashboardOneContainerByIdBinder(containerId))
    notifyQueries(-960709498, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteSignatureContainerById(containerId: String): Unit {
    // Same single-placeholder pattern as the other per-type deletes, written on one line.
    driver.execute(1646024086, """
        |DELETE FROM signatureContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1, DeleteSignatureContainerByIdBinder(containerId))
    notifyQueries(1646024086, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteMenuContainerById(containerId: String): Unit {
    // Removes the menu row together with its encoded filterInfoIds text.
    driver.execute(641605753, """
        |DELETE
        |FROM menuContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1, DeleteMenuContainerByIdBinder(containerId))
    notifyQueries(641605753, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteLearningCardContainerById(containerId: String): Unit {
    // Removes the row written by insertLearningCardContainer for this container.
    driver.execute(112228842, """
        |DELETE
        |FROM learningCardContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1, DeleteLearningCardContainerByIdBinder(containerId))
    notifyQueries(112228842, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override
      /**
       * Takes learningGroupContainerId rather than containerId, because that column keys
       * learningCardGroupBaseContainerTable.
       */
      fun deleteLearningCardGroupBaseContainerById(learningGroupContainerId: String): Unit {
    driver.execute(1346695116, """
        |DELETE
        |FROM learningCardGroupBaseContainerTable
        |WHERE learningGroupContainerId = ?
        """.trimMargin(), 1) {
          // The key is bound inline at placeholder 1, the same way delteById binds its id.
          bindString(1, learningGroupContainerId)
        }
    notifyQueries(1346695116, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteLearningCardGroupContainerById(containerId: String): Unit {
    // This table is keyed by containerId, unlike the group base table above.
    driver.execute(354848797, """
        |DELETE
        |FROM learningCardGroupContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1, DeleteLearningCardGroupContainerByIdBinder(containerId))
    notifyQueries(354848797, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteExamGroupContainerById(containerId: String): Unit {
    // Deleting removes maxAttempts, attemptCount and the other exam values together; no column is
    // kept.
    driver.execute(1758928302, """
        |DELETE
        |FROM examGroupContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1, DeleteExamGroupContainerByIdBinder(containerId))
    notifyQueries(1758928302, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteTabContainerById(containerId: String): Unit {
    // Among the per-type deletes, this is the only one that also notifies
    // selectTabContainerTableById, so tab observers see the row disappear.
    driver.execute(-456329703, """
        |DELETE
        |FROM tabContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1, DeleteTabContainerByIdBinder(containerId))
    notifyQueries(-456329703, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType +
          database.containerTableQueries.selectTabContainerTableById
    })
  }

  public override fun deletePaginationContainerById(containerId: String): Unit {
    // Removes the pagination row and its encoded items text.
    driver.execute(596485726, """
        |DELETE
        |FROM paginationContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1, DeletePaginationContainerByIdBinder(containerId))
    notifyQueries(596485726, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteAllMaster(): Unit {
    // The statement has no WHERE clause and no placeholders, hence the 0 and no binder. Every
    // master row goes at once, and on an already empty table it changes nothing.
    driver.execute(-73553912, """
        |DELETE
        |FROM containerMasterTable
        """.trimMargin(), 0)
    // Same notification set as delteById, so block and tab observers also re-read after the master
    // table is cleared.
    notifyQueries(-73553912, {
      database.blockTablesQueries.selectBlocksByParentContainer +
          database.blockTablesQueries.selectBlockById +
          database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.blockTablesQueries.selectAllBlocks +
          database.containerTableQueries.selectContainerTypeById +
          database.containerTableQueries.selectAllContainersByType +
          database.containerTableQueries.selectTabContainerTableById
    })
  }

  public override fun deleteAllAction(): Unit {
    // Empties only actionContainerTable. Master rows stay, so containers keep appearing in the
    // view with their other data.
    driver.execute(-415237156, """
        |DELETE
        |FROM actionContainerTable
        """.trimMargin(), 0)
    notifyQueries(-415237156, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteAllBlock(): Unit {
    // Clears every block container row without touching the master table.
    driver.execute(541981223, """
        |DELETE
        |FROM blockContainerTable
        """.trimMargin(), 0)
    notifyQueries(541981223, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteAllChat(): Unit {
    // Leaves singleChatRoomContainerTable alone; deleteAllSingleRoomChat clears that table.
    driver.execute(-1922153858, """
        |DELETE
        |FROM chatContainerTable
        """.trimMargin(), 0)
    notifyQueries(-1922153858, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteAllSingleRoomChat(): Unit {
    // Empties singleChatRoomContainerTable with no parameters.
    driver.execute(-1026213151, """
        |DELETE
        |FROM singleChatRoomContainerTable
        """.trimMargin(), 0)
    notifyQueries(-1026213151, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteAllFeedback(): Unit {
    // Clears every feedback row in one statement, with no bound values.
    driver.execute(1853724587, """
        |DELETE
        |FROM feedbackContainerTable
        """.trimMargin(), 0)
    notifyQueries(1853724587, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteAllUserProfile(): Unit {
    // Clears every user profile row. The master rows stay in place.
    driver.execute(311068024, """
        |DELETE
        |FROM userProfileContainerTable
        """.trimMargin(), 0)
    notifyQueries(311068024, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteAllCreditCardContainer(): Unit {
    // Removes every stored credit row, tokens included.
    driver.execute(1151378674, """
        |DELETE
        |FROM creditCardContainerTable
        """.trimMargin(), 0)
    notifyQueries(1151378674, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteAllMenuContainer(): Unit {
    // Empties menuContainerTable with no parameters.
    driver.execute(-159060612, """
        |DELETE
        |FROM menuContainerTable
        """.trimMargin(), 0)
    notifyQueries(-159060612, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteAllDashboardOneContainer(): Unit {
    // Clears dahboardOneContainerTable under its declared spelling.
    driver.execute(605770505, """
        |DELETE
        |FROM dahboardOneContainerTable
        """.trimMargin(), 0)
    notifyQueries(605770505, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteAllSignatureContainer(): Unit {
    // Single-line DELETE; there is nothing to bind.
    driver.execute(1119704911, """
        |DELETE FROM signatureContainerTable
        """.trimMargin(), 0)
    notifyQueries(1119704911, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteAllLearningCardContainers(): Unit {
    // Removes every learning card row. Group and exam tables are cleared by their own methods.
    driver.execute(-1585517658, """
        |DELETE
        |FROM learningCardContainerTable
        """.trimMargin(), 0)
    notifyQueries(-1585517658, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteAllLearningCardGroupBaseContainers(): Unit {
    // Clears the group base table; no key is needed because every row goes.
    driver.execute(307506446, """
        |DELETE
        |FROM learningCardGroupBaseContainerTable
        """.trimMargin(), 0)
    notifyQueries(307506446, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteAllLearningCardGroupContainers(): Unit {
    // Empties learningCardGroupContainerTable.
    driver.execute(-1050986275, """
        |DELETE
        |FROM learningCardGroupContainerTable
        """.trimMargin(), 0)
    notifyQueries(-1050986275, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteAllExamGroupContainers(): Unit {
    // Clears every exam group row, attempt counts included.
    driver.execute(-1771208212, """
        |DELETE
        |FROM examGroupContainerTable
        """.trimMargin(), 0)
    notifyQueries(-1771208212, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteAllTabContainers(): Unit {
    // Also notifies selectTabContainerTableById, so every watched tab query re-reads and finds no
    // row.
    driver.execute(-577690335, """
        |DELETE
        |FROM tabContainerTable
        """.trimMargin(), 0)
    notifyQueries(-577690335, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType +
          database.containerTableQueries.selectTabContainerTableById
    })
  }

  public override fun deleteAllPaginationContainers(): Unit {
    // Clears paginationContainerTable with no bound values.
    driver.execute(-1396260238, """
        |DELETE FROM paginationContainerTable
        """.trimMargin(), 0)
    notifyQueries(-1396260238, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  /**
   * execute runs each time results are requested, so the id is bound again on every run. Instances
   * join selectById while they have listeners.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectById, mapper) {
    /**
     * Filters the containers view by id, giving all view columns for that one container.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-617327906, """
    |SELECT *
    |FROM containers
    |WHERE id = ?
    """.trimMargin(), 1) {
      // The id is bound as plain text; it needs no adapter.
      bindString(1, id)
    }

    /**
     * Names the query by file and label when it is printed.
     */
    public override fun toString(): String = "ContainerTable.sq:selectById"
  }

  private inner class SelectAllContainersByTypeQuery<out T : Any>(
    public val type: ContainerType,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectAllContainersByType, mapper) {
    /**
     * Filters the view by the type column.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(1557287448, """
    |SELECT *
    |FROM containers
    |WHERE type = ?
    """.trimMargin(), 1) {
      // The type is encoded with containerMasterTableAdapter.typeAdapter, the same adapter
      // selectContainerTypeById decodes with. Searching only finds rows whose stored text matches
      // this encoding.
      bindString(1, database.containerMasterTableAdapter.typeAdapter.encode(type))
    }

    /**
     * Printed label for this query.
     */
    public override fun toString(): String = "ContainerTable.sq:selectAllContainersByType"
  }

  private inner class SelectContainerTypeByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectContainerTypeById, mapper) {
    /**
     * Reads containerMasterTable directly instead of the containers view and selects only type,
     * which is why its mapper reads column 0.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(1115467329, """
    |SELECT type
    |FROM containerMasterTable
    |WHERE id = ?
    """.trimMargin(), 1) {
      // The id is bound at placeholder 1 for each run.
      bindString(1, id)
    }

    public override fun toString(): String = "ContainerTable.sq:selectContainerTypeById"
  }

  /**
   * This query class is internal, unlike the other query classes here. It hands itself to a binder
   * that is not nested in the class.
   */
  internal inner class SelectTabContainerTableByIdQuery<out T : Any>(
    public val containerId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectTabContainerTableById, mapper) {
    /**
     * Passes the query to SelectTabContainerTableByIdExecuteBinder, which fills the single
     * placeholder when the statement runs.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(1800793128, """
    |SELECT *
    |FROM tabContainerTable
    |WHERE containerId = ?
    """.trimMargin(), 1, SelectTabContainerTableByIdExecuteBinder(this))

    /**
     * Printed label for this query.
     */
    public override fun toString(): String = "ContainerTable.sq:selectTabContainerTableById"
  }
}
