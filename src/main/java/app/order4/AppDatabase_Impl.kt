/*
 * Implements the database that Room opens. A RoomOpenHelper delegate creates, drops and validates
 * the four tables, and the accessors return DAOs that are built lazily. TABLES drives table
 * creation, dropping, clearing and invalidation tracking. COLUMNS drives validation only, so a new
 * table needs entries in both, and a new column needs to be added to both its CREATE statement and
 * its column set.
 */
package app.order4

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/** [AppDatabase] as Room's annotation processor would generate it: the schema, its check and the DAOs. */
@Suppress("ClassName")
class AppDatabase_Impl : AppDatabase() {

    /**
     * Each DAO is created on first use from this database and then reused for later calls.
     */
    private val orderDao by lazy { OrderDao(this) }
    private val briefOrderDao by lazy { BriefOrderDao(this) }
    private val impressionDao by lazy { OrderDataSource(this) }
    private val biometricDao by lazy { BiometricDao(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Room records IDENTITY_HASH when the database is created, and on each open compares the
        // stored hash with it or with LEGACY_HASH.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // The linked map keeps declaration order, so tables are created in that order,
                // followed by Room's master table holding the identity hash.
                TABLES.values.forEach(db::execSQL)
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Only tables listed in TABLES are dropped. Registered callbacks are told about
                // the destructive migration afterwards.
                TABLES.keys.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Keeps the open database for RoomDatabase, then starts change tracking on it
                // before user callbacks run.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                // Room's standard removal of full-text-search sync triggers before a migration.
                // None of the tables here is full-text.
                dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {}

            /** Each table must have the columns this version creates. */
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Only the presence of each expected column is checked. Extra columns, types,
                // nullability and keys are not compared. For example, an orders table lacking
                // needsSync fails, and the message lists both the expected and the found names.
                for ((table, columns) in COLUMNS) {
                    val found = TableInfo.read(db, table).columns.keys
                    if (!found.containsAll(columns)) {
                        return RoomOpenHelper.ValidationResult(false, "$table: expected $columns, found $found")
                    }
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, LEGACY_HASH)
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        // The factory from Room's configuration opens the file named config.name, routing all
        // lifecycle events to the callback above.
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    /**
     * Each table is observed under its own name, with no view or shadow-table mappings, so queries
     * on any of the four tables can be watched for changes.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), *TABLES.keys.toTypedArray())

    override fun clearAllTables() {
        // Throws on the main thread, because the deletes below run synchronously.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            // Deletes every row inside one transaction, so a failure part-way leaves all tables
            // unchanged.
            beginTransaction()
            TABLES.keys.forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            // After the transaction ends, a full WAL checkpoint writes the deletions into the main
            // file. VACUUM then reclaims freed pages, but only when no outer transaction is open,
            // since SQLite refuses VACUUM inside one.
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    /**
     * No DAO needs a type converter, because every column is stored as TEXT or INTEGER.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = mapOf(
        OrderDao::class.java to emptyList(),
        BriefOrderDao::class.java to emptyList(),
        OrderDataSource::class.java to emptyList(),
        BiometricDao::class.java to emptyList(),
    )

    /**
     * With no auto-migrations or specs, a schema change relies on the destructive fallback set in
     * AppDatabase.create.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = emptySet()

    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = emptyList()

    override fun orderDao(): OrderDao = orderDao

    override fun autoRefundDao(): BriefOrderDao = briefOrderDao

    override fun impressionDao(): OrderDataSource = impressionDao

    override fun biometricDao(): BiometricDao = biometricDao

    private companion object {
        const val IDENTITY_HASH = "8e2d4f6a1c3b5e7d9f0a2c4e6b8d1f3a"
        const val LEGACY_HASH = "3a1f8d6b4e2c0a9f7d5b3e1c8a6f4d2b"

        /**
         * Table names come from each DAO's TABLE constant, so the DAO queries and this DDL share
         * one name. Orders are keyed by orderId, and impressions by the pair of event and itemId,
         * so each pair is stored once.
         */
        val TABLES = linkedMapOf(
            OrderDao.TABLE to "CREATE TABLE IF NOT EXISTS `${OrderDao.TABLE}` (`orderId` TEXT NOT NULL, " +
                "`state` TEXT NOT NULL, `needsSync` INTEGER, `json` TEXT NOT NULL, PRIMARY KEY(`orderId`))",
            BriefOrderDao.TABLE to "CREATE TABLE IF NOT EXISTS `${BriefOrderDao.TABLE}` (`orderId` TEXT NOT NULL, " +
                "`json` TEXT NOT NULL, PRIMARY KEY(`orderId`))",
            OrderDataSource.TABLE to "CREATE TABLE IF NOT EXISTS `${OrderDataSource.TABLE}` (`event` TEXT NOT NULL, " +
                "`itemId` TEXT NOT NULL, `time` TEXT NOT NULL, PRIMARY KEY(`event`, `itemId`))",
            BiometricDao.TABLE to "CREATE TABLE IF NOT EXISTS `${BiometricDao.TABLE}` (`cardIdentifier` TEXT NOT NULL, " +
                "`paymentMethodId` TEXT NOT NULL, PRIMARY KEY(`cardIdentifier`))",
        )

        /**
         * Must list the same columns as the CREATE statements above, because onValidateSchema
         * rejects any database where one of these is missing.
         */
        val COLUMNS = mapOf(
            OrderDao.TABLE to setOf("orderId", "state", "needsSync", "json"),
            BriefOrderDao.TABLE to setOf("orderId", "json"),
            OrderDataSource.TABLE to setOf("event", "itemId", "time"),
            BiometricDao.TABLE to setOf("cardIdentifier", "paymentMethodId"),
        )
    }
}
