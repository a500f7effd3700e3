/*
 * A callable used by the rating thanks screen. Kind 0 navigates the host activity to the MORE
 * destination, and any other kind finishes the host activity.
 */
package app.rating2

import com.app.tgtg.activities.rating.thanks.RatingThanksFragment
import app.navigation.Destination
import navigation.NavigationBuilder

class RatingThanksAction(
    private val fragment: RatingThanksFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() = when (kind) {
        0 -> run()
        else -> fragment.requireActivity().finish()
    }

    private fun run() {
        // requireActivity throws if the fragment is not attached when this runs.
        NavigationBuilder(fragment.requireActivity()).apply {
            destination = Destination.MORE
        }.navigate()
    }
}
