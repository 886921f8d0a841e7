package com.ixberia.cmf.cmfmultiplatform

import com.ixberia.cmf.CMFDatabase
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

import daldebex.BaseActionTable
import daldebex.BaseMetaDataTable
import daldebex.BlockMasterTable
import daldebex.ChatRoomTable
import daldebex.CompositeResourceTable
import daldebex.ContainerMasterTable
import daldebex.EntryPointTable
import daldebex.HttpRequestInfoTable
import daldebex.LeafResourceTable
import daldebex.LearningCardContainerTable
import daldebex.LearningCardGroupBaseContainerTable
import daldebex.MenuBlockTable
import daldebex.MenuContainerTable
import daldebex.MenuItemTable
import daldebex.PaginationContainerTable
import daldebex.ParameterInfoTable
import daldebex.PointOfInterestTable
import daldebex.ResourceTable
import daldebex.RestActionTable
import daldebex.ScanActionTable
import daldebex.TabItemTable
import daldebex.WebActionTable

import kotlin.reflect.KClass

/**
 * The constructor stores each Adapter parameter as an internal property and does nothing else with
 * it; the query groups created below receive this instance, and in SQLDelight an Adapter supplies
 * the column adapters for its table's custom-typed columns. Kotlin assigns constructor properties
 * before it runs property initializers, so every adapter is already set when a query group is
 * constructed.
 */
