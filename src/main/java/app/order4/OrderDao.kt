package app.order4

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.serialization.json.Json
import java.util.concurrent.Callable

/**
 * The cached orders, as Room would generate their DAO: each order is kept as its JSON with its
 * state and needsSync in columns of their own, so a state change is one UPDATE.
 */
class OrderDao(@JvmField val database: RoomDatabase) {

    @JvmField
    val insertAdapter = object : RowAdapter<Order>(database) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `$TABLE` (`orderId`,`state`,`needsSync`,`json`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement?, entity: Order) {
            checkNotNull(statement)
            statement.bindString(1, entity.orderId)
            statement.bindString(2, entity.state.name)
            val needsSync = entity.needsSync
            if (needsSync == null) statement.bindNull(3) else statement.bindLong(3, if (needsSync) 1L else 0L)
            statement.bindString(4, json.encodeToString(Order.serializer(), entity))
        }
    }

    @JvmField
    val deleteAdapter = object : EntityDeletionOrUpdateAdapter<Order>(database) {
        override fun createQuery() = "DELETE FROM `$TABLE` WHERE `orderId` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: Order) {
            statement.bindString(1, entity.orderId)
        }
    }

    /** Deletes every cached order. */
    @JvmField
    val statement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM `$TABLE`"
    }

    @JvmField
    val deleteByIdStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM `$TABLE` WHERE `orderId` = ?"
    }

    @JvmField
    val stateStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "UPDATE `$TABLE` SET `state` = ?, `needsSync` = COALESCE(?, `needsSync`) WHERE `orderId` = ?"
    }

    suspend fun insert(order: Order) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertAdapter.insert(order)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    suspend fun all(): List<Order> = query("SELECT * FROM `$TABLE`", null)

    suspend fun getOrders(): List<Order> = all()

    suspend fun getOrderById(orderId: String): Order? =
        query("SELECT * FROM `$TABLE` WHERE `orderId` = ?", orderId).firstOrNull()

    suspend fun delete(order: Order) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                deleteAdapter.handle(order)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    suspend fun deleteOrders(orders: List<Order>) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                deleteAdapter.handleMultiple(orders)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    suspend fun deleteById(orderId: String) {
        CoroutinesRoom.execute(database, true, Callable {
            val stmt = deleteByIdStatement.acquire()
            stmt.bindString(1, orderId)
            database.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                deleteByIdStatement.release(stmt)
            }
        })
    }

    suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, Callable {
            val stmt = statement.acquire()
            database.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                statement.release(stmt)
            }
        })
    }

    suspend fun setState(orderId: String, state: OrderState) {
        CoroutinesRoom.execute(database, true, Callable { updateState(orderId, state, null) })
    }

    /** Sets the state and sync flag of a cached order and returns it; null when it is not cached. */
    suspend fun updateOrderState(orderId: String, state: OrderState, needsSync: Boolean): Order? =
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                val updated = if (updateState(orderId, state, needsSync) > 0) read(
                    RoomSQLiteQuery.acquire("SELECT * FROM `$TABLE` WHERE `orderId` = ?", 1).apply { bindString(1, orderId) }
                ).firstOrNull() else null
                database.setTransactionSuccessful()
                updated
            } finally {
                database.endTransaction()
            }
        })

    private fun updateState(orderId: String, state: OrderState, needsSync: Boolean?): Int {
        val stmt = stateStatement.acquire()
        stmt.bindString(1, state.name)
        if (needsSync == null) stmt.bindNull(2) else stmt.bindLong(2, if (needsSync) 1L else 0L)
        stmt.bindString(3, orderId)
        database.beginTransaction()
        try {
            val count = stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
            return count
        } finally {
            database.endTransaction()
            stateStatement.release(stmt)
        }
    }

    private suspend fun query(sql: String, orderId: String?): List<Order> {
        val query = RoomSQLiteQuery.acquire(sql, if (orderId == null) 0 else 1)
        if (orderId != null) query.bindString(1, orderId)
        return CoroutinesRoom.execute(database, false, Callable { read(query) })
    }

    private fun read(query: RoomSQLiteQuery): List<Order> {
        val cursor: Cursor = dbQuery(database, query, false, null)
        try {
            val stateColumn = getColumnIndexOrThrow(cursor, "state")
            val needsSyncColumn = getColumnIndexOrThrow(cursor, "needsSync")
            val jsonColumn = getColumnIndexOrThrow(cursor, "json")
            val list = ArrayList<Order>(cursor.count)
            while (cursor.moveToNext()) {
                val order = json.decodeFromString(Order.serializer(), cursor.getString(jsonColumn))
                order.state = OrderState.valueOf(cursor.getString(stateColumn))
                order.needsSync = if (cursor.isNull(needsSyncColumn)) null else cursor.getInt(needsSyncColumn) != 0
                list.add(order)
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }

    companion object {
        const val TABLE = "orders"
        private val json = Json { ignoreUnknownKeys = true }
    }
}
