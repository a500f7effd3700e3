package app.login.coroutines

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.SplashActivity

/**
 * Splash screen callback. `kind` 1 continues the launch; any other value
 * opens the login screen as after a logout and closes the splash screen.
 */
class SplashRedirect(
    private val activity: SplashActivity,
    private val kind: Int,
) : () -> Unit {
    fun navigate() {
        when (kind) {
            1 -> activity.continueLaunch()
            else -> {
                val intent = Intent(activity, LoginActivity::class.java)
                // NEW_TASK with CLEAR_TASK empties the back stack, so back from the login screen
                // cannot return to the app.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // These extras mark the redirect as an unauthorized logout, not an account
                // deletion.
                intent.putExtra("unauthorized", true)
                intent.putExtra("deleted", false)
                intent.putExtra("fromLogout", true)
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.rotate_in,
                    R.anim.rotate_out
                )
                activity.finish()
            }
        }
    }

    /**
     * Lets the instance serve directly as a no-argument callback.
     */
    override fun invoke() {
        navigate()
    }
}
