/*
 * Passes each value of a collected flow to a body chosen by kind; kind 1 logs its BaseActivity out
 * once the app state becomes LOGGED_OUT.
 */
package app.ui

import kotlinx.coroutines.flow.FlowCollector
import repository.StartupState

/**
 * The app's flow collectors, one body per [kind] (an R8 lambda group):
 *  1 — BaseActivity's watch on the app state (BaseActivityViewModel.appState): once the session is
 *      refused (LOGGED_OUT), the screen logs out to the login screen.
 */
class FlowCollectors(private val kind: Int, private val target: Any) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Other states and other kinds are ignored; for kind 1, target must be a BaseActivity
            // or the cast throws.
            1 -> if (value == StartupState.LOGGED_OUT) (target as BaseActivity).logout()
        }
    }
}
