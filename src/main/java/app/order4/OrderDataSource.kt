package app.order4

import analytics.ImpressionEvent
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

/**
 * The local store of impressions not yet uploaded (EventTracker's impressionDao), as Room would
 * generate its DAO. An impression is keyed by its event and item; a later one replaces the time.
 */
class OrderDataSource(@JvmField val database: RoomDatabase) {

    @JvmField
    val insertAdapter = object : RowAdapter<ImpressionEvent>(database) {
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
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertAdapter.insert(impression)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    suspend fun updateImpressionEvent(impression: ImpressionEvent) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                updateAdapter.handle(impression)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    suspend fun getAll(): List<ImpressionEvent> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM `$TABLE`", 0)
        return CoroutinesRoom.execute(database, false, Callable {
            val cursor = dbQuery(database, query, false, null)
            try {
                val event = getColumnIndexOrThrow(cursor, "event")
                val itemId = getColumnIndexOrThrow(cursor, "itemId")
                val time = getColumnIndexOrThrow(cursor, "time")
                val list = ArrayList<ImpressionEvent>(cursor.count)
                while (cursor.moveToNext()) {
                    list.add(ImpressionEvent(cursor.getString(event), cursor.getString(itemId), cursor.getString(time)))
                }
                list
            } finally {
                cursor.close()
                query.release()
            }
        })
    }

    suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, Callable {
            val stmt = syncDao.acquire()
            database.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                syncDao.release(stmt)
            }
        })
    }

    companion object {
        const val TABLE = "impressions"
    }
}
