/*
 * Collects the activity's inset values and resizes the bottom spacer and the bottom container's
 * margin from them.
 */
package app.howitworks

import android.view.ViewGroup
import app.binding.HowDoesItWorkBinding
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import utils.dpToPx

internal class HowDoesItWorkStateCollector(
    private val activity: HowDoesItWorkActivity,
    private val binding: HowDoesItWorkBinding
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels any block still running when a new insets value arrives, so only
        // the newest value is applied.
        activity.insetsFlow.collectLatest { insets ->
            val bottomSpacing = binding.bottomSpacing
            // The height is a fixed 65 dp converted to pixels plus extraHeight. For example, 130
            // px from the conversion and an extraHeight of 48 give 178 px.
            bottomSpacing.layoutParams.height = 65.dpToPx() + insets.extraHeight
            // Changing the height on the existing layoutParams object does not start a layout pass
            // by itself, so one is requested here.
            bottomSpacing.requestLayout()

            val params = binding.bottomContainer.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = insets.bottomMargin
        }
    }
}
