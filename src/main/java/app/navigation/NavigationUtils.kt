/*
 * Up navigation for a screen with nothing below it: relaunch the main screen first, then close the
 * current one.
 */
package app.navigation

import android.app.Activity

/** Navigation a screen does on its own behalf. */
object NavigationUtils {

    /** Up from [activity] when nothing lies below it: the main screen opens and [activity] closes. */
    fun navigateUp(activity: Activity, replaceCurrent: Boolean) {
        NavigationHelper.relaunchMain(activity, replaceCurrent)
        activity.finish()
    }
}
