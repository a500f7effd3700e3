/*
 * Gives help-centre fragments one view model, shared through the host activity, and a way to set
 * the host's toolbar title.
 */
package app.injection

import androidx.fragment.app.activityViewModels
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel

/**
 * Base of the help centre's screens (its topics screen; the question and answer screens' bases extend it): the help
 * centre's view model, shared with the activity, and the activity's toolbar title. Its Hilt base is
 * [InjectableFragment]'s default branch (any variant above 13).
 */
abstract class OrderFragment : InjectableFragment(14) {

    /**
     * Scoped to the activity and created lazily on first access, so every help-centre fragment
     * shares its state.
     */
    private val helpCenterViewModel: HelpCenterViewModel by activityViewModels()

    fun getViewModel(): HelpCenterViewModel = helpCenterViewModel

    /**
     * The cast requires the host to be HelpCenterActivity, and requireActivity throws if the
     * fragment is not attached.
     */
    fun setToolbarTitle(title: String) {
        (requireActivity() as HelpCenterActivity).setToolbarTitle(title)
    }
}
