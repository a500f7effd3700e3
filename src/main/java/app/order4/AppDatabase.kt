/*
 * Declares the Room database: its DAO accessors, file name and schema version, and a builder that
 * opens it.
 */
package app.order4

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The app's local Room database: cached orders (for offline redeem and change detection), brief
 * orders and pending impressions. Room finds [AppDatabase_Impl] by name, as it would the
 * generated one.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun orderDao(): OrderDao

    /** The brief order store, named as the auto-refund screen asks for it. */
    abstract fun autoRefundDao(): BriefOrderDao

    abstract fun impressionDao(): OrderDataSource

    /** The cards saved for biometric payment. */
    abstract fun biometricDao(): BiometricDao

    companion object {
        const val NAME = "tgtg-database"
        /**
         * Raising VERSION without a migration makes Room drop and recreate every table on upgrade,
         * losing cached orders and impressions, because create allows destructive migration.
         */
        const val VERSION = 2

        /**
         * Each call builds a separate instance over the same file, so callers must keep and share
         * the returned one.
         */
        fun create(context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, NAME)
                .fallbackToDestructiveMigration()
                .build()
    }
}
