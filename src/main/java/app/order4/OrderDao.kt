/*
 * Caches orders in Room as JSON, with state and needsSync also kept in columns of their own. Full
 * writes go through an INSERT OR REPLACE adapter. State changes go through one UPDATE statement
 * that leaves the JSON alone, so on read the columns override whatever state and needsSync the
 * JSON holds. Every suspend method runs its work via inTransaction or readRows.
 */
package app.order4

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.serialization.json.Json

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
            // needsSync has three values: null binds SQL NULL, true binds 1 and false binds 0.
            // order maps them back the same way.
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
        // COALESCE keeps the stored needsSync when the second argument is NULL, so setState
        // changes only the state while updateOrderState also sets the flag.
        override fun createQuery() = "UPDATE `$TABLE` SET `state` = ?, `needsSync` = COALESCE(?, `needsSync`) WHERE `orderId` = ?"
    }

    suspend fun insert(order: Order) {
        database.inTransaction { insertAdapter.insert(order) }
    }

    suspend fun all(): List<Order> = database.readRows(RoomSQLiteQuery.acquire("SELECT * FROM `$TABLE`", 0), ::order)

    suspend fun getOrders(): List<Order> = all()

    suspend fun getOrderById(orderId: String): Order? = database.readRows(byId(orderId), ::order).firstOrNull()

    suspend fun delete(order: Order) {
        // Only orderId is bound, so any Order with the right id deletes the row.
        database.inTransaction { deleteAdapter.handle(order) }
    }

    suspend fun deleteOrders(orders: List<Order>) {
        database.inTransaction { deleteAdapter.handleMultiple(orders) }
    }

    suspend fun deleteById(orderId: String) {
        database.inTransaction { database.update(deleteByIdStatement) { bindString(1, orderId) } }
    }

    suspend fun deleteAll() {
        database.inTransaction { database.update(statement) }
    }

    suspend fun setState(orderId: String, state: OrderState) {
        database.inTransaction { updateState(orderId, state, null) }
    }

    /** Sets the state and sync flag of a cached order and returns it; null when it is not cached. */
    suspend fun updateOrderState(orderId: String, state: OrderState, needsSync: Boolean): Order? =
        database.inTransaction {
            // Zero changed rows means the id is not cached, which gives null. Otherwise the row is
            // read back with rows inside the same transaction, so the result shows the new state.
            // For example, updateOrderState("a", state, false) on a cached "a" returns it with
            // needsSync false.
            if (updateState(orderId, state, needsSync) == 0) null
            else database.rows(byId(orderId), ::order).firstOrNull()
        }

    private fun updateState(orderId: String, state: OrderState, needsSync: Boolean?): Int =
        database.update(stateStatement) {
            bindString(1, state.name)
            if (needsSync == null) bindNull(2) else bindLong(2, if (needsSync) 1L else 0L)
            bindString(3, orderId)
        }

    private fun byId(orderId: String) =
        RoomSQLiteQuery.acquire("SELECT * FROM `$TABLE` WHERE `orderId` = ?", 1).apply { bindString(1, orderId) }

    /**
     * The JSON gives the body, then the state and needsSync columns replace those fields, since
     * the UPDATE changes only the columns.
     */
    private fun order(cursor: Cursor): Order {
        val order = json.decodeFromString(Order.serializer(), cursor.getString(getColumnIndexOrThrow(cursor, "json")))
        order.state = OrderState.valueOf(cursor.getString(getColumnIndexOrThrow(cursor, "state")))
        val needsSync = getColumnIndexOrThrow(cursor, "needsSync")
        order.needsSync = if (cursor.isNull(needsSync)) null else cursor.getInt(needsSync) != 0
        return order
    }

    companion object {
        const val TABLE = "orders"
        /**
         * ignoreUnknownKeys lets stored JSON with fields Order does not declare still decode.
         */
        private val json = Json { ignoreUnknownKeys = true }
    }
}
