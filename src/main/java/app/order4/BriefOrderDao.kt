/*
 * Stores brief orders in Room as an orderId plus a JSON column, and reads them back by decoding
 * that JSON. Writes go through identical INSERT OR REPLACE adapters and a shared delete-all
 * statement, each wrapped in inTransaction. Reads run through readRows, which releases the pooled
 * query.
 */
package app.order4

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import com.app.tgtg.model.remote.brief.BriefOrder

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

    /**
     * Each call builds a new adapter object, so the two fields hold separate instances with the
     * same SQL; a conflicting row is replaced.
     */
    private fun adapter() = object : RowAdapter<BriefOrder>(database) {
        override fun createQuery() = "INSERT OR REPLACE INTO `$TABLE` (`orderId`,`json`) VALUES (?,?)"

        override fun bind(statement: SupportSQLiteStatement?, entity: BriefOrder) {
            checkNotNull(statement)
            statement.bindString(1, entity.orderId)
            statement.bindString(2, entity.toJson())
        }
    }

    suspend fun all(): List<BriefOrder> = database.readRows(RoomSQLiteQuery.acquire("SELECT * FROM `$TABLE`", 0), ::briefOrder)

    /**
     * firstOrNull gives null when no row has the id.
     */
    suspend fun getBriefOrder(orderId: String): BriefOrder? = database.readRows(
        RoomSQLiteQuery.acquire("SELECT * FROM `$TABLE` WHERE `orderId` = ?", 1).apply { bindString(1, orderId) }, ::briefOrder
    ).firstOrNull()

    suspend fun insertBriefOrder(briefOrder: BriefOrder) {
        database.inTransaction { briefOrderAdapter.write(briefOrder) }
    }

    suspend fun insertAll(briefOrders: List<BriefOrder>) {
        database.inTransaction { ordersAdapter.insertAll(briefOrders) }
    }

    suspend fun deleteAll() {
        database.inTransaction { database.update(statement) }
    }

    /** Replaces the stored list by [briefOrders] in one transaction. */
    suspend fun replaceAll(briefOrders: List<BriefOrder>) {
        // The delete and the inserts commit together. If an insert throws, runInTransaction rolls
        // back and the old list stays. An empty list leaves the table empty.
        database.inTransaction {
            database.update(statement)
            ordersAdapter.insertAll(briefOrders)
        }
    }

    /**
     * Only the json column is read; orderId is not read back separately.
     */
    private fun briefOrder(cursor: Cursor) = BriefOrder.fromJson(cursor.getString(getColumnIndexOrThrow(cursor, "json")))

    companion object {
        const val TABLE = "brief_orders"
    }
}
