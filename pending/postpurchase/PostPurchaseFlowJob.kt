/*
 * Turns the activity's step events into UI for as long as the calling coroutine runs.
 * `SUGGEST_OPT_IN` shows the notification bottom sheet. `END` either closes the activity or moves
 * to the celebration screen, and every other step is ignored.
 */
package postpurchase

import android.os.Bundle
import androidx.navigation.findNavController
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity

/*
* Collects the post purchase flow steps
* */
class PostPurchaseFlowJob(private val activity : PostPurchaseActivity) {
    suspend fun run() {
        // `collect` suspends, so `run` only returns when the flow completes or the coroutine is
        // cancelled.
        activity.model.events.collect {
            when (it) {
                PostPurchaseExperimentModel.Step.SUGGEST_OPT_IN -> {
                    val fragment = NotificationSheetDialogFragment()
                    fragment.show(
                        activity.supportFragmentManager,
                        NotificationSheetDialogFragment.TAG
                    )
                }

                PostPurchaseExperimentModel.Step.END -> {
                    // With no purchase responses there is nothing to celebrate, so the screen
                    // simply closes.
                    if (activity.purchaseResponseList.isNullOrEmpty()) {
                        activity.finish()
                    } else {
                        activity.findNavController(R.id.popup_step_nav_host_fragment).navigate(R.id.celebrationScreenFragment, Bundle().apply {
                            // Any null along the `purchases` and `items` chain puts null into the
                            // bundle instead of throwing.
                            putParcelable("PURCHASE_DATA", activity.purchaseResponseList!![0]?.purchases?.items?.get(0))//Using the first offer always
                        })
                    }

                }

                else -> {

                }
            }
        }
    }
}
