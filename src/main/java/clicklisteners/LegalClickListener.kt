/*
 * Handles a tap on the legal page according to an action code fixed at construction. Code 0 opens
 * the terms web page and code 1 the delivery terms web page, each using a URL read from the
 * current settings. Any other code behaves like a back press. Both web links check connectivity at
 * tap time and show a short toast instead of navigating when offline.
 */
package clicklisteners

import android.view.View
import android.widget.Toast
import com.app.tgtg.activities.tabmepage.legal.LegalActivity
import utils.DimensionUtils
import app.navigation.NavigationHelper

/*
* Click listener for the legal page actions
* */
class LegalClickListener (private val activity : LegalActivity, private val action : Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when(action) {
            TERMS_ACTION -> {
                if (DimensionUtils.hasInternetConnection(activity).not()) {
                    Toast.makeText(
                        activity,
                        activity.getString(com.app.tgtg.R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Settings are read on every tap, so the latest terms URL is used rather than
                    // one captured when the listener was created.
                    NavigationHelper.openWebView(
                        activity,
                        "termsAndConditions",
                        activity.viewModel.settingsRepository.getSettings().termsUrl,
                        com.app.tgtg.R.string.webview_terms_and_condition_title
                    )
                }
            }

            DELIVERY_TERMS_ACTION -> {
                if (DimensionUtils.hasInternetConnection(activity).not()) {
                    Toast.makeText(
                        activity,
                        activity.getString(com.app.tgtg.R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Unlike the terms link, this call passes an extra trailing `true` argument.
                    NavigationHelper.openWebView(
                        activity,
                        "termsAndConditionsManufacturer",
                        activity.viewModel.settingsRepository.getSettings().manufacturerTermsUrl,
                        com.app.tgtg.R.string.me_menu_tab_title_legal_delivery_conditions, true
                    )
                }
            }

            else -> {
                // Going through the dispatcher rather than calling `finish` lets any registered
                // back callback, such as `BackPressHandler`, decide how the screen exits.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Private constants, so code creating this listener elsewhere passes the raw values 0 and 1.
     */
    companion object {
        private const val TERMS_ACTION = 0
        private const val DELIVERY_TERMS_ACTION = 1
    }
}
