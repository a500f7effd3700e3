/*
 * Collects options in mutable fields, then start builds one intent for MainActivity from them and
 * optionally finishes the caller; the fields must be set before start.
 */
package launcher

import android.app.Activity
import android.content.Intent
import app.navigation.Destination
import com.app.tgtg.activities.main.MainActivity
import navigation.DiscoverAction

/**
 * Starts the main screen from [activity], bringing the one already running to the front; [replaceCurrent] finishes
 * the calling screen once it is started.
 */
class MainActivityLauncher(private val activity: Activity) {
    /** What the main screen does on arrival. */
    var action: DiscoverAction? = null

    /** Whether [action] is done even when the main screen would skip it. */
    var forced = false

    var replaceCurrent = false

    /** The tab to show (extra "tab"); the one shown stays when null. */
    var destination: Destination? = null

    /** What the tab is opened with, e.g. where from (extra "source"). */
    var extraValue: String? = null

    fun start() {
        val intent = Intent(activity, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        action?.let { intent.putExtra("action", it.name) }
        intent.putExtra("forced", forced)
        // The source extra is only sent along with a tab.
        destination?.let { intent.putExtra("tab", it.name).putExtra("source", extraValue) }
        activity.startActivity(intent)
        // The caller is finished only after the new screen has been requested.
        if (replaceCurrent) {
            activity.finish()
        }
    }
}
