/*
 * Picks a touch behaviour by type. Type 1 returns the result of BrazeFeedFragment.o for the
 * target, view and event. Every other type treats target as a FilterController and, on each finger
 * lift, refreshes its results and stores the lift time in lastClickTime for the next gap check.
 */
package app.discover2

import android.view.MotionEvent
import android.view.View
import com.braze.ui.BrazeFeedFragment
import filter.FilterController

// Remainder: type 0 (the discover carousel's swipe) is built in src/main/java/app/discover2/DispatchingTouchListener.kt.
class DispatchingTouchListener(
    val type: Int,
    val target: Any
) : View.OnTouchListener {
    /**
     * Behaviour is chosen by type, and target must match it or the cast throws ClassCastException.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {

        when (type) {
            1 -> {
                target as BrazeFeedFragment
                return BrazeFeedFragment.o(target, view, event)
            }

            else -> {
                target as FilterController
                if (event.action == MotionEvent.ACTION_UP) {
                    // A negative duration, from a clock change, is treated like a gap over 300 ms.
                    val duration = System.currentTimeMillis() - target.lastClickTime
                    // For example, a lift 200 ms after the previous one leaves clicks enabled
                    // during the refresh, while one 500 ms later turns them off until the refresh
                    // ends.
                    if (duration < 0L || duration > 300L) {
                        target.isClickEnabled = false
                    }
                    target.refreshResults()

                    target.isClickEnabled = true
                    target.lastClickTime = System.currentTimeMillis()
                }
                // Always returns false so the view still gets the touch after the results refresh.
                return false
            }
        }
    }
}
