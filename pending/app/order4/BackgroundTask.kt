/*
 * Runs one piece of work as a Callable, chosen by the integer kind that comes with an untyped
 * target. Kinds 0 to 2 treat the target as a DAO and run its prepared update or delete statement
 * inside a database transaction, so call returns Unit. Kind 3 turns a weakly held view into a
 * Base64 JPEG string. Any other kind passes the target's payload on. The target's runtime type
 * must match its kind, or call fails with a ClassCastException.
 */
package app.order4

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import app.tasks.AppMetadata
import com.google.android.gms.internal.measurement.t4_2
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

/**
 * Kind and target must agree: 0 needs a BriefOrderDao, 1 an OrderDataSource, 2 an OrderDao, 3 a
 * WeakReference to a View, and any other kind an AppMetadata.
 */
class BackgroundTask(
    private val kind: Int,
    private val target: Any,
) : Callable<Any?> {

    /** Captures the view's bitmap and returns it as a Base64-encoded JPEG string. */
    constructor(view: View) : this(3, WeakReference(view))

    override fun call(): Any? = when (kind) {
        0 -> runTransaction()
        1 -> runTransaction()
        2 -> runTransaction()
        3 -> {
            // Low-quality JPEG snapshot, Base64 without line wraps; empty when the view is gone or has no size.
            @Suppress("UNCHECKED_CAST")
            val view = (target as WeakReference<View>).get()
            // A view that has not been laid out yet has a width or height of 0, and createBitmap
            // throws for a zero size, so an empty string is returned instead.
            if (view == null || view.width == 0 || view.height == 0) ""
            else {
                // RGB_565 stores two bytes per pixel and no alpha, so a 100 by 200 view needs
                // 40,000 bytes before compression.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
                view.draw(Canvas(bitmap))
                val baos = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos)
                Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
            }
        }
        else -> {
            // Any other kind wraps the target's payload.
            val config = target as AppMetadata
            t4_2(config.payload)
        }
    }

    /**
     * Checks kind again to cast the target; the three branches differ only in where the statement
     * holder lives, statement or syncDao.
     */
    private fun runTransaction() {
        when (kind) {
            0 -> {
                val dao = target as app.order4.BriefOrderDao
                val stmt = dao.statement.acquire()
                dao.database.beginTransaction()
                try {
                    // If the update throws, setTransactionSuccessful is skipped, so endTransaction
                    // rolls the change back and the exception reaches the caller of call.
                    stmt.executeUpdateDelete()
                    dao.database.setTransactionSuccessful()
                } finally {
                    // The transaction ends before the statement goes back to its holder, and both
                    // steps run even on failure, so the holder can hand that statement out again.
                    dao.database.endTransaction()
                    dao.statement.release(stmt)
                }
            }
            1 -> {
                val dao = target as app.order4.OrderDataSource
                val stmt = dao.syncDao.acquire()
                dao.database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    dao.database.setTransactionSuccessful()
                } finally {
                    dao.database.endTransaction()
                    dao.syncDao.release(stmt)
                }
            }
            2 -> {
                val dao = target as app.order4.OrderDao
                val stmt = dao.statement.acquire()
                dao.database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    dao.database.setTransactionSuccessful()
                } finally {
                    dao.database.endTransaction()
                    dao.statement.release(stmt)
                }
            }
        }
    }
}
