/*
 * Calls the activity's advanceIfVisible on every global layout pass. Each branch, the fallback
 * included, makes the same call, so the step value never changes what happens.
 */
package app.howitworks

import android.view.ViewTreeObserver
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity

internal class StepLayoutListener(
    private val activity: HowDoesItWorkActivity,
    private val step: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (step) {
            0 -> activity.advanceIfVisible()
            1 -> activity.advanceIfVisible()
            2 -> activity.advanceIfVisible()
            3 -> activity.advanceIfVisible()
            else -> activity.advanceIfVisible()
        }
    }
}
