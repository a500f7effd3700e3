/*
 * Extension helpers for views and live data. A hidden view is set to GONE, so it gives up its
 * layout space, and setVisibleIf only forwards to setVisible. onClick and clickListener both go
 * through setOnClickListener, so each call replaces the listener the view had before.
 */
package app.extensions

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.app.tgtg.customview.AlertBanner

/** Shows or hides the view (gone when hidden). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Shows the view when [visible], else hides it (gone). */
fun View.setVisibleIf(visible: Boolean) = setVisible(visible)

/** Hands each tap on the banner to [action]. */
fun AlertBanner.setOnBannerClick(action: (Unit) -> Unit) = setOnClickListener { action(Unit) }

/** Sets the view's visibility to [visibility] (View.VISIBLE, INVISIBLE or GONE). */
fun View.changeVisibility(visibility: Int) {
    this.visibility = visibility
}

/** Runs [action] on each click of the view. */
fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}

/** Runs [action] on each click of the view. */
fun View.clickListener(action: () -> Unit) {
    setOnClickListener { action() }
}

/** Observes the live data for [owner], passing on only values that are not null. */
fun <T> LiveData<T>.observeNotNull(owner: LifecycleOwner, observer: (T & Any) -> Unit) {
    // The owner's lifecycle controls when values are delivered, and a null value is dropped
    // without reaching the observer.
    observe(owner) { value -> if (value != null) observer(value) }
}
