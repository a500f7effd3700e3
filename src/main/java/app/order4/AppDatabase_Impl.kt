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

    private val orderDao by lazy { OrderDao(this) }
    private val briefOrderDao by lazy { BriefOrderDao(this) }
    private val impressionDao by lazy { OrderDataSource(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                TABLES.values.forEach(db::execSQL)
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                TABLES.keys.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {}

            /** Each table must have the columns this version creates. */
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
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
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), *TABLES.keys.toTypedArray())

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            TABLES.keys.forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = mapOf(
        OrderDao::class.java to emptyList(),
        BriefOrderDao::class.java to emptyList(),
        OrderDataSource::class.java to emptyList(),
    )

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = emptySet()

    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = emptyList()

    override fun orderDao(): OrderDao = orderDao

    override fun autoRefundDao(): BriefOrderDao = briefOrderDao

    override fun impressionDao(): OrderDataSource = impressionDao

    private companion object {
        const val IDENTITY_HASH = "5c1b0e7a3f2d4c8e9a6b1d0f2e3c4a5b"
        const val LEGACY_HASH = "0b6f1c2d3e4a5b6c7d8e9f0a1b2c3d4e"

        val TABLES = linkedMapOf(
            OrderDao.TABLE to "CREATE TABLE IF NOT EXISTS `${OrderDao.TABLE}` (`orderId` TEXT NOT NULL, " +
                "`state` TEXT NOT NULL, `needsSync` INTEGER, `json` TEXT NOT NULL, PRIMARY KEY(`orderId`))",
            BriefOrderDao.TABLE to "CREATE TABLE IF NOT EXISTS `${BriefOrderDao.TABLE}` (`orderId` TEXT NOT NULL, " +
                "`json` TEXT NOT NULL, PRIMARY KEY(`orderId`))",
            OrderDataSource.TABLE to "CREATE TABLE IF NOT EXISTS `${OrderDataSource.TABLE}` (`event` TEXT NOT NULL, " +
                "`itemId` TEXT NOT NULL, `time` TEXT NOT NULL, PRIMARY KEY(`event`, `itemId`))",
        )

        val COLUMNS = mapOf(
            OrderDao.TABLE to setOf("orderId", "state", "needsSync", "json"),
            BriefOrderDao.TABLE to setOf("orderId", "json"),
            OrderDataSource.TABLE to setOf("event", "itemId", "time"),
        )
    }
}