internal class CMFDatabaseImpl(
  driver: SqlDriver,
  internal val baseActionTableAdapter: BaseActionTable.Adapter,
  internal val baseMetaDataTableAdapter: BaseMetaDataTable.Adapter,
  internal val blockMasterTableAdapter: BlockMasterTable.Adapter,
  internal val chatRoomTableAdapter: ChatRoomTable.Adapter,
  internal val compositeResourceTableAdapter: CompositeResourceTable.Adapter,
  internal val containerMasterTableAdapter: ContainerMasterTable.Adapter,
  internal val entryPointTableAdapter: EntryPointTable.Adapter,
  internal val httpRequestInfoTableAdapter: HttpRequestInfoTable.Adapter,
  internal val leafResourceTableAdapter: LeafResourceTable.Adapter,
  internal val learningCardContainerTableAdapter: LearningCardContainerTable.Adapter,
  internal val learningCardGroupBaseContainerTableAdapter: LearningCardGroupBaseContainerTable.Adapter,
  internal val menuBlockTableAdapter: MenuBlockTable.Adapter,
  internal val menuContainerTableAdapter: MenuContainerTable.Adapter,
  internal val menuItemTableAdapter: MenuItemTable.Adapter,
  internal val paginationContainerTableAdapter: PaginationContainerTable.Adapter,
  internal val parameterInfoTableAdapter: ParameterInfoTable.Adapter,
  internal val pointOfInterestTableAdapter: PointOfInterestTable.Adapter,
  internal val resourceTableAdapter: ResourceTable.Adapter,
  internal val restActionTableAdapter: RestActionTable.Adapter,
  internal val scanActionTableAdapter: ScanActionTable.Adapter,
  internal val tabItemTableAdapter: TabItemTable.Adapter,
  internal val webActionTableAdapter: WebActionTable.Adapter,
) : TransacterImpl(driver), CMFDatabase {
  // Each query group is built eagerly, in declaration order, when the database is constructed.
  // Every group gets the same driver, so all of them work against one connection source. Passing
  // this also gives each group the internal adapters above and the transaction support inherited
  // from TransacterImpl.
  override val actionTableQueries: ActionTableQueriesImpl = ActionTableQueriesImpl(this, driver)

  override val badgeTablesQueries: BadgeTablesQueriesImpl = BadgeTablesQueriesImpl(this, driver)

  override val blockTablesQueries: BlockTablesQueriesImpl = BlockTablesQueriesImpl(this, driver)

  override val chatMessageTableQueries: ChatMessageTableQueriesImpl =
      ChatMessageTableQueriesImpl(this, driver)

  override val chatRoomTableQueries: ChatRoomTableQueriesImpl = ChatRoomTableQueriesImpl(this,
      driver)

  override val containerLinkTableQueries: ContainerLinkTableQueriesImpl =
      ContainerLinkTableQueriesImpl(this, driver)

  override val containerTableQueries: ContainerTableQueriesImpl = ContainerTableQueriesImpl(this,
      driver)

  override val entryPointTablesQueries: EntryPointTablesQueriesImpl =
      EntryPointTablesQueriesImpl(this, driver)

  // Every property here overrides a member of CMFDatabase with a concrete Impl type, so callers
  // holding only the interface still reach the same single instance built here.
  override val eventTableQueries: EventTableQueriesImpl = EventTableQueriesImpl(this, driver)

  override val filterTablesQueries: FilterTablesQueriesImpl = FilterTablesQueriesImpl(this, driver)

  override val httpRequestInfoTableQueries: HttpRequestInfoTableQueriesImpl =
      HttpRequestInfoTableQueriesImpl(this, driver)

  override val learningCardAnswerTableQueries: LearningCardAnswerTableQueriesImpl =
      LearningCardAnswerTableQueriesImpl(this, driver)

  override val menuTableQueries: MenuTableQueriesImpl = MenuTableQueriesImpl(this, driver)

  override val paramterInfoTableQueries: ParamterInfoTableQueriesImpl =
      ParamterInfoTableQueriesImpl(this, driver)

  override val resourceMetaDataTablesQueries: ResourceMetaDataTablesQueriesImpl =
      ResourceMetaDataTablesQueriesImpl(this, driver)

  override val resourceTableQueries: ResourceTableQueriesImpl = ResourceTableQueriesImpl(this,
      driver)

  override val tabItemTableQueries: TabItemTableQueriesImpl = TabItemTableQueriesImpl(this, driver)

  // A new query group needs both a property on CMFDatabase and a matching override initialized
  // here, or the class no longer compiles.
  override val userTableQueries: UserTableQueriesImpl = UserTableQueriesImpl(this, driver)

  // A single stateless object shared by every database instance and returned by the schema
  // extension at the end; it holds no driver and acts only on the driver passed to each call.
  public object Schema : SqlDriver.Schema {
    // SQLDelight drivers that track a stored schema version call create for a new database and
    // call migrate when this number is higher than the stored one.
    public override val version: Int
      get() = 1

    // Runs each statement on the given driver with a null statement identifier and zero bound
    // parameters, because this DDL takes no arguments and runs only once. trimMargin strips
    // everything up to and including the leading '|' on each line, so SQLite receives the text
    // without its source indentation. Statements run in sequence, and the first one that fails
    // throws; earlier statements stay applied unless the caller runs create inside a transaction.
    public override fun create(driver: SqlDriver) {
      // This is the master row for every action. Its rowId is an alias for SQLite's rowid and is
      // the key each action subtype table points to through baseRef. IF NOT EXISTS turns this
      // statement into a no-op when the table already exists; statements without that clause fail
      // on an existing table, so create as a whole succeeds only on a database that lacks those
      // tables.
      driver.execute(null,
          """CREATE TABLE IF NOT EXISTS baseActionTable (
          |    rowId INTEGER PRIMARY KEY UNIQUE,
          |    name TEXT NOT NULL,
          |    type TEXT NOT NULL,
          |    parentId TEXT,
          |    icon TEXT NOT NULL,
          |    displayType TEXT NOT NULL,
          |    uuidReferenece TEXT NOT NULL UNIQUE
          |)""".trimMargin(), 0)
      // Because baseRef is UNIQUE, a base action has at most one web row. When foreign keys are
      // enforced, deleting the base row deletes this row, and changing its rowId rewrites baseRef
      // to match.
      driver.execute(null,
          """CREATE TABLE webActionTable (
          |    rowIdWeb INTEGER PRIMARY KEY UNIQUE,
          |    uri TEXT NOT NULL,
          |    baseRef INTEGER UNIQUE NOT NULL,
          |    authType TEXT NOT NULL,
          |    FOREIGN KEY (baseRef)
          |        REFERENCES baseActionTable (rowId)
          |        ON UPDATE CASCADE
          |        ON DELETE CASCADE
          |)""".trimMargin(), 0)
      // The call subtype also has a UNIQUE baseRef, so it too allows at most one row per base
      // action.
      driver.execute(null, """CREATE TABLE callActionTable (
          |    rowIdCall INTEGER PRIMARY KEY UNIQUE,
          |    phoneNumber TEXT NOT NULL,
          |    baseRef INTEGER UNIQUE NOT NULL,
          |    FOREIGN KEY (baseRef)
          |        REFERENCES baseActionTable (rowId)
          |        ON UPDATE CASCADE
          |        ON DELETE CASCADE
          |)""".trimMargin(), 0)
      // baseRef is not UNIQUE here, so one base action may own several dynamic rows. For example,
      // base rowId 5 with two dynamic rows yields two rows for rowId 5 in the actions view.
      driver.execute(null, """CREATE TABLE dynamicRestActionTable (
          |    rowIdDynamicRest INTEGER PRIMARY KEY UNIQUE,
          |    title TEXT NOT NULL,
          |    currentValue TEXT,
          |    baseRef INTEGER NOT NULL,
          |    FOREIGN KEY (baseRef)
          |        REFERENCES baseActionTable (rowId)
          |            ON UPDATE CASCADE
          |            ON DELETE CASCADE
          |)""".trimMargin(), 0)
      // The validity bounds are stored as TEXT, not as numbers. Like the dynamic subtype, this
      // table has no uniqueness on baseRef.
      driver.execute(null, """CREATE TABLE restActionTable (
          |    rowIdRest INTEGER PRIMARY KEY UNIQUE,
          |    baseRef INTEGER NOT NULL,
          |    confirmationText TEXT,
          |    validUntil TEXT,
          |    validFrom TEXT,
          |    activationType TEXT NOT NULL,
          |    FOREIGN KEY (baseRef)
          |        REFERENCES baseActionTable (rowId)
          |            ON UPDATE CASCADE
          |            ON DELETE CASCADE
          |)""".trimMargin(), 0)
      // This table holds nothing but its own key and baseRef. In the actions view, its columns are
      // non-null only for base actions that have a matching row.
      driver.execute(null, """CREATE TABLE containerActionTable (
          |    rowIdContainer INTEGER PRIMARY KEY UNIQUE,
          |    baseRef INTEGER NOT NULL,
          |    FOREIGN KEY (baseRef)
          |        REFERENCES baseActionTable (rowId)
          |            ON UPDATE CASCADE
          |            ON DELETE CASCADE
          |)""".trimMargin(), 0)
      // scanTypes must be present for every scan row, while regex is optional and reads as NULL
      // when absent.
      driver.execute(null, """CREATE TABLE scanActionTable (
          |    rowIdScan INTEGER PRIMARY KEY UNIQUE,
          |    baseRef INTEGER NOT NULL,
          |    scanTypes TEXT NOT NULL,
          |    regex TEXT,
          |    FOREIGN KEY (baseRef)
          |        REFERENCES baseActionTable (rowId)
          |            ON UPDATE CASCADE
          |            ON DELETE CASCADE
          |)""".trimMargin(), 0)
      // id is the UNIQUE external key for a badge. An insert that repeats an existing id violates
      // that constraint.
      driver.execute(null,
          """CREATE TABLE IF NOT EXISTS badgeTable (
          |        rowId INTEGER PRIMARY KEY,
          |        id TEXT UNIQUE NOT NULL,
          |        count INTEGER NOT NULL
          |)""".trimMargin(), 0)
      driver.execute(null, """CREATE TABLE IF NOT EXISTS baseEventTable (
          |    rowId INTEGER PRIMARY KEY UNIQUE,
          |    uuid TEXT NOT NULL
          |)""".trimMargin(), 0)
      // ordinal is stored so entry points can be ordered. id is UNIQUE, which keeps each entry
      // point to one row.
      driver.execute(null,
          """CREATE TABLE entryPointTable (
          |    rowId INTEGER PRIMARY KEY,
          |    id TEXT UNIQUE NOT NULL,
          |    label TEXT NOT NULL,
          |    ordinal INTEGER NOT NULL,
          |    moduleType TEXT NOT NULL,
          |    icon TEXT NOT NULL
          |)""".trimMargin(), 0)
      // containerId points at containerMasterTable.id, which is UNIQUE, as SQLite requires for a
      // parent key. Deleting a container cascades to its blocks. Block ids are UNIQUE themselves,
      // so the per-type block tables below can reference them.
      driver.execute(null,
          """CREATE TABLE IF NOT EXISTS blockMasterTable (
          |    rowId INTEGER PRIMARY KEY,
          |    ordinal INTEGER NOT NULL,
          |    id TEXT UNIQUE NOT NULL,
          |    title TEXT,
          |    type TEXT NOT NULL,
          |    containerId TEXT NOT NULL,
          |        FOREIGN KEY (containerId)
          |            REFERENCES containerMasterTable (id)
          |                ON UPDATE CASCADE
          |                ON DELETE CASCADE
          |
          |)""".trimMargin(), 0)
      // id here is not UNIQUE, so a block may have several text rows; each one becomes a separate
      // row for that block in the blocks view.
      driver.execute(null,
          """CREATE TABLE IF NOT EXISTS textBlockTable (
          |    rowId INTEGER PRIMARY KEY,
          |    id TEXT NOT NULL,
          |    text TEXT,
          |    FOREIGN KEY (id)
          |        REFERENCES blockMasterTable (id)
          |            ON UPDATE CASCADE
          |            ON UPDATE CASCADE
          |)""".trimMargin(), 0)
      // The lines starting with -- are SQL comments inside the statement, so resourceId carries no
      // foreign key and only id links this row to blockMasterTable. id is not UNIQUE either.
      driver.execute(null,
          """CREATE TABLE IF NOT EXISTS leafResourceBlockTable (
          |    rowId INTEGER PRIMARY KEY,
          |    id TEXT NOT NULL,
          |    description TEXT,
          |    showPreview INTEGER,
          |    resourceId TEXT NOT NULL,
          |--     FOREIGN KEY (resourceId)
          |--         REFERENCES leafResourceTable (resourceId)
          |--             ON UPDATE CASCADE
          |--             ON DELETE CASCADE,
          |    FOREIGN KEY (id)
          |            REFERENCES blockMasterTable (id)
          |                ON UPDATE CASCADE
          |                ON UPDATE CASCADE
          |)""".trimMargin(), 0)
      // Here id is UNIQUE, so a block has at most one menu row. filterInfoIds holds its filter
      // references in a single TEXT column.
      driver.execute(null, """CREATE TABLE IF NOT EXISTS menuBlockTable (
          |    rowId INTEGER PRIMARY KEY,
          |    id TEXT UNIQUE NOT NULL,
          |    filterInfoIds TEXT,
          |    FOREIGN KEY (id)
          |            REFERENCES blockMasterTable (id)
          |                ON UPDATE CASCADE
          |                ON UPDATE CASCADE
          |)""".trimMargin(), 0)
      // The UNIQUE id allows at most one composite-resource row per block.
      driver.execute(null,
          """CREATE TABLE IF NOT EXISTS compositeResourceBlockTable (
          |    rowId INTEGER PRIMARY KEY,
          |    id TEXT UNIQUE NOT NULL,
          |    description TEXT,
          |    resourceId TEXT NOT NULL, --This referes to a resourceId of a composite resource!!!
          |    FOREIGN KEY (id)
          |            REFERENCES blockMasterTable (id)
          |                ON UPDATE CASCADE
          |                ON UPDATE CASCADE
          |)""".trimMargin(), 0)
      // seen, internal and hidden are 0/1 flags that default to 0 when an insert omits them. The
      // foreign key to chatRoomTable declares no ON DELETE action, so while foreign keys are
      // enforced, a chat room that still has messages cannot be deleted. messageId is UNIQUE and
      // also orders the messages view.
      driver.execute(null,
          """CREATE TABLE chatMessageTable (
          |    rowId INTEGER PRIMARY KEY,
          |    message TEXT NOT NULL,
          |    messageId INTEGER UNIQUE NOT NULL,
          |    timestamp INTEGER NOT NULL,
          |    senderId TEXT NOT NULL,
          |    chatRoomId INTEGER NOT NULL,
          |    seen INTEGER DEFAULT 0 NOT NULL,
          |    resourceId TEXT,
          |    quotedMessageId TEXT,
          |    senderUrl TEXT NOT NULL,
          |    internal INTEGER DEFAULT 0 NOT NULL,
          |    hidden INTEGER DEFAULT 0 NOT NULL,
          |    FOREIGN KEY (chatRoomId)
          |        REFERENCES chatRoomTable (chatRoomId)
          |)""".trimMargin(), 0)
      // chatRoomId is UNIQUE, which lets chatMessageTable use it as a parent key. The times are
      // stored as INTEGER. isTicketChatroom has no default, so every insert must supply it.
      driver.execute(null,
          """CREATE TABLE chatRoomTable (
          |    rowId INTEGER PRIMARY KEY,
          |    type TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    subtitle TEXT,
          |    chatRoomId INTEGER UNIQUE NOT NULL,
          |    creationDate INTEGER,
          |    lastUpdated INTEGER,
          |    containerId TEXT,
          |    latestMessagePreview TEXT NOT NULL,
          |    lastReadMessageId TEXT,
          |    lastMessageId TEXT,
          |    fetchNewURL TEXT NOT NULL,
          |    fetchMessagesURL TEXT,
          |    membersURL TEXT NOT NULL,
          |    sendURL TEXT NOT NULL,
          |    setSeenURL TEXT NOT NULL,
          |    disabled INTEGER DEFAULT 0 NOT NULL,
          |    memberIds TEXT,
          |    imageId TEXT,
          |    isTicketChatroom INTEGER NOT NULL
          |)""".trimMargin(), 0)
      // id is UNIQUE and is the column the messages view matches against each message's senderId.
      driver.execute(null,
          """CREATE TABLE userTable (
          |    rowId INTEGER PRIMARY KEY,
          |    id TEXT UNIQUE NOT NULL,
          |    name TEXT,
          |    parentId TEXT,
          |    profilePictureResourceId TEXT
          |)""".trimMargin(), 0)
      // This is the root of the container hierarchy. Its UNIQUE id is the parent key for
      // blockMasterTable and for every container subtype table below. With foreign keys enforced,
      // deleting a row here cascades to all rows that reference it.
      driver.execute(null,
          """CREATE TABLE containerMasterTable (
          |    rowId INTEGER PRIMARY KEY,
          |    contentVersion INTEGER NOT NULL,
          |    id TEXT UNIQUE NOT NULL,
          |    title TEXT,
          |    subtitle TEXT,
          |    type TEXT NOT NULL
          |)""".trimMargin(), 0)
      // containerId is UNIQUE, so a container has at most one row here. The same pattern holds for
      // each subtype table keyed on containerId below.
      driver.execute(null, """CREATE TABLE actionContainerTable (
          |    rowId INTEGER PRIMARY KEY,
          |    containerId TEXT UNIQUE NOT NULL,
          |    FOREIGN KEY (containerId)
          |        REFERENCES containerMasterTable (id)
          |            ON UPDATE CASCADE
          |            ON DELETE CASCADE
          |)""".trimMargin(), 0)
      // structureVersion is NOT NULL, so a block container row cannot be inserted without it.
      driver.execute(null, """CREATE TABLE blockContainerTable (
          |    rowId INTEGER PRIMARY KEY,
          |    structureVersion INTEGER NOT NULL,
          |    containerId TEXT UNIQUE NOT NULL,
          |    FOREIGN KEY (containerId)
          |        REFERENCES containerMasterTable (id)
          |            ON UPDATE CASCADE
          |            ON DELETE CASCADE
          |)""".trimMargin(), 0)
      driver.execute(null, """CREATE TABLE chatContainerTable (
          |    rowId INTEGER PRIMARY KEY,
          |    containerId TEXT UNIQUE NOT NULL,
          |    chatRoomsURL TEXT NOT NULL,
          |    availableChatPartnersUrl TEXT,
          |    newOneToOneChatroom TEXT,
          |    FOREIGN KEY (containerId)
          |        REFERENCES containerMasterTable (id)
          |            ON UPDATE CASCADE
          |            ON DELETE CASCADE
          |)""".trimMargin(), 0)
      driver.execute(null,
          """CREATE TABLE singleChatRoomContainerTable (
          |    rowId INTEGER PRIMARY KEY,
          |    containerId TEXT UNIQUE NOT NULL,
          |    chatRoomURL TEXT NOT NULL,
          |    FOREIGN KEY (containerId)
          |        REFERENCES containerMasterTable (id)
          |            ON UPDATE CASCADE
          |            ON DELETE CASCADE
          |)""".trimMargin(), 0)
      driver.execute(null, """CREATE TABLE feedbackContainerTable (
          |    rowId INTEGER PRIMARY KEY,
          |    uri TEXT NOT NULL,
          |    ticketCategoryUri TEXT NOT NULL,
          |    containerId TEXT UNIQUE NOT NULL,
          |    FOREIGN KEY (containerId)
          |        REFERENCES containerMasterTable (id)
          |            ON UPDATE CASCADE
          |            ON DELETE CASCADE
          |)""".trimMargin(), 0)
      driver.execute(null,
          """CREATE TABLE userProfileContainerTable (
          |    rowId INTEGER PRIMARY KEY,
          |    retrieveUri TEXT NOT NULL,
          |    dataUpdateUri TEXT NOT NULL,
          |    pictureUpdateUri TEXT NOT NULL,
          |    containerId TEXT UNIQUE NOT NULL,
          |        FOREIGN KEY (containerId)
          |            REFERENCES containerMasterTable (id)
          |                ON UPDATE CASCADE
          |                ON DELETE CASCADE
          |)""".trimMargin(), 0)
      // creditValue is REAL, and the validity time and syncTimestamp are INTEGER. Only creditToken
      // is required besides the container link.
      driver.execute(null,
          """CREATE TABLE creditCardContainerTable (
          |    rowId INTEGER PRIMARY KEY,
          |    creditToken TEXT NOT NULL,
          |    creditTokenValidUnitl INTEGER,
          |    creditTokenId TEXT,
          |    creditValue REAL,
          |    syncTimestamp INTEGER,
          |    containerId TEXT UNIQUE NOT NULL,
          |        FOREIGN KEY (containerId)
          |            REFERENCES containerMasterTable (id)
          |                ON UPDATE CASCADE
          |                ON DELETE CASCADE
          |)""".trimMargin(), 0)
      driver.execute(null,
          """CREATE TABLE dahboardOneContainerTable (
          |    rowId INTEGER PRIMARY KEY,
          |    containerId TEXT UNIQUE NOT NULL,
          |        FOREIGN KEY (containerId)
          |            REFERENCES containerMasterTable (id)
          |                ON UPDATE CASCADE
          |                ON DELETE CASCADE
          |)""".trimMargin(), 0)
      driver.execute(null,
          """CREATE TABLE signatureContainerTable (
          |    rowId INTEGER PRIMARY KEY,
          |    upperMessage TEXT NOT NULL,
          |    lowerMessage TEXT NOT NULL,
          |    containerId TEXT UNIQUE NOT NULL,
          |        FOREIGN KEY (containerId)
          |            REFERENCES containerMasterTable (id)
          |                ON UPDATE CASCADE
          |                ON DELETE CASCADE
          |)""".trimMargin(), 0)
      driver.execute(null, """CREATE TABLE menuContainerTable (
          |    rowId INTEGER PRIMARY KEY,
          |    filterInfoIds TEXT,
          |    searchFilterInfoId TEXT,
          |    containerId TEXT UNIQUE NOT NULL,
          |        FOREIGN KEY (containerId)
          |            REFERENCES containerMasterTable (id)
          |                ON UPDATE CASCADE
          |                ON DELETE CASCADE
          |)""".trimMargin(), 0)
      // explanationResourceIds stores all explanation resources in one required TEXT column, while
      // questionResourceId refers to a single resource.
      driver.execute(null,
          """CREATE TABLE learningCardContainerTable (
          |    rowId INTEGER PRIMARY KEY,
          |    questionText TEXT NOT NULL,
          |    questionResourceId TEXT,
          |    explanationText TEXT,
          |    explanationResourceIds TEXT NOT NULL,
          |    consecutiveCorrectCount INTEGER,
          |    containerId TEXT UNIQUE NOT NULL,
          |        FOREIGN KEY (containerId)
          |                REFERENCES containerMasterTable (id)
          |                    ON UPDATE CASCADE
          |                    ON DELETE CASCADE
          |)""".trimMargin(), 0)
      // This table is keyed by learningGroupContainerId rather than containerId. It is the middle
      // link between containerMasterTable and the two group tables below. Both signature flags
      // default to 0.
      driver.execute(null,
          """CREATE TABLE learningCardGroupBaseContainerTable (
          |    rowId INTEGER PRIMARY KEY,
          |    waitingTimeBefore INTEGER NOT NULL,
          |    finishedAt TEXT,
          |    signatureIsRequired INTEGER DEFAULT 0 NOT NULL,
          |    signatureIsGiven INTEGER DEFAULT 0 NOT NULL,
          |    unlockedAt TEXT,
          |    message TEXT,
          |    learningGroupContainerId TEXT UNIQUE NOT NULL,
          |        FOREIGN KEY (learningGroupContainerId)
          |                REFERENCES containerMasterTable (id)
          |                    ON UPDATE CASCADE
          |                    ON DELETE CASCADE
          |)""".trimMargin(), 0)
      // This table references the group base table rather than containerMasterTable, so cascades
      // pass through two levels. Deleting container "c1" removes the base row "c1", which in turn
      // removes this row "c1".
      driver.execute(null,
          """CREATE TABLE learningCardGroupContainerTable (
          |    rowId INTEGER PRIMARY KEY,
          |    consecutiveCorrectCountToBeLearned INTEGER NOT NULL,
          |    containerId TEXT UNIQUE NOT NULL,
          |        FOREIGN KEY (containerId)
          |                REFERENCES learningCardGroupBaseContainerTable (learningGroupContainerId)
          |                    ON UPDATE CASCADE
          |                    ON DELETE CASCADE
          |)""".trimMargin(), 0)
      // attemptCount starts at 0 when an insert omits it. percentageNeededToPass is REAL, and
      // timeLimitPerQuestion may be NULL.
      driver.execute(null,
          """CREATE TABLE examGroupContainerTable (
          |    rowId INTEGER PRIMARY KEY,
          |    maxAttempts INTEGER NOT NULL,
          |    attemptCount INTEGER DEFAULT 0 NOT NULL,
          |    percentageNeededToPass REAL NOT NULL,
          |    timeLimitPerQuestion INTEGER,
          |    containerId TEXT UNIQUE NOT NULL,
          |        FOREIGN KEY (containerId)
          |                REFERENCES learningCardGroupBaseContainerTable (learningGroupContainerId)
          |                    ON UPDATE CASCADE
          |                    ON DELETE CASCADE
          |)""".trimMargin(), 0)
      driver.execute(null,
          """CREATE TABLE tabContainerTable (
          |    rowId INTEGER PRIMARY KEY,
          |    selectedTabOrdinal INTEGER NOT NULL,
          |    containerId TEXT UNIQUE NOT NULL,
          |        FOREIGN KEY (containerId)
          |            REFERENCES containerMasterTable (id)
          |                ON UPDATE CASCADE
          |                ON DELETE CASCADE
          |)""".trimMargin(), 0)
      driver.execute(null,
          """CREATE TABLE paginationContainerTable (
          |    rowId INTEGER PRIMARY KEY,
          |    items TEXT,
          |    containerId TEXT UNIQUE NOT NULL,
          |        FOREIGN KEY (containerId)
          |            REFERENCES containerMasterTable (id)
          |                ON UPDATE CASCADE
          |                ON DELETE CASCADE
          |)""".trimMargin(), 0)
      // multiSelect is a 0/1 flag. rowId is the parent key that filterValueTable references.
      driver.execute(null,
          """CREATE TABLE filterInfoTable (
          |        rowId INTEGER PRIMARY KEY,
          |        name TEXT NOT NULL,
          |        multiSelect INTEGER NOT NULL,
          |        ordinal INTEGER NOT NULL,
          |        id TEXT UNIQUE NOT NULL
          |)""".trimMargin(), 0)
      // Each value belongs to one filter through filterInfoRef. Deleting a filter cascades to its
      // values.
      driver.execute(null,
          """CREATE TABLE filterValueTable (
          |    rowId INTEGER PRIMARY KEY,
          |    id TEXT UNIQUE NOT NULL,
          |    color TEXT,
          |    ordinal INTEGER NOT NULL,
          |    displayName TEXT NOT NULL,
          |    queryParam TEXT NOT NULL,
          |    filterInfoRef INTEGER NOT NULL,
          |        FOREIGN KEY (filterInfoRef)
          |            REFERENCES filterInfoTable (rowId)
          |            ON UPDATE CASCADE
          |            ON DELETE CASCADE
          |)""".trimMargin(), 0)
      // Because parentId is UNIQUE, a leaf resource has at most one metadata row. Deletes cascade
      // along a chain: removing resource "r" from resourceTable removes its leaf row, that removes
      // this row, and that removes the matching dimension row.
      driver.execute(null,
          """CREATE TABLE baseMetaDataTable (
          |rowId INTEGER PRIMARY KEY UNIQUE,
          |mimeType TEXT NOT NULL,
          |type TEXT NOT NULL,
          |parentId TEXT UNIQUE NOT NULL,
          |    FOREIGN KEY (parentId)
          |        REFERENCES leafResourceTable (masterResourceId)
          |        ON UPDATE CASCADE
          |        ON DELETE CASCADE
          |)""".trimMargin(), 0)
      // The UNIQUE baseRef allows at most one dimension row per metadata row. width and height may
      // be NULL.
      driver.execute(null,
          """CREATE TABLE dimensionMetaDataTable (
          |rowId INTEGER PRIMARY KEY UNIQUE,
          |width INTEGER,
          |height INTEGER,
          |baseRef INTEGER UNIQUE NOT NULL,
          |    FOREIGN KEY (baseRef)
          |            REFERENCES baseMetaDataTable (rowId)
          |            ON UPDATE CASCADE
          |            ON DELETE CASCADE
          |)""".trimMargin(), 0)
      // No key is declared, so rows differ only by SQLite's implicit rowid. parentId has no
      // foreign key.
      driver.execute(null,
          """CREATE TABLE IF NOT EXISTS tabItemTable (
          |    name TEXT NOT NULL,
          |    ordinal INTEGER NOT NULL,
          |    containerType TEXT NOT NULL,
          |    parentId TEXT NOT NULL,
          |    icon TEXT,
          |    uuid TEXT NOT NULL
          |)""".trimMargin(), 0)
      // Neither referenceContainerId nor parentId has a foreign key, so the database neither
      // checks these references nor cascades deletes to them.
      driver.execute(null,
          """CREATE TABLE containerLinkTable (
          |    rowId INTEGER PRIMARY KEY UNIQUE,
          |    title TEXT,
          |    referenceContainerId TEXT NOT NULL,
          |    referenceBlockId TEXT,
          |    uuidReference TEXT NOT NULL UNIQUE,
          |    parentId TEXT NOT NULL
          |)""".trimMargin(), 0)
      // parentId has no foreign key, so request info rows are kept when their parent is removed.
      driver.execute(null, """CREATE TABLE IF NOT EXISTS httpRequestInfoTable (
          |    rowId INTEGER PRIMARY KEY UNIQUE,
          |    url TEXT NOT NULL,
          |    httpMethod TEXT NOT NULL,
          |    parentId TEXT NOT NULL,
          |    mediaType TEXT
          |)""".trimMargin(), 0)
      // httpRequestInfoReference has no foreign key, so the database does not check that it
      // matches a request info row. required is stored as a 0/1 INTEGER.
      driver.execute(null,
          """CREATE TABLE parameterInfoTable (
          |    rowId INTEGER PRIMARY KEY UNIQUE,
          |    key TEXT NOT NULL,
          |    parameterType TEXT NOT NULL,
          |    required INTEGER NOT NULL,
          |    value TEXT,
          |    httpRequestInfoReference TEXT NOT NULL
          |)""".trimMargin(), 0)
      // id is UNIQUE and is the parent key for pointOfInterestTable. enabled defaults to 0.
      // uuidReference must also be UNIQUE.
      driver.execute(null,
          """CREATE TABLE menuItemTable (
          |    rowId INTEGER PRIMARY KEY,
          |    id TEXT UNIQUE NOT NULL,
          |    ordinal INTEGER NOT NULL,
          |    title TEXT,
          |    subtitle TEXT,
          |    image TEXT,
          |    parentId TEXT NOT NULL,
          |    menuStyle TEXT,
          |    icons TEXT,
          |    color TEXT,
          |    targetContainerId TEXT,  --is the same as the referenceContainerId on the ContainerLink
          |    enabled INTEGER DEFAULT 0 NOT NULL,
          |    type TEXT NOT NULL,
          |    progress REAL,
          |    uuidReference TEXT UNIQUE NOT NULL
          |)""".trimMargin(), 0)
      // itemId is UNIQUE, so a menu item has at most one location. Deleting the item cascades to
      // this row.
      driver.execute(null,
          """CREATE TABLE pointOfInterestTable (
          |  rowId INTEGER PRIMARY KEY,
          |  itemId TEXT UNIQUE NOT NULL,
          |  country TEXT,
          |  city TEXT NOT NULL,
          |  postalCode TEXT NOT NULL,
          |  street TEXT NOT NULL,
          |  addressAddition TEXT,
          |  latitude REAL NOT NULL,
          |  longitude REAL NOT NULL,
          |  altitude REAL,
          |    FOREIGN KEY (itemId)
          |      REFERENCES menuItemTable (id)
          |        ON UPDATE CASCADE
          |        ON DELETE CASCADE
          |)""".trimMargin(), 0)
      // resourceId is UNIQUE and is the parent key for the leaf and composite tables.
      // parentCompositeResourceId has no foreign key. ordinal orders the resources view.
      driver.execute(null,
          """CREATE TABLE IF NOT EXISTS resourceTable(
          |    resourceId TEXT UNIQUE NOT NULL,
          |    parentCompositeResourceId TEXT,
          |    offlineAvailabel INTEGER DEFAULT 0 NOT NULL,
          |    ordinal INTEGER NOT NULL,
          |    type TEXT NOT NULL
          |)""".trimMargin(), 0)
      // masterResourceId is UNIQUE, so a resource has at most one leaf row. It is also the parent
      // key that baseMetaDataTable references.
      driver.execute(null,
          """CREATE TABLE IF NOT EXISTS leafResourceTable (
          |    fileGroup TEXT,
          |    fileName TEXT,
          |    fileType TEXT,
          |    url TEXT NOT NULL,
          |    thumbnailURL TEXT,
          |    masterResourceId TEXT UNIQUE NOT NULL,
          |    showPreview INTEGER DEFAULT 0 NOT NULL,
          |    name TEXT,
          |    FOREIGN KEY (masterResourceId)
          |         REFERENCES resourceTable (resourceId)
          |             ON UPDATE CASCADE
          |             ON DELETE CASCADE
          |)""".trimMargin(), 0)
      // childrenIds stores every child reference in a single TEXT column. masterResourceId allows
      // at most one composite row per resource.
      driver.execute(null,
          """CREATE TABLE IF NOT EXISTS compositeResourceTable (
          |    compositeType TEXT NOT NULL,
          |    childrenIds TEXT,
          |    masterResourceId TEXT UNIQUE NOT NULL,
          |    FOREIGN KEY (masterResourceId)
          |             REFERENCES resourceTable (resourceId)
          |                 ON UPDATE CASCADE
          |                 ON DELETE CASCADE
          |)""".trimMargin(), 0)
      // parentId has no foreign key. isCorrect is a 0/1 flag that defaults to 0.
      driver.execute(null,
          """CREATE TABLE learningCardAnswerTable (
          |    rowId INTEGER UNIQUE PRIMARY KEY,
          |    id TEXT UNIQUE NOT NULL,
          |    text TEXT,
          |    isCorrect INTEGER DEFAULT 0 NOT NULL,
          |    parentId TEXT NOT NULL,
          |    resourceId TEXT,
          |    ordinal INTEGER NOT NULL
          |)""".trimMargin(), 0)
      // Every join is a LEFT JOIN, so every base action appears even when no subtype row exists,
      // and columns from unmatched subtypes read as NULL. The subtypes without a UNIQUE baseRef
      // can repeat a base action: one base row with two scan rows produces two view rows.
      driver.execute(null, """CREATE VIEW actions AS
          |SELECT *
          |FROM
          |    baseActionTable bat
          |LEFT JOIN webActionTable ON
          |    bat.rowId = webActionTable.baseRef
          |LEFT JOIN callActionTable ON
          |    bat.rowId = callActionTable.baseRef
          |LEFT JOIN dynamicRestActionTable ON
          |    bat.rowId = dynamicRestActionTable.baseRef
          |LEFT JOIN restActionTable ON
          |    bat.rowId = restActionTable.baseRef
          |LEFT JOIN containerActionTable ON
          |    bat.rowId = containerActionTable.baseRef
          |LEFT JOIN scanActionTable ON
          |    bat.rowId = scanActionTable.baseRef
          |ORDER BY bat.rowId ASC""".trimMargin(), 0)
      // Each block appears at least once. Text and leaf-resource rows, whose id is not UNIQUE, can
      // repeat a block, while menu and composite rows add at most one match each.
      driver.execute(null, """CREATE VIEW blocks AS
          |SELECT *
          |FROM
          |    blockMasterTable bmt
          |LEFT JOIN textBlockTable ON
          |    bmt.id = textBlockTable.id
          |LEFT JOIN leafResourceBlockTable ON
          |    bmt.id = leafResourceBlockTable.id
          |LEFT JOIN menuBlockTable ON
          |    bmt.id = menuBlockTable.id
          |LEFT JOIN compositeResourceBlockTable ON
          |    bmt.id = compositeResourceBlockTable.id
          |ORDER BY bmt.rowId ASC""".trimMargin(), 0)
      // This view is created before containers, which joins it on learningGroupContainerId.
      // Because all three keys involved are UNIQUE, each base row appears exactly once.
      driver.execute(null,
          """CREATE VIEW learningCardGroupContainerView AS
          |SELECT * FROM
          |    learningCardGroupBaseContainerTable lcgbt
          |LEFT JOIN learningCardGroupContainerTable ON
          |    lcgbt.learningGroupContainerId = learningCardGroupContainerTable.containerId
          |LEFT JOIN examGroupContainerTable ON
          |    lcgbt.learningGroupContainerId = examGroupContainerTable.containerId
          |ORDER BY lcgbt.rowId ASC""".trimMargin(), 0)
      // Each metadata row appears once. Its dimension columns read as NULL when no dimension row
      // exists.
      driver.execute(null, """CREATE VIEW metaData AS
          |SELECT *
          |FROM
          |baseMetaDataTable bmdt
          |LEFT JOIN dimensionMetaDataTable ON
          |bmdt.rowId = dimensionMetaDataTable.baseRef
          |ORDER BY bmdt.rowId ASC""".trimMargin(), 0)
      // Items are ordered by ordinal, not by rowId. Since itemId is UNIQUE, the location join adds
      // no extra rows.
      driver.execute(null, """CREATE VIEW menuItems AS
          |SELECT *
          |FROM
          |    menuItemTable mit
          |LEFT JOIN pointOfInterestTable ON
          |    mit.id = pointOfInterestTable.itemId
          |ORDER BY mit.ordinal ASC""".trimMargin(), 0)
      // This view is created before messages, which joins it. A resource with neither a leaf row
      // nor a composite row still appears, with NULL columns from both.
      driver.execute(null, """CREATE VIEW resources AS
          |SELECT *
          |FROM resourceTable rt
          |LEFT JOIN leafResourceTable ON
          |    rt.resourceId = leafResourceTable.masterResourceId
          |LEFT JOIN compositeResourceTable ON
          |    rt.resourceId = compositeResourceTable.masterResourceId
          |ORDER BY rt.ordinal ASC""".trimMargin(), 0)
      // Rows come out with the highest messageId first. A message whose sender or resource has no
      // match still appears, with NULL columns for the missing side.
      driver.execute(null, """CREATE VIEW messages AS
          |SELECT *
          |FROM
          |    chatMessageTable cmt
          |LEFT JOIN userTable ON
          |    cmt.senderId = userTable.id
          |LEFT JOIN resources ON
          |    cmt.resourceId = resources.resourceId
          |ORDER BY messageId DESC""".trimMargin(), 0)
      // Every joined table has a UNIQUE key on the container id, so each container yields exactly
      // one row. A container with only a tab row, for example, gets one row in which the tab
      // columns are filled and every other subtype's columns are NULL.
      driver.execute(null,
          """CREATE VIEW containers AS
          |SELECT *
          |FROM
          |    containerMasterTable cmt
          |LEFT JOIN actionContainerTable ON
          |    cmt.id = actionContainerTable.containerId
          |LEFT JOIN blockContainerTable ON
          |    cmt.id = blockContainerTable.containerId
          |LEFT JOIN feedbackContainerTable ON
          |    cmt.id = feedbackContainerTable.containerId
          |LEFT JOIN chatContainerTable ON
          |    cmt.id = chatContainerTable.containerId
          |LEFT JOIN singleChatRoomContainerTable ON
          |    cmt.id = singleChatRoomContainerTable.containerId
          |LEFT JOIN userProfileContainerTable ON
          |    cmt.id = userProfileContainerTable.containerId
          |LEFT JOIN creditCardContainerTable ON
          |    cmt.id = creditCardContainerTable.containerId
          |LEFT JOIN dahboardOneContainerTable ON
          |    cmt.id = dahboardOneContainerTable.containerId
          |LEFT JOIN signatureContainerTable ON
          |    cmt.id = signatureContainerTable.containerId
          |LEFT JOIN menuContainerTable ON
          |    cmt.id = menuContainerTable.containerId
          |LEFT JOIN learningCardContainerTable ON
          |    cmt.id = learningCardContainerTable.containerId
          |LEFT JOIN learningCardGroupContainerView ON
          |    cmt.id = learningCardGroupContainerView.learningGroupContainerId
          |LEFT JOIN tabContainerTable ON
          |    cmt.id = tabContainerTable.containerId
          |LEFT JOIN paginationContainerTable ON
          |    cmt.id = paginationContainerTable.containerId
          |ORDER BY cmt.rowId ASC""".trimMargin(), 0)
      driver.execute(null, "CREATE UNIQUE INDEX idx_users ON userTable(id)", 0)
      // Foreign key enforcement in SQLite is a per-connection setting; this statement turns it on
      // for the connection that ran create.
      driver.execute(null, "PRAGMA foreign_keys = 1", 0)
    }

    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ): Unit {
    }
  }
}

