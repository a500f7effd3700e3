package app.zenmelix

import flows.FlowUtils
import com.app.tgtg.activities.storeview.StoreViewActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the activity's insets and applies each emitted value to its views.
 */
class StoreViewInsetsCollector(
    private val activity: StoreViewActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val insets = activity.insets
        // Each emitted value gets a new applier, so no insets are kept between emissions.
        FlowUtils.collect(insets) { value ->
            val applier = StoreViewInsetsApplier(activity)
            applier.insetsData = value
            applier.apply()
        }
    }
}
