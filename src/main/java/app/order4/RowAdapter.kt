package app.order4

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase

/**
 * An insertion adapter of the app's DAOs: Room's EntityInsertionAdapter under the names the DAOs'
 * transaction bodies call (write one row, write/insert a list).
 */
abstract class RowAdapter<T>(database: RoomDatabase) : EntityInsertionAdapter<T>(database) {

    fun write(entity: T) = insert(entity)

    fun writeAll(entities: Iterable<T>) = insert(entities)

    fun insertAll(entities: Iterable<T>) = insert(entities)
}
