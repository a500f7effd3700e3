package app.flashsale.ui

import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import n0.f1_2

// Completion handler: kind 0 updates the state on the main thread, otherwise the view model's timer is reset.
class ViewModelCoroutine(
    private val argTimer: Any,
    private val compositionId: Int
) : suspend (FlowCollector<*>, Throwable?) -> Unit {

    /**
     * The error argument is ignored, so both kinds run the same way whether the flow completed
     * normally or failed.
     */
    override suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable?) {
        when (compositionId) {
            // Kind 0 expects argTimer to be an f1_2; any other kind expects a
            // SurpriseBagOrderViewModel, else the cast throws.
            0 -> withContext(Dispatchers.Main, TimerEndCoroutine(argTimer as f1_2))

            else -> (argTimer as SurpriseBagOrderViewModel).timer.k(0L)
        }
    }
}
