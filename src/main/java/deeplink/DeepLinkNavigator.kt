/*
 * One callback class whose behaviour is chosen by mode. In mode 0 the argument is a
 * NavigationEvent: a NavigationCommand starts an activity with a slide transition, and a
 * ShowTermsEvent shows a terms dialog. In every other mode the argument is a string resource id,
 * which is shown in a long toast before LoginActivity starts and the wrapped DeepLinkActivity
 * finishes. Mode 1 also calls DeepLinkActivity.onLoginRequired first and marks the login intent as
 * coming from a deep link.
 */
package deeplink

import android.content.Intent
import android.widget.Toast
import androidx.annotation.StringRes
import com.app.tgtg.R
import com.app.tgtg.activities.deeplink.DeepLinkActivity
import com.app.tgtg.activities.login.LoginActivity
import java.io.Serializable
import navigation.NavigationCommand
import navigation.NavigationEvent
import navigation.ShowTermsEvent

class DeepLinkNavigator
    (val activity: DeepLinkActivity, val mode: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                val activity = activity
                // An event that is neither a NavigationCommand nor a ShowTermsEvent does nothing
                // here.
                when (val navigationEvent = p1 as NavigationEvent) {
                    is NavigationCommand -> {
                        activity.startActivity(navigationEvent.toIntent(activity))
                        activity.overridePendingTransition(
                            R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left
                        )
                        if (navigationEvent.shouldFinishCurrentActivity) {
                            // finishAffinity closes this activity together with the activities
                            // under it in the task that share its affinity.
                            androidx.core.app.ActivityCompat.finishAffinity(activity)
                        }
                    }
                    is ShowTermsEvent -> {
                        navigationEvent.toFragment().show(activity.supportFragmentManager, "TERMS")
                    }
                }
            }
            // Every mode other than 0 expects an Int string resource id.
            1 -> showMessageAndLogin(p1 as Int)
            else -> showMessageAndLogin(p1 as Int)
        }
    }

    fun showMessageAndLogin(@StringRes messageRes: Int) {
        val activity = activity
        when (mode) {
            1 -> {
                DeepLinkActivity.onLoginRequired(activity)
                Toast.makeText(activity, messageRes, Toast.LENGTH_LONG).show()
                val intent = Intent(activity, LoginActivity::class.java)
                intent.putExtra("FIRST_RUN", false)
                // Only mode 1 sets FROM_DEEP_LINK to true, and the other branch puts null.
                intent.putExtra("FROM_DEEP_LINK", true as Serializable?)
                intent.putExtra("FROM_WIDGET", null as Serializable?)
                activity.startActivity(intent)
                activity.finish()
            }
            else -> {
                Toast.makeText(activity, messageRes, Toast.LENGTH_LONG).show()
                val intent = Intent(activity, LoginActivity::class.java)
                intent.putExtra("FIRST_RUN", false)
                intent.putExtra("FROM_DEEP_LINK", null as Serializable?)
                intent.putExtra("FROM_WIDGET", null as Serializable?)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
