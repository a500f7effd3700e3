/*
 * Ties its callback to the main looper, and isRunning holds only while a pending runnable is
 * stored.
 */
package app.timer

import android.os.Handler
import android.os.Looper

/** A countdown of [durationMillis] on the main thread; [isRunning] until it ends or [stopTimer] stops it. */
class CountdownTimer(val durationMillis: Long) {

    private val handler = Handler(Looper.getMainLooper())

    private var pending: Runnable? = null

    val isRunning: Boolean get() = pending != null

    /**
     * Removes the stored runnable from the main-thread queue before forgetting it.
     */
    fun stopTimer() {
        pending?.let { handler.removeCallbacks(it) }
        pending = null
    }
}
