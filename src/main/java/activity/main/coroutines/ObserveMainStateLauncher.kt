package activity.main.coroutines

import com.app.tgtg.activities.main.MainActivity
import common.collectWhileStarted

// Collects the view model's voucher state into the activity.
class ObserveMainStateLauncher(private val activity: MainActivity) {

    suspend operator fun invoke() {
        // Collection of voucher states is scoped by collectWhileStarted around this activity.
        activity.collectWhileStarted {
            // One DelayedListCollector bound to the activity receives every voucher state
            // emission.
            activity.viewModel.voucherState.collect(DelayedListCollector(activity))
        }
    }
}
