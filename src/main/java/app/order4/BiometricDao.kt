/*
 * Persists biometric card identifiers in Room through a prebuilt upsert adapter and a shared
 * delete statement. Saving is blocking and runs on the IO dispatcher. Deleting is a suspend call
 * that runs on Room's executor via inTransaction.
 */
package app.order4

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import biometrics.BiometricsIdentifier
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The cards saved for biometric payment on this device, as Room would generate their DAO; one row
 * per card identifier, a later save for the card replacing the earlier one.
 */
class BiometricDao(@JvmField val database: RoomDatabase) {

    /** The dispatcher the blocking writes run on; callers switch to it before [saveIdentifier]. */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * INSERT OR REPLACE: a row that conflicts on a key is replaced by the new values.
     */
    @JvmField
    val insertAdapter = object : RowAdapter<BiometricsIdentifier>(database) {
        override fun createQuery() = "INSERT OR REPLACE INTO `$TABLE` (`cardIdentifier`,`paymentMethodId`) VALUES (?,?)"

        override fun bind(statement: SupportSQLiteStatement?, entity: BiometricsIdentifier) {
            checkNotNull(statement)
            statement.bindString(1, entity.cardIdentifier)
            statement.bindString(2, entity.paymentMethodId)
        }
    }

    @JvmField
    val deleteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM `$TABLE` WHERE `cardIdentifier` = ?"
    }

    /** Blocking: stores the identifier, replacing the row of the same card. */
    fun saveIdentifier(identifier: BiometricsIdentifier) {
        // Room's check that no suspending transaction is open on this thread; it throws if one is.
        database.assertNotSuspendingTransaction()
        database.runInTransaction { insertAdapter.write(identifier) }
    }

    /** Forgets the card, once it is deleted from the account. */
    suspend fun deleteByCardIdentifier(cardIdentifier: String) {
        // Binds the card identifier to the single placeholder; a card with no row deletes nothing.
        database.inTransaction { database.update(deleteStatement) { bindString(1, cardIdentifier) } }
    }

    companion object {
        const val TABLE = "biometrics_identifiers"
    }
}
