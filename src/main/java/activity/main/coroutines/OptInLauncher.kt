/*
 * Opens the opt-in screen in re-opt-in context from the navigator's activity, sliding it up from
 * the bottom. Kind 0 requests the newsletter opt-in, and any other kind requests the push opt-in.
 */
package activity.main.coroutines

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.main.MainActivity
import app.optin.OptInContext

internal class OptInLauncher(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val launcherActivity = activity.navigator.activity
                val intent = Intent(launcherActivity, OptInActivity::class.java)
                intent.putExtra("OPT_IN_TYPE", "newsletter")
                intent.putExtra("OPT_IN_CONTEXT", OptInContext.REOPTIN)
                launcherActivity.startActivity(intent)
                // This override comes right after startActivity so that it applies to this launch:
                // the new screen slides in while the old one stays still.
                launcherActivity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
            }
            else -> {
                val launcherActivity = activity.navigator.activity
                val intent = Intent(launcherActivity, OptInActivity::class.java)
                intent.putExtra("OPT_IN_TYPE", "push")
                intent.putExtra("OPT_IN_CONTEXT", OptInContext.REOPTIN)
                launcherActivity.startActivity(intent)
                launcherActivity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
            }
        }
    }
}