/**
 * Lets callers outside the module write CMFDatabase::class.newInstance(...) and receive the
 * interface type, since CMFDatabaseImpl itself is internal.
 */
fun KClass<CMFDatabase>.newInstance(driver: SqlDriver,
                                    baseActionTableAdapter: BaseActionTable.Adapter,
                                    baseMetaDataTableAdapter: BaseMetaDataTable.Adapter,
                                    blockMasterTableAdapter: BlockMasterTable.Adapter,
                                    chatRoomTableAdapter: ChatRoomTable.Adapter,
                                    compositeResourceTableAdapter: CompositeResourceTable.Adapter,
                                    containerMasterTableAdapter: ContainerMasterTable.Adapter,
                                    entryPointTableAdapter: EntryPointTable.Adapter,
                                    httpRequestInfoTableAdapter: HttpRequestInfoTable.Adapter,
                                    leafResourceTableAdapter: LeafResourceTable.Adapter,
                                    learningCardContainerTableAdapter: LearningCardContainerTable.Adapter,
                                    learningCardGroupBaseContainerTableAdapter: LearningCardGroupBaseContainerTable.Adapter,
                                    menuBlockTableAdapter: MenuBlockTable.Adapter,
                                    menuContainerTableAdapter: MenuContainerTable.Adapter,
                                    menuItemTableAdapter: MenuItemTable.Adapter,
                                    paginationContainerTableAdapter: PaginationContainerTable.Adapter,
                                    parameterInfoTableAdapter: ParameterInfoTable.Adapter,
                                    pointOfInterestTableAdapter: PointOfInterestTable.Adapter,
                                    resourceTableAdapter: ResourceTable.Adapter,
                                    restActionTableAdapter: RestActionTable.Adapter,
                                    scanActionTableAdapter: ScanActionTable.Adapter,
                                    tabItemTableAdapter: TabItemTable.Adapter,
                                    webActionTableAdapter: WebActionTable.Adapter): CMFDatabase {
  // The arguments are passed positionally in constructor order. Each Adapter has a distinct type,
  // so swapping two of them fails to compile rather than silently mismatching.
  return CMFDatabaseImpl(driver, baseActionTableAdapter, baseMetaDataTableAdapter, blockMasterTableAdapter,
      chatRoomTableAdapter, compositeResourceTableAdapter, containerMasterTableAdapter, entryPointTableAdapter,
      httpRequestInfoTableAdapter, leafResourceTableAdapter, learningCardContainerTableAdapter,
      learningCardGroupBaseContainerTableAdapter, menuBlockTableAdapter, menuContainerTableAdapter,
      menuItemTableAdapter, paginationContainerTableAdapter, parameterInfoTableAdapter,
      pointOfInterestTableAdapter, resourceTableAdapter, restActionTableAdapter, scanActionTableAdapter,
      tabItemTableAdapter, webActionTableAdapter)
}

/**
 * Returns the shared Schema object, which a driver uses to create the tables and views on a new
 * database.
 */
val KClass<CMFDatabase>.schema: SqlDriver.Schema
  get() = CMFDatabaseImpl.Schema
