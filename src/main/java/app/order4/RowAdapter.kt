/*
 * Provides the Room plumbing the DAOs share: an insertion adapter with alias names, and helpers
 * that run writes in transactions and read cursors into lists. The suspend helpers hand their work
 * to CoroutinesRoom.execute. The blocking helpers acquire and release Room's pooled statements and
 * queries around each use.
 */
package app.order4

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query as dbQuery
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

/**
 * An insertion adapter of the app's DAOs: Room's EntityInsertionAdapter under the names the DAOs'
 * transaction bodies call (write one row, write/insert a list).
 */
abstract class RowAdapter<T>(database: RoomDatabase) : EntityInsertionAdapter<T>(database) {

    /**
     * All three names call the same insert, one statement per entity, so write(entity) and
     * insertAll(listOf(entity)) store the same row.
     */
    fun write(entity: T) = insert(entity)

    fun writeAll(entities: Iterable<T>) = insert(entities)

    fun insertAll(entities: Iterable<T>) = insert(entities)
}

/** Runs [body] in one transaction on Room's write executor, as a generated DAO's suspend methods do. */
internal suspend fun <R> RoomDatabase.inTransaction(body: () -> R): R =
    CoroutinesRoom.execute(this, true, Callable { runInTransaction(Callable(body)) })

/** Runs [statement] in a transaction with the arguments [bind] sets; the number of rows it changed. */
internal fun RoomDatabase.update(statement: SharedSQLiteStatement, bind: SupportSQLiteStatement.() -> Unit = {}): Int {
    val stmt = statement.acquire()
    try {
        stmt.bind()
        // Binding happens on every acquire, because the shared statement can be handed out again.
        // The update opens its own transaction, which nests when called inside inTransaction.
        return runInTransaction(Callable { stmt.executeUpdateDelete() })
    } finally {
        statement.release(stmt)
    }
}

/** The rows [query] reads, each made by [row]; the query is released after. */
internal fun <T> RoomDatabase.rows(query: RoomSQLiteQuery, row: (Cursor) -> T): List<T> {
    val cursor = dbQuery(this, query, false, null)
    try {
        return ArrayList<T>(cursor.count).apply { while (cursor.moveToNext()) add(row(cursor)) }
    } finally {
        cursor.close()
        // The query goes back to Room's pool here, so it must not be reused after rows returns.
        query.release()
    }
}

/** [rows], read on Room's query executor. */
internal suspend fun <T> RoomDatabase.readRows(query: RoomSQLiteQuery, row: (Cursor) -> T): List<T> =
    CoroutinesRoom.execute(this, false, Callable { rows(query, row) })
