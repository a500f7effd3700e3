/*
 * Helpers shared by many screens for clicks, visibility, padding, coroutine launches and HTML
 * links. Several are aliases under the names their callers use, delegating to one body so that
 * behaviour stays in one place. The safe-click debounce keeps its state inside the listener, one
 * per call.
 */
package extensions

import android.os.SystemClock
import android.view.View
import app.extensions.observeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Small helpers of the screens' code. */
object ViewExtensions {

    /** True when the collection exists and is not empty. */
    fun hasItems(collection: Collection<*>?): Boolean = !collection.isNullOrEmpty()

    /** [hasItems] (the parcel list's name for it). */
    fun isNotNullOrEmpty(collection: Collection<*>?): Boolean = hasItems(collection)

    /** Closes [closeable], ignoring a failure to close it. */
    fun closeQuietly(closeable: java.io.Closeable?) {
        // Only IOException is swallowed; other exceptions from close still propagate, and a null
        // closeable is skipped.
        try {
            closeable?.close()
        } catch (ignored: java.io.IOException) {
        }
    }

    /** [latLngInfo] as the maps SDK's LatLng. */
    fun toLatLng(latLngInfo: com.app.tgtg.model.remote.item.LatLngInfo): com.google.android.gms.maps.model.LatLng =
        latLngInfo.toLatLng()

    /** Runs [action] with the view on each click of it. */
    fun setOnClick(view: View, action: (View) -> Unit) {
        // Each call replaces any click listener the view had.
        view.setOnClickListener { action(it) }
    }

    /** Starts [block] in [scope]; the job ends with the scope. */
    fun launchInScope(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    /** [launchInScope], as the item and badge screens' clicks name it. */
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = launchInScope(scope, block)

    /** Starts the order screen's closing [task] in [scope]. */
    fun launchInScope(scope: CoroutineScope, task: app.orders.OrderDismissCoroutine): Job = scope.launch { task() }

    /** Shows [view], or hides it (gone) when not [visible]. */
    fun setVisible(view: View, visible: Boolean) {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Runs [action] with the view on a tap of [view], but not on a second tap within a second of the
     * one it ran for (a double tap starts a reservation or payment once).
     */
    fun setSafeClickListener(view: View, action: (View) -> Unit) {
        // Captured by this one listener, so every view and every call gets its own debounce clock.
        var lastRun: Long? = null
        view.setOnClickListener {
            // elapsedRealtime keeps counting through wall-clock changes and sleep, so the gap
            // can't go negative.
            val now = SystemClock.elapsedRealtime()
            // Taps at 5000, 5600 and 6000 ms: the first runs, the second is dropped (a 600 ms
            // gap), and the third runs (exactly 1000 ms).
            if (lastRun == null || now - lastRun!! >= 1000L) {
                // Only taps that run the action reset the clock, so ignored taps don't extend the
                // wait.
                lastRun = now
                action(it)
            }
        }
    }

    /** The opening tag of an HTML link to [url]; "</a>" closes it. */
    fun htmlLinkStart(url: String): String = "<a href='" + url + "'>"

    /** Runs [action] with the view on each tap of [view]. */
    fun onClick(view: View, action: (View) -> Unit) {
        view.setOnClickListener { action(it) }
    }

    /** [setSafeClickListener] for an action with a result (the order screens' name for it). */
    fun setOnSingleClickListener(view: View, action: (View) -> Any) = setSafeClickListener(view) { action(it) }

    /** [onClick] for an action with a result (the parcel order screen's name for it). */
    fun setClickListener(view: View, action: (View) -> Any) = onClick(view) { action(it) }

    /** Runs [action] on each click of the view. */
    fun setActionHandler(view: View, action: () -> Unit) {
        // The clicked view is dropped; the action takes no argument.
        view.setOnClickListener { action() }
    }

    /**
     * Pads [view] by the system bars' insets: its top by [top] and its bottom by [bottom]. [defaults]
     * marks the sides not given (bit 2: top, bit 8: bottom), whose padding stays as it is.
     */
    fun applyInsets(view: View, top: Int, bottom: Int, defaults: Int) {
        // With defaults 2 the top padding stays and the bottom becomes bottom; with 0 both are
        // set, and with 10 neither is.
        view.setPadding(
            view.paddingLeft,
            if (defaults and 2 == 0) top else view.paddingTop,
            view.paddingRight,
            if (defaults and 8 == 0) bottom else view.paddingBottom
        )
    }

    /**
     * Makes [bottom] the bottom padding of [view] (a screen's scroll view), so its content clears the bar sliding
     * in over it. [defaults] marks the sides not given, which keep their padding (bit 1: left, else [left]); the
     * callers pass 7, as Kotlin's updatePadding with only the bottom given.
     */
    fun scrollToY(view: View, left: Int, bottom: Int, defaults: Int) {
        // The callers' 7 has bit 1 set, so the left padding stays; the bottom always becomes
        // bottom, and the top and right never change.
        view.setPadding(if (defaults and 1 == 0) left else view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
    }

    /** Sets [listener] as [view]'s click listener. */
    fun setClickListener(view: View, listener: View.OnClickListener) {
        // Unlike the lambda helpers, this sets the given listener object as it is.
        view.setOnClickListener(listener)
    }

    /** Passes each one-shot event of [liveData] (a LiveData) to [onEvent] while [owner] is active (app.extensions.observeEvent). */
    fun observe(liveData: Any, owner: androidx.lifecycle.LifecycleOwner, onEvent: (Any) -> Unit) {
        (liveData as androidx.lifecycle.LiveData<*>).observeEvent(owner) { if (it != null) onEvent(it) }
    }
}
