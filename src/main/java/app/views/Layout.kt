/*
 * Defers an action until a view has a layout, using the core doOnLayout extension.
 */
package app.views

import android.view.View
import androidx.core.view.doOnLayout

/** Runs [action] once [view] has been laid out (at once if it already is). */
fun runWhenLaidOut(view: View, action: () -> Unit) {
    view.doOnLayout { action() }
}
