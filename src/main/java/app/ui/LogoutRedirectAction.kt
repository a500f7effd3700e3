/*
 * Performs one of two actions chosen by type. Type 0 opens the login screen with extras marking an
 * unauthorized logout, closes the current activity and returns Unit, while other types create an
 * update manager.
 */
package app.ui

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

class LogoutRedirectAction(val activity: BaseActivity, val type: Int) : () -> Any
{
    override fun invoke(): Any {
        when(type){
            0-> {
                val ourIntent =
                    Intent(activity, LoginActivity::class.java).setFlags(268468224)
                        .addFlags(67108864)
                ourIntent.putExtra("unauthorized", true)
                ourIntent.putExtra("deleted", false)
                ourIntent.putExtra("fromLogout", true)
                activity.startActivity(ourIntent)
                activity.overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out)
                // finish runs after startActivity and the transition override, so the login screen
                // has already been launched when this activity closes.
                activity.finish()
                return Unit
            }
            else-> {
                // Every type other than 0 returns the activity's update manager.
                return AppUpdateManagerFactory.create(activity)
            }
        }
    }

}
