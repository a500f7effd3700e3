/*
 * Two click-listener extensions, one for plain lambdas and one for dispatch lambdas; each replaces
 * any listener the view already had.
 */
package app.view

import android.view.View
import app.discover.DispatchLambda

/** Runs [action] with this view on each click. */
fun View.onClick(action: (View) -> Any?) {
    setOnClickListener { action(it) }
}

/** Runs the dispatch lambda [action] with this view on each click. */
@JvmName("onClickDispatch")
fun View.onClick(action: DispatchLambda) {
    setOnClickListener { action.invoke(it) }
}
