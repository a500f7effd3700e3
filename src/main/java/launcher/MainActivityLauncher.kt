package launcher

import android.app.Activity
import android.content.Intent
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

    fun start() {
        val intent = Intent(activity, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        action?.let { intent.putExtra("action", it.name) }
        intent.putExtra("forced", forced)
        activity.startActivity(intent)
        if (replaceCurrent) {
            activity.finish()
        }
    }
}
