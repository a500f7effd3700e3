/*
 * Carries no data; the observing screen shows the sheet it gets from toFragment.
 */
package navigation

import androidx.fragment.app.DialogFragment
import app.login.terms.TermsBottomSheetFragment

/** Asks the screen observing it to show the terms sheet (app.login.terms.TermsBottomSheetFragment). */
class ShowTermsEvent : NavigationEvent {

    /**
     * A new sheet on each call.
     */
    fun toFragment(): DialogFragment = TermsBottomSheetFragment()
}
