/*
 * Runs one of four legal page actions when invoked with the tapped view, chosen by an integer
 * fixed at construction. Code 0 opens the privacy action screen in send-data mode. Code 1 opens
 * the privacy web page when online, or shows a toast when offline. Code 2 opens the open source
 * licenses list, and any other value opens the tracking consent screen. Branches 0, 2 and the
 * default play a right-to-left slide after starting their screen.
 */
package clicklisteners

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.legal.LegalActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import android.widget.Toast
import utils.DimensionUtils
import app.navigation.NavigationHelper

/**
 * Function type that `LegalViewAction` implements, so an instance can be passed anywhere a `(View)
 * -> Unit` handler is accepted.
 */
typealias clickListenerAction = (View) -> Unit

/*
* Legal ClickListener
* */
class LegalViewAction (private val activity : LegalActivity, private val action: Int)  : clickListenerAction{

    override fun invoke(p1: View) {
        when(action){
            0->{
                // start the privacy action screen to send data
                val intentObject = Intent(activity, PrivacyActionActivity::class.java)
                intentObject.putExtra(
                    "ACTION",
                    "SEND_DATA"
                )
                // Started through the activity's `privacyActionLauncher`, so any result is
                // delivered to that launcher's callback, not to this class.
                activity.privacyActionLauncher.launch(intentObject)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }

            1->{
                if (DimensionUtils.hasInternetConnection(activity).not()) {
                    Toast.makeText(
                        activity,
                        activity.getString(com.app.tgtg.R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // START privacy link
                    NavigationHelper.openWebView(
                        context = activity,
                        eventName = "privacy",
                        url = activity.viewModel.settingsRepository.getSettings().privacyUrl,
                        wordId = com.app.tgtg.R.string.webview_privacy_title
                    )
                }
            }

            2->{
                // The title is set on the licenses activity class before it is started, so the
                // list opens under the localized legal licenses title.
                OssLicensesMenuActivity.setActivityTitle(activity.resources.getString(com.app.tgtg.R.string.me_menu_tab_title_legal_licenses))
                activity.startActivity(Intent(activity, OssLicensesMenuActivity::class.java))
                activity.overridePendingTransition(
                    com.app.tgtg.R.anim.slide_in_from_right_to_left,
                    com.app.tgtg.R.anim.slide_out_from_right_to_left
                )
            }

            else ->{
                // Uses the older result API with request code 1100. The consent screen's result
                // therefore reaches `LegalActivity`'s `onActivityResult` under that code, and
                // `IS_FROM_APP_START` is passed as false.
                activity.startActivityForResult(
                    (Intent(activity, EvriLioActivity::class.java)
                        .putExtra("IS_FROM_APP_START", false))
                    , 1100
                )
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left)

            }

        }
    }

}
