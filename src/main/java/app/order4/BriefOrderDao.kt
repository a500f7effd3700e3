package app.order4

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.app.tgtg.model.remote.brief.BriefOrder
import java.util.concurrent.Callable

/**
 * The stored brief orders, as Room would generate their DAO; the list is the baseline against
 * which OrderRepository detects changed pickup times and states.
 */
class BriefOrderDao(@JvmField val database: RoomDatabase) {

    /** Writes a whole list of brief orders. */
    @JvmField
    val ordersAdapter: RowAdapter<BriefOrder> = adapter()

    /** Writes one brief order, replacing the stored one with its id. */
    @JvmField
    val briefOrderAdapter: RowAdapter<BriefOrder> = adapter()

    /** Deletes every stored brief order. */
    @JvmField
    val statement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM `$TABLE`"
    }

    private fun adapter() = object : RowAdapter<BriefOrder>(database) {
        override fun createQuery() = "INSERT OR REPLACE INTO `$TABLE` (`orderId`,`json`) VALUES (?,?)"

        override fun bind(statement: SupportSQLiteStatement?, entity: BriefOrder) {
            checkNotNull(statement)
            statement.bindString(1, entity.orderId)
            statement.bindString(2, entity.toJson())
        }
    }

    suspend fun all(): List<BriefOrder> = query("SELECT * FROM `$TABLE`", null)

    suspend fun getBriefOrder(orderId: String): BriefOrder? =
        query("SELECT * FROM `$TABLE` WHERE `orderId` = ?", orderId).firstOrNull()

    suspend fun insertBriefOrder(briefOrder: BriefOrder) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                briefOrderAdapter.write(briefOrder)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    suspend fun insertAll(briefOrders: List<BriefOrder>) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                ordersAdapter.insertAll(briefOrders)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, Callable { clear() })
    }

    /** Replaces the stored list by [briefOrders] in one transaction. */
    suspend fun replaceAll(briefOrders: List<BriefOrder>) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                clear()
                ordersAdapter.insertAll(briefOrders)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    private fun clear() {
        val stmt = statement.acquire()
        database.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statement.release(stmt)
        }
    }

    private suspend fun query(sql: String, orderId: String?): List<BriefOrder> {
        val query = RoomSQLiteQuery.acquire(sql, if (orderId == null) 0 else 1)
        if (orderId != null) query.bindString(1, orderId)
        return CoroutinesRoom.execute(database, false, Callable {
            val cursor = dbQuery(database, query, false, null)
            try {
                val jsonColumn = getColumnIndexOrThrow(cursor, "json")
                val list = ArrayList<BriefOrder>(cursor.count)
                while (cursor.moveToNext()) list.add(BriefOrder.fromJson(cursor.getString(jsonColumn)))
                list
            } finally {
                cursor.close()
                query.release()
            }
        })
    }

    companion object {
        const val TABLE = "brief_orders"
    }
}
