/*
 * Wraps click listeners with a one-second throttle measured on elapsedRealtime, which wall-clock
 * changes do not affect.
 */
package qe

import android.os.SystemClock
import android.view.View

/** Sets a click listener that ignores a click coming within a second of the one before it. */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    // Each call gets its own lastClick in the closure, and its start at 0 lets the first click
    // through; clicks at 5 000 and 5 600 ms run once, and one at 6 000 runs again.
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 1000L) {
            lastClick = now
            onSafeClick(it)
        }
    }
}

/** [setSafeOnClickListener] for a dispatch lambda (its value is ignored). */
@JvmName("setSafeOnClickListenerDispatch")
fun View.setSafeOnClickListener(onSafeClick: app.discover.DispatchLambda) =
    setSafeOnClickListener { view: View -> onSafeClick.invoke(view); Unit }

/** As [setSafeOnClickListener] (the parcels row's adapter's name for it). */
fun View.setOnSingleClickListener(onSafeClick: (View) -> Unit) = setSafeOnClickListener(onSafeClick)
