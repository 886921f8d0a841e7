/*
 * Builds the app's single SQLDelight database and the column adapters its generated tables need.
 * Constructing the factory opens the database once into the companion's shared field; later
 * constructions reuse it, and callers read it through the field or getDatabase(). Each table's
 * generated Adapter receives the column adapters for its enum, list and date-time columns. Enums
 * are stored by name, lists as JSON text arrays, and date-times either as epoch milliseconds or as
 * ISO text.
 */
package com.ixberia.cmf.mp.db

import android.content.Context
import com.ixberia.cmf.CMFDatabase
import com.ixberia.cmf.mp.model.enums.action.Icon
import com.ixberia.cmf.mp.model.enums.action.ScanTypes
import com.squareup.sqldelight.ColumnAdapter
import com.squareup.sqldelight.EnumColumnAdapter
import com.squareup.sqldelight.android.AndroidSqliteDriver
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
import io.islandtime.Instant
import io.islandtime.TimeZone
import io.islandtime.ZonedDateTime
import io.islandtime.at
import io.islandtime.toDateTimeAt
import io.islandtime.toZonedDateTime
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Opens the app's one database on first construction; later code reaches it through database or
 * getDatabase().
 */
class DatabaseFactoryAndroid(context: Context) {

    /**
     * Opening happens only while the shared field is still null, so every construction after the
     * first keeps the same database and driver.
     */
    init {
        if (database == null) {
            // createDatabase passes the application context to the driver, so the driver does not
            // hold the context it was given.
            database = createDatabase(context)
        }
    }

    companion object {
        private const val DATABASE_NAME = "cmf.db"

        /**
         * Shared by all instances and exposed to Java as a static field; it stays null until a
         * factory has been constructed.
         */
        @JvmField
        var database: CMFDatabase? = null

        /**
         * Returns null when no factory has been constructed yet.
         */
        fun getDatabase(): CMFDatabase? = database

        /**
         * Each generated Adapter takes its column adapters in the order of that table's
         * custom-typed columns, so a schema change that adds, removes or reorders such columns
         * must be mirrored here.
         */
        private fun createDatabase(context: Context): CMFDatabase = CMFDatabase(
            driver = AndroidSqliteDriver(CMFDatabase.schema, context.applicationContext, DATABASE_NAME),
            baseActionTableAdapter = BaseActionTable.Adapter(EnumColumnAdapter(), EnumColumnAdapter(),
                EnumColumnAdapter()),
            baseMetaDataTableAdapter = BaseMetaDataTable.Adapter(EnumColumnAdapter()),
            blockMasterTableAdapter = BlockMasterTable.Adapter(EnumColumnAdapter()),
            chatRoomTableAdapter = ChatRoomTable.Adapter(EnumColumnAdapter(), MillisecondsAdapter,
                MillisecondsAdapter, StringListAdapter),
            compositeResourceTableAdapter = CompositeResourceTable.Adapter(EnumColumnAdapter(),
                StringListAdapter),
            containerMasterTableAdapter = ContainerMasterTable.Adapter(EnumColumnAdapter()),
            entryPointTableAdapter = EntryPointTable.Adapter(EnumColumnAdapter(), EnumColumnAdapter()),
            httpRequestInfoTableAdapter = HttpRequestInfoTable.Adapter(EnumColumnAdapter()),
            leafResourceTableAdapter = LeafResourceTable.Adapter(EnumColumnAdapter()),
            learningCardContainerTableAdapter = LearningCardContainerTable.Adapter(StringListAdapter),
            learningCardGroupBaseContainerTableAdapter = LearningCardGroupBaseContainerTable.Adapter(
                IsoTextAdapter, IsoTextAdapter),
            menuBlockTableAdapter = MenuBlockTable.Adapter(StringListAdapter),
            menuContainerTableAdapter = MenuContainerTable.Adapter(StringListAdapter),
            menuItemTableAdapter = MenuItemTable.Adapter(EnumColumnAdapter(),
                EnumListAdapter(Icon.values()), EnumColumnAdapter()),
            paginationContainerTableAdapter = PaginationContainerTable.Adapter(StringListAdapter),
            parameterInfoTableAdapter = ParameterInfoTable.Adapter(EnumColumnAdapter()),
            pointOfInterestTableAdapter = PointOfInterestTable.Adapter(EnumColumnAdapter()),
            resourceTableAdapter = ResourceTable.Adapter(EnumColumnAdapter()),
            restActionTableAdapter = RestActionTable.Adapter(EnumColumnAdapter()),
            scanActionTableAdapter = ScanActionTable.Adapter(EnumListAdapter(ScanTypes.values())),
            tabItemTableAdapter = TabItemTable.Adapter(EnumColumnAdapter(), EnumColumnAdapter()),
            webActionTableAdapter = WebActionTable.Adapter(EnumColumnAdapter())
        )
    }

    /**
     * Stores a list of strings as one JSON array text, e.g. listOf("a", "b") becomes ["a","b"] and
     * an empty list becomes [].
     */
    private object StringListAdapter : ColumnAdapter<List<String>, String> {
        private val serializer = ListSerializer(String.serializer())

        /**
         * Text that is not a JSON array of strings makes decoding throw.
         */
        override fun decode(databaseValue: String): List<String> =
            Json.decodeFromString(serializer, databaseValue)

        override fun encode(value: List<String>): String = Json.encodeToString(serializer, value)
    }

    /**
     * Stores enum constants by name through the JSON list format, e.g. two constants named A and B
     * become ["A","B"].
     */
    private class EnumListAdapter<T : Enum<T>>(private val values: Array<T>) :
        ColumnAdapter<List<T>, String> {
        /**
         * A stored name that matches no entry in values makes first throw NoSuchElementException,
         * so renaming or removing a constant breaks rows already stored with it.
         */
        override fun decode(databaseValue: String): List<T> =
            StringListAdapter.decode(databaseValue).map { name -> values.first { it.name == name } }

        override fun encode(value: List<T>): String = StringListAdapter.encode(value.map { it.name })
    }

    /**
     * Stores the instant as milliseconds since the Unix epoch.
     */
    private object MillisecondsAdapter : ColumnAdapter<ZonedDateTime, Long> {
        /**
         * Decoded values are always in UTC, e.g. 0 becomes 1970-01-01T00:00Z; the zone of the
         * encoded value is not kept, only its instant.
         */
        override fun decode(databaseValue: Long): ZonedDateTime =
            Instant.fromMillisecondOfUnixEpoch(databaseValue).toDateTimeAt(TimeZone.UTC) at TimeZone.UTC

        override fun encode(value: ZonedDateTime): Long = value.millisecondOfUnixEpoch
    }

    /**
     * Stores the value as its ISO text, which keeps the zone that millisecond storage loses.
     */
    private object IsoTextAdapter : ColumnAdapter<ZonedDateTime, String> {
        /**
         * Parses the text that encode wrote; text in any other format makes parsing throw.
         */
        override fun decode(databaseValue: String): ZonedDateTime = databaseValue.toZonedDateTime()

        override fun encode(value: ZonedDateTime): String = value.toString()
    }
}
