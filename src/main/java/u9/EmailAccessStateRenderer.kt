/*
 * Applies the inset values from the state to the email screen: the top value goes to the header
 * and the bottom value to the content.
 */
package u9

import ap.applyBottomInset
import ap.applyTopInset
import com.app.tgtg.activities.login.email.EmailAccessActivity
import app.ui.BottomInsets as ScreenInsets

class EmailAccessStateRenderer(private val activity: EmailAccessActivity) {

    fun render(stateData: ScreenInsets) {
        activity.binding!!.apply {
            header.applyTopInset(stateData.top)
            content.applyBottomInset(stateData.bottom)
        }
    }
}
