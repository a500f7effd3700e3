/*
 * Buffers impression events in Room until upload. insert upserts by the row key, and update
 * rewrites only the time of a matching event and item. getAll reads every row back, and deleteAll
 * empties the table after a sync. All calls run through inTransaction or readRows.
 */
package app.order4

import analytics.ImpressionEvent
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * The local store of impressions not yet uploaded (EventTracker's impressionDao), as Room would
 * generate its DAO. An impression is keyed by its event and item; a later one replaces the time.
 */
class OrderDataSource(@JvmField val database: RoomDatabase) {

    @JvmField
    val insertAdapter = object : RowAdapter<ImpressionEvent>(database) {
        // The time is stored as the string the event carries.
        override fun createQuery() = "INSERT OR REPLACE INTO `$TABLE` (`event`,`itemId`,`time`) VALUES (?,?,?)"

        override fun bind(statement: SupportSQLiteStatement?, entity: ImpressionEvent) {
            checkNotNull(statement)
            statement.bindString(1, entity.event)
            statement.bindString(2, entity.itemId)
            statement.bindString(3, entity.time)
        }
    }

    @JvmField
    val updateAdapter = object : EntityDeletionOrUpdateAdapter<ImpressionEvent>(database) {
        // Matches on event and itemId together; with no match the update changes nothing and
        // raises no error.
        override fun createQuery() = "UPDATE `$TABLE` SET `time` = ? WHERE `event` = ? AND `itemId` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: ImpressionEvent) {
            statement.bindString(1, entity.time)
            statement.bindString(2, entity.event)
            statement.bindString(3, entity.itemId)
        }
    }

    /** Clears the store once its impressions are uploaded. */
    @JvmField
    val syncDao = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM `$TABLE`"
    }

    suspend fun insert(impression: ImpressionEvent) {
        database.inTransaction { insertAdapter.insert(impression) }
    }

    suspend fun updateImpressionEvent(impression: ImpressionEvent) {
        database.inTransaction { updateAdapter.handle(impression) }
    }

    /**
     * The column lambda reads a string column by name from the cursor's current row.
     */
    suspend fun getAll(): List<ImpressionEvent> = database.readRows(RoomSQLiteQuery.acquire("SELECT * FROM `$TABLE`", 0)) { cursor ->
        val column = { name: String -> cursor.getString(getColumnIndexOrThrow(cursor, name)) }
        ImpressionEvent(column("event"), column("itemId"), column("time"))
    }

    suspend fun deleteAll() {
        // Runs the shared DELETE in its own transaction; an empty table stays as it is.
        database.inTransaction { database.update(syncDao) }
    }

    companion object {
        const val TABLE = "impressions"
    }
}
