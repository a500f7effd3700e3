/*
 * Sends the user onward once the demographics thanks screen is done. Mode 0 opens the discover
 * destination through NavigationBuilder. Any other mode starts ProfileActivity with a
 * right-to-left slide and finishes the host activity.
 */
package app.demographics.thanks

import android.content.Intent
import app.common.Destination
import app.common.NavigationBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.demographics.thanks.DemographicsThanksFragment
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity

class ThanksNavigationAction(
    private val fragment: DemographicsThanksFragment,
    private val mode: Int,
) : () -> Unit
{
    override fun invoke() {
        when (mode) {
            0 -> {
                // Navigate to the discover tab
                val activity = fragment.requireActivity()
                NavigationBuilder(activity).setDestination(Destination.DISCOVER).build()
            }
            else -> {
                // Go to profile
                val act = fragment.requireActivity()
                act.startActivity(Intent(act, ProfileActivity::class.java))
                act.run { overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left) }
                // Finishing the host removes this screen, so pressing Back from the profile does
                // not return to it.
                fragment.activity?.finish()
                return
            }
        }
    }
}
