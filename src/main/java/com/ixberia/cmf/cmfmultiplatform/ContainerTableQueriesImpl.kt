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

import kotlin.jvm.functions.FunctionN

/**
 * Implements the ContainerTable statements on one SqlDriver. Every write runs its statement and
 * then calls notifyQueries with the same identifier, so live Query objects built here re-run when
 * a table they read changes. Each identifier belongs to exactly one SQL text. The driver may cache
 * prepared statements by identifier, so editing a statement's SQL while keeping its number, or
 * reusing a number, would bind against the wrong statement.
 */
internal class ContainerTableQueriesImpl(
  private val database: CMFDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ContainerTableQueries {
  /**
   * Listener registry for lastInsertedRowId results. No write in this class puts it in a notify
   * list, so these inserts do not re-run a live query on it.
   */
  internal val lastInsertedRowId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listeners attached to selectById queries are kept here. Because the list is copy-on-write,
   * notifyQueries can walk it while a listener adds or removes itself. Every insert and delete in
   * this class includes this list.
   */
  internal val selectById: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listeners for selectAllContainers. Every write in this class notifies it.
   */
  internal val selectAllContainers: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listeners for selectAllContainersByType. Every write in this class notifies it, whatever type
   * the query was built with.
   */
  internal val selectAllContainersByType: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listeners for selectAllChatContainers. Every write in this class notifies it, not only writes
   * to the chat tables.
   */
  internal val selectAllChatContainers: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listeners for selectContainerTypeById. That query reads only containerMasterTable, so only
   * insertMasterContainer, delteById and deleteAllMaster notify it. Writes to the per-type tables
   * leave it alone.
   */
  internal val selectContainerTypeById: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listeners for selectTabContainerTableById. Only the tab-table writes and the two master
   * deletes notify it.
   */
  internal val selectTabContainerTableById: MutableList<Query<*>> = copyOnWriteList()

  /**
   * last_insert_rowid() is scoped to the connection and returns 0, never NULL, when nothing has
   * been inserted, so the assertion holds. The value only refers to an insert from this code if it
   * is read on the same connection, for example inside the same transaction.
   */
  public override fun lastInsertedRowId(): Query<Long> = Query(-607275657, lastInsertedRowId,
      driver, "ContainerTable.sq", "lastInsertedRowId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The cursor columns are id, contentVersion, title, subtitle and type, and the mapper receives
   * them in that order. Only subtitle (index 3) may be null; a NULL in any other column throws at
   * its !! while mapping. contentVersion is read as an integer and decoded by
   * contentVersionAdapter. type is read as text and decoded by typeAdapter.
   */
  public override fun <T : Any> selectById(id: String, mapper: FunctionN<T>): Query<T> =
      SelectByIdQuery(id) { cursor ->
    mapper.invoke(
      cursor.getString(0)!!,
      database.containerMasterTableAdapter.contentVersionAdapter.decode(cursor.getLong(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3),
      database.containerMasterTableAdapter.typeAdapter.decode(cursor.getString(4)!!)
    )
  }

  /**
   * Default mapper. The casts follow the five-argument order above: args[1] is the decoded
   * contentVersion as Int and args[4] is the decoded ContainerType.
   */
  public override fun selectById(id: String): Query<Containers> = selectById(id,
      object : FunctionN<Containers> {
    // Must equal the number of values the cursor mapper passes. Changing the column list means
    // changing this count and the casts together.
    override val arity: Int = 5

    override fun invoke(vararg args: Any?): Containers = Containers(
      args[0] as String,
      args[1] as Int,
      args[2] as String,
      args[3] as String?,
      args[4] as ContainerType
    )
  })

  /**
   * No filter is applied, so an empty table gives an empty list rather than an error. The column
   * layout and decoding match selectById.
   */
  public override fun <T : Any> selectAllContainers(mapper: FunctionN<T>): Query<T> =
      Query(-121767161, selectAllContainers, driver, "ContainerTable.sq",
      "selectAllContainers", """
  |SELECT *
  |FROM containers
  """.trimMargin()) { cursor ->
    mapper.invoke(
      cursor.getString(0)!!,
      database.containerMasterTableAdapter.contentVersionAdapter.decode(cursor.getLong(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3),
      database.containerMasterTableAdapter.typeAdapter.decode(cursor.getString(4)!!)
    )
  }

  /**
   * Same five-value cast order as the selectById default mapper.
   */
  public override fun selectAllContainers(): Query<Containers> = selectAllContainers(
      object : FunctionN<Containers> {
    override val arity: Int = 5

    override fun invoke(vararg args: Any?): Containers = Containers(
      args[0] as String,
      args[1] as Int,
      args[2] as String,
      args[3] as String?,
      args[4] as ContainerType
    )
  })

  /**
   * The parameter is compared with stored text, so it goes through the same typeAdapter that
   * insertMasterContainer uses to write the type.
   */
  public override fun <T : Any> selectAllContainersByType(type: ContainerType,
      mapper: FunctionN<T>): Query<T> = SelectAllContainersByTypeQuery(type) { cursor ->
    mapper.invoke(
      cursor.getString(0)!!,
      database.containerMasterTableAdapter.contentVersionAdapter.decode(cursor.getLong(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3),
      database.containerMasterTableAdapter.typeAdapter.decode(cursor.getString(4)!!)
    )
  }

  /**
   * Same five-value cast order as the other default mappers.
   */
  public override fun selectAllContainersByType(type: ContainerType): Query<Containers> =
      selectAllContainersByType(type, object : FunctionN<Containers> {
    override val arity: Int = 5

    override fun invoke(vararg args: Any?): Containers = Containers(
      args[0] as String,
      args[1] as Int,
      args[2] as String,
      args[3] as String?,
      args[4] as ContainerType
    )
  })

  /**
   * The filter compares type with fixed text and does not go through typeAdapter. It matches rows
   * only if typeAdapter.encode writes exactly these two strings for the chat container types.
   * SQLite reads a double-quoted word as a column name first and treats it as text only when no
   * such column exists. Adding a column named like either value would therefore change this
   * filter.
   */
  public override fun <T : Any> selectAllChatContainers(mapper: FunctionN<T>): Query<T> =
      Query(254908927, selectAllChatContainers, driver, "ContainerTable.sq",
      "selectAllChatContainers", """
  |SELECT *
  |FROM containers
  |WHERE type = "DTOChatContainer" OR type = "DTOSingleChatRoomContainer"
  """.trimMargin()) { cursor ->
    mapper.invoke(
      cursor.getString(0)!!,
      database.containerMasterTableAdapter.contentVersionAdapter.decode(cursor.getLong(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3),
      database.containerMasterTableAdapter.typeAdapter.decode(cursor.getString(4)!!)
    )
  }

  /**
   * Same five-value cast order as the other default mappers.
   */
  public override fun selectAllChatContainers(): Query<Containers> = selectAllChatContainers(
      object : FunctionN<Containers> {
    override val arity: Int = 5

    override fun invoke(vararg args: Any?): Containers = Containers(
      args[0] as String,
      args[1] as Int,
      args[2] as String,
      args[3] as String?,
      args[4] as ContainerType
    )
  })

  /**
   * Yields no row for an unknown id. Read it with executeAsOneOrNull rather than executeAsOne when
   * the id may be absent.
   */
  public override fun selectContainerTypeById(id: String): Query<ContainerType> =
      SelectContainerTypeByIdQuery(id) { cursor ->
    database.containerMasterTableAdapter.typeAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * The mapper receives selectedTabOrdinal, selectedPageId and containerId. Because the query uses
   * SELECT *, these indexes follow the table's declared column order. All three are asserted
   * non-null, so a row whose selectedPageId is NULL throws while mapping.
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
   * The lambda parameter is named containerId_ so it does not shadow the method's containerId.
   */
  public override fun selectTabContainerTableById(containerId: String): Query<TabContainerTable> =
      selectTabContainerTableById(containerId) { selectedTabOrdinal, selectedPageId, containerId_ ->
    TabContainerTable(
      selectedTabOrdinal,
      selectedPageId,
      containerId_
    )
  }

  /**
   * REPLACE first deletes any row that conflicts on a unique key and then inserts. Repeating the
   * call with the same id overwrites all five columns instead of failing.
   */
  public override fun insertMasterContainer(containerMasterTable: ContainerMasterTable): Unit {
    driver.execute(-1581000106, """
        |REPLACE INTO containerMasterTable(
        |id,
        |contentVersion,
        |title,
        |subtitle,
        |type
        |)VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
          // The binds follow the column list: id, contentVersion, title, subtitle, type.
          // contentVersion and type pass through the same adapters the selects use to decode them.
          bindString (containerMasterTable.id)
          bindLong (database.containerMasterTableAdapter.contentVersionAdapter.encode(containerMasterTable.contentVersion))
          bindString (containerMasterTable.title)
          bindString (containerMasterTable.subtitle)
          bindString (database.containerMasterTableAdapter.typeAdapter.encode(containerMasterTable.type))
        }
    // This is the only insert that notifies selectContainerTypeById, the one select that reads
    // containerMasterTable directly.
    notifyQueries(-1581000106, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectContainerTypeById +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  /**
   * Per-type row keyed by containerId; REPLACE makes a repeat insert overwrite it.
   * selectContainerTypeById is not notified because it does not read this table.
   */
  public override fun insertActionContainer(actionContainerTable: ActionContainerTable): Unit {
    driver.execute(-924805886, """
        |REPLACE INTO actionContainerTable(containerId)
        |VALUES (?)
        """.trimMargin(), 1) {
          bindString (actionContainerTable.containerId)
        }
    notifyQueries(-924805886, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun insertBlockContainerTable(blockContainerTable: BlockContainerTable): Unit {
    driver.execute(1139663953, """
        |REPLACE INTO blockContainerTable(containerId, structureVersion)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          bindString (blockContainerTable.containerId)
          bindLong (blockContainerTable.structureVersion)
        }
    notifyQueries(1139663953, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  /**
   * Four text columns are bound in the order of the column list.
   */
  public override fun insertChatContainerTable(chatContainerTable: ChatContainerTable): Unit {
    driver.execute(-1952024626, """
        |REPLACE INTO chatContainerTable(containerId, chatRoomsURL, availableChatPartnersUrl, newOneToOneChatroom)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindString (chatContainerTable.containerId)
          bindString (chatContainerTable.chatRoomsURL)
          bindString (chatContainerTable.availableChatPartnersUrl)
          bindString (chatContainerTable.newOneToOneChatroom)
        }
    notifyQueries(-1952024626, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun insertSingleChatRoomContainerTable(singleChatRoomContainerTable: SingleChatRoomContainerTable): Unit {
    driver.execute(1994891441, """
        |REPLACE INTO singleChatRoomContainerTable(containerId, chatRoomURL)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          bindString (singleChatRoomContainerTable.containerId)
          bindString (singleChatRoomContainerTable.chatRoomURL)
        }
    notifyQueries(1994891441, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun insertFeedbackContainer(feedbackContainerTable: FeedbackContainerTable):
      Unit {
    driver.execute(-638286125, """
        |REPLACE INTO feedbackContainerTable(containerId, uri, ticketCategoryUri)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindString (feedbackContainerTable.containerId)
          bindString (feedbackContainerTable.uri)
          bindString (feedbackContainerTable.ticketCategoryUri)
        }
    notifyQueries(-638286125, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun insertUserProfileContainer(userProfileContainerTable: UserProfileContainerTable):
      Unit {
    driver.execute(568825612, """
        |REPLACE INTO userProfileContainerTable(containerId, dataUpdateUri, pictureUpdateUri, retrieveUri)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindString (userProfileContainerTable.containerId)
          bindString (userProfileContainerTable.dataUpdateUri)
          bindString (userProfileContainerTable.pictureUpdateUri)
          bindString (userProfileContainerTable.retrieveUri)
        }
    notifyQueries(568825612, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  /**
   * containerId, creditToken and creditValue are bound as text. creditTokenValidUnitl,
   * creditTokenId and syncTimestamp are bound as integers. creditTokenValidUnitl is the column
   * name as declared and must keep that spelling.
   */
  public override fun insertCreditCardContainer(creditCardContainerTable: CreditCardContainerTable):
      Unit {
    driver.execute(-2043843729, """
        |REPLACE INTO creditCardContainerTable(containerId, creditToken, creditTokenValidUnitl, creditTokenId, creditValue, syncTimestamp)
        |VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
          bindString (creditCardContainerTable.containerId)
          bindString (creditCardContainerTable.creditToken)
          bindLong (creditCardContainerTable.creditTokenValidUnitl)
          bindLong (creditCardContainerTable.creditTokenId)
          bindString (creditCardContainerTable.creditValue)
          bindLong (creditCardContainerTable.syncTimestamp)
        }
    notifyQueries(-2043843729, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  /**
   * The table is named dahboardOneContainerTable, while the method says Dashboard. Search for both
   * spellings.
   */
  public override fun insertDashboardOneContainer(dahboardOneContainerTable: DahboardOneContainerTable):
      Unit {
    driver.execute(898657862, """
        |REPLACE INTO dahboardOneContainerTable(
        |    containerId
        |)
        |VALUES (?)
        """.trimMargin(), 1) {
          bindString (dahboardOneContainerTable.containerId)
        }
    notifyQueries(898657862, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  /**
   * The column list starts with upperMessage, not containerId, and the binds follow that order.
   * Reordering one side without the other stores values in the wrong columns.
   */
  public override fun insertSignatureContainer(signatureContainerTable: SignatureContainerTable):
      Unit {
    driver.execute(-1754313422, """
        |REPLACE INTO signatureContainerTable(
        |    upperMessage,
        |    lowerMessage,
        |    containerId
        |)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindString (signatureContainerTable.upperMessage)
          bindString (signatureContainerTable.lowerMessage)
          bindString (signatureContainerTable.containerId)
        }
    notifyQueries(-1754313422, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  /**
   * filterInfoIds and searchFilterInfoId are stored as integers through menuContainerTableAdapter,
   * so reads must decode them with the same adapters.
   */
  public override fun insertMenuContainer(menuContainerTable: MenuContainerTable): Unit {
    driver.execute(-120351303, """
        |REPLACE INTO menuContainerTable(
        |    filterInfoIds,
        |    searchFilterInfoId,
        |    containerId
        |)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindLong (database.menuContainerTableAdapter.filterInfoIdsAdapter.encode(menuContainerTable.filterInfoIds))
          bindLong (database.menuContainerTableAdapter.searchFilterInfoIdAdapter.encode(menuContainerTable.searchFilterInfoId))
          bindString (menuContainerTable.containerId)
        }
    notifyQueries(-120351303, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  /**
   * This table is keyed by learningGroupContainerId rather than containerId, matching
   * deleteLearningCardGroupBaseContainerById. finishedAt, waitingTimeBefore and unlockedAt are
   * converted to integers by their own adapters. signatureIsGiven and signatureIsRequired are
   * stored as text.
   */
  public override fun insertLearningCardGroupBaseContainer(learningCardGroupBaseContainerTable: LearningCardGroupBaseContainerTable):
      Unit {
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
        """.trimMargin(), 7) {
          bindString (learningCardGroupBaseContainerTable.learningGroupContainerId)
          bindString (learningCardGroupBaseContainerTable.signatureIsGiven)
          bindString (learningCardGroupBaseContainerTable.signatureIsRequired)
          bindLong (database.learningCardGroupBaseContainerTableAdapter.finishedAtAdapter.encode(learningCardGroupBaseContainerTable.finishedAt))
          bindLong (database.learningCardGroupBaseContainerTableAdapter.waitingTimeBeforeAdapter.encode(learningCardGroupBaseContainerTable.waitingTimeBefore))
          bindLong (database.learningCardGroupBaseContainerTableAdapter.unlockedAtAdapter.encode(learningCardGroupBaseContainerTable.unlockedAt))
          bindString (learningCardGroupBaseContainerTable.message)
        }
    notifyQueries(856657256, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  /**
   * consecutiveCorrectCountToBeLearned is bound directly as an integer with no adapter.
   */
  public override fun insertLearningCardGroupContainer(learningCardGroupContainerTable: LearningCardGroupContainerTable):
      Unit {
    driver.execute(975336761, """
        |REPLACE INTO learningCardGroupContainerTable(
        |    containerId,
        |    consecutiveCorrectCountToBeLearned
        |) VALUES (?, ?)
        """.trimMargin(), 2) {
          bindString (learningCardGroupContainerTable.containerId)
          bindLong (learningCardGroupContainerTable.consecutiveCorrectCountToBeLearned)
        }
    notifyQueries(975336761, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  /**
   * maxAttempts comes before containerId in both the column list and the binds.
   * timeLimitPerQuestion is bound as text, while percentageNeededToPass is bound as an integer.
   */
  public override fun insertExamGroupContainer(examGroupContainerTable: ExamGroupContainerTable):
      Unit {
    driver.execute(809623882, """
        |REPLACE INTO examGroupContainerTable(
        |    maxAttempts,
        |    containerId,
        |    attemptCount,
        |    percentageNeededToPass,
        |    timeLimitPerQuestion
        |) VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
          bindLong (examGroupContainerTable.maxAttempts)
          bindString (examGroupContainerTable.containerId)
          bindLong (examGroupContainerTable.attemptCount)
          bindLong (examGroupContainerTable.percentageNeededToPass)
          bindString (examGroupContainerTable.timeLimitPerQuestion)
        }
    notifyQueries(809623882, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  /**
   * questionResourceId, explanationResourceIds and consecutiveCorrectCount each pass through
   * learningCardContainerTableAdapter and are bound as integers.
   */
  public override fun insertLearningCardContainer(learningCardContainerTable: LearningCardContainerTable):
      Unit {
    driver.execute(-173900374, """
        |REPLACE INTO learningCardContainerTable(
        |    questionText,
        |    questionResourceId,
        |    explanationText,
        |    explanationResourceIds,
        |    consecutiveCorrectCount,
        |    containerId
        |) VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
          bindString (learningCardContainerTable.questionText)
          bindLong (database.learningCardContainerTableAdapter.questionResourceIdAdapter.encode(learningCardContainerTable.questionResourceId))
          bindString (learningCardContainerTable.explanationText)
          bindLong (database.learningCardContainerTableAdapter.explanationResourceIdsAdapter.encode(learningCardContainerTable.explanationResourceIds))
          bindLong (database.learningCardContainerTableAdapter.consecutiveCorrectCountAdapter.encode(learningCardContainerTable.consecutiveCorrectCount))
          bindString (learningCardContainerTable.containerId)
        }
    notifyQueries(-173900374, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  /**
   * Only selectedTabOrdinal and containerId are written. When REPLACE overwrites an existing row,
   * selectedPageId is not carried over; the new row gets that column's default. Unlike the other
   * per-type inserts, this one also notifies selectTabContainerTableById.
   */
  public override fun insertTabContainer(tabContainerTable: TabContainerTable): Unit {
    driver.execute(1506634165, """
        |REPLACE INTO tabContainerTable(
        |    selectedTabOrdinal,
        |    containerId
        |)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          bindLong (tabContainerTable.selectedTabOrdinal)
          bindString (tabContainerTable.containerId)
        }
    notifyQueries(1506634165, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType +
          database.containerTableQueries.selectTabContainerTableById
    })
  }

  /**
   * items is encoded into a single integer by paginationContainerTableAdapter.
   */
  public override fun insertPaginationContainer(paginationContainerTable: PaginationContainerTable):
      Unit {
    driver.execute(-1577695074, """
        |REPLACE INTO paginationContainerTable(
        |    items,
        |    containerId
        |)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          bindLong (database.paginationContainerTableAdapter.itemsAdapter.encode(paginationContainerTable.items))
          bindString (paginationContainerTable.containerId)
        }
    notifyQueries(-1577695074, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  /**
   * Deletes only the containerMasterTable row; each per-type table has its own delete call. The
   * notify list also covers the block queries and selectTabContainerTableById, so it treats master
   * rows as feeding them. An unknown id deletes nothing, and listeners are still notified.
   */
  public override fun delteById(id: String): Unit {
    driver.execute(-1850285122, """
        |DELETE
        |FROM containerMasterTable
        |WHERE id = ?
        """.trimMargin(), 1) {
          bindString (id)
        }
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

  /**
   * Deleting zero rows is not an error. Listeners are notified either way, which matches every
   * delete in this class.
   */
  public override fun deleteActionContainerById(containerId: String): Unit {
    driver.execute(-1692026942, """
        |DELETE
        |FROM actionContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1) {
          bindString (containerId)
        }
    notifyQueries(-1692026942, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteBlockContainerById(containerId: String): Unit {
    driver.execute(182567265, """
        |DELETE
        |FROM blockContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1) {
          bindString (containerId)
        }
    notifyQueries(182567265, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteChatContainerById(containerId: String): Unit {
    driver.execute(844029728, """
        |DELETE
        |FROM chatContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1) {
          bindString (containerId)
        }
    notifyQueries(844029728, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteSingleChatroomContainerById(containerId: String): Unit {
    driver.execute(453706877, """
        |DELETE
        |FROM singleChatRoomContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1) {
          bindString (containerId)
        }
    notifyQueries(453706877, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteFeedbackContainerById(containerId: String): Unit {
    driver.execute(302030227, """
        |DELETE
        |FROM feedbackContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1) {
          bindString (containerId)
        }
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
        """.trimMargin(), 1) {
          bindString (containerId)
        }
    notifyQueries(1594199536, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteCreditCardContainerById(containerId: String): Unit {
    driver.execute(-18548561, """
        |DELETE
        |FROM creditCardContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1) {
          bindString (containerId)
        }
    notifyQueries(-18548561, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteDashboardOneContainerById(containerId: String): Unit {
    driver.execute(-960709498, """
        |DELETE
        |FROM dahboardOneContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1) {
          bindString (containerId)
        }
    notifyQueries(-960709498, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  /**
   * Same statement shape as the other per-type deletes, with DELETE and FROM on one line.
   */
  public override fun deleteSignatureContainerById(containerId: String): Unit {
    driver.execute(1646024086, """
        |DELETE FROM signatureContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1) {
          bindString (containerId)
        }
    notifyQueries(1646024086, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteMenuContainerById(containerId: String): Unit {
    driver.execute(641605753, """
        |DELETE
        |FROM menuContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1) {
          bindString (containerId)
        }
    notifyQueries(641605753, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteLearningCardContainerById(containerId: String): Unit {
    driver.execute(112228842, """
        |DELETE
        |FROM learningCardContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1) {
          bindString (containerId)
        }
    notifyQueries(112228842, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  /**
   * Matches on learningGroupContainerId, the key this table is written with.
   */
  public override
      fun deleteLearningCardGroupBaseContainerById(learningGroupContainerId: String): Unit {
    driver.execute(1346695116, """
        |DELETE
        |FROM learningCardGroupBaseContainerTable
        |WHERE learningGroupContainerId = ?
        """.trimMargin(), 1) {
          bindString (learningGroupContainerId)
        }
    notifyQueries(1346695116, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteLearningCardGroupContainerById(containerId: String): Unit {
    driver.execute(354848797, """
        |DELETE
        |FROM learningCardGroupContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1) {
          bindString (containerId)
        }
    notifyQueries(354848797, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  public override fun deleteExamGroupContainerById(containerId: String): Unit {
    driver.execute(1758928302, """
        |DELETE
        |FROM examGroupContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1) {
          bindString (containerId)
        }
    notifyQueries(1758928302, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  /**
   * Also notifies selectTabContainerTableById, which reads this table.
   */
  public override fun deleteTabContainerById(containerId: String): Unit {
    driver.execute(-456329703, """
        |DELETE
        |FROM tabContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1) {
          bindString (containerId)
        }
    notifyQueries(-456329703, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType +
          database.containerTableQueries.selectTabContainerTableById
    })
  }

  public override fun deletePaginationContainerById(containerId: String): Unit {
    driver.execute(596485726, """
        |DELETE
        |FROM paginationContainerTable
        |WHERE containerId = ?
        """.trimMargin(), 1) {
          bindString (containerId)
        }
    notifyQueries(596485726, {
      database.containerTableQueries.selectById +
          database.containerTableQueries.selectAllContainers +
          database.containerTableQueries.selectAllChatContainers +
          database.containerTableQueries.selectAllContainersByType
    })
  }

  /**
   * Empties containerMasterTable. The statement takes no parameters, so there is a count of 0 and
   * no binder. It notifies the same lists as delteById, including the block queries.
   */
  public override fun deleteAllMaster(): Unit {
    driver.execute(-73553912, """
        |DELETE
        |FROM containerMasterTable
        """.trimMargin(), 0)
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

  /**
   * Empties the whole table; no per-row condition is applied. This holds for each deleteAll call
   * below.
   */
  public override fun deleteAllAction(): Unit {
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

  /**
   * Like deleteTabContainerById, this also notifies selectTabContainerTableById.
   */
  public override fun deleteAllTabContainers(): Unit {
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
   * Holds the id captured when the query was created. execute() re-runs the statement with that id
   * each time results are read, including after a notifyQueries re-run. Listeners added to this
   * query go into selectById, the list that every write here notifies.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectById, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(-617327906, """
    |SELECT *
    |FROM containers
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindString (id)
    }

    /**
     * The label shown when the query is printed, for example in logs.
     */
    public override fun toString(): String = "ContainerTable.sq:selectById"
  }

  /**
   * Holds the ContainerType captured at creation. Its listeners go into selectAllContainersByType.
   */
  private inner class SelectAllContainersByTypeQuery<out T : Any>(
    public val type: ContainerType,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectAllContainersByType, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(1557287448, """
    |SELECT *
    |FROM containers
    |WHERE type = ?
    """.trimMargin(), 1) {
      // The bound value is typeAdapter's encoded text for the captured type, the same form
      // insertMasterContainer stores.
      val type_ = type
      var __result = type_
      bindString (database.containerMasterTableAdapter.typeAdapter.encode(__result))
    }

    public override fun toString(): String = "ContainerTable.sq:selectAllContainersByType"
  }

  /**
   * Reads the type column from containerMasterTable, not from containers. Only writes that touch
   * the master table notify it.
   */
  private inner class SelectContainerTypeByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectContainerTypeById, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(1115467329, """
    |SELECT type
    |FROM containerMasterTable
    |WHERE id = ?
    """.trimMargin(), 1) {
      bindString (id)
    }

    public override fun toString(): String = "ContainerTable.sq:selectContainerTypeById"
  }

  /**
   * Holds the containerId captured at creation. Its listeners go into selectTabContainerTableById,
   * which only tab-table writes and master deletes notify.
   */
  private inner class SelectTabContainerTableByIdQuery<out T : Any>(
    public val containerId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectTabContainerTableById, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(1800793128, """
    |SELECT *
    |FROM tabContainerTable
    |WHERE containerId = ?
    """.trimMargin(), 1) {
      bindString (containerId)
    }

    public override fun toString(): String = "ContainerTable.sq:selectTabContainerTableById"
  }
}
