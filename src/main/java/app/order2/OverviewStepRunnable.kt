/*
 * Runnables posted in sequence to animate the card's switch. Step 0 must run before step 1,
 * because step 1 fades in from the zero alpha that step 0 sets.
 */
package app.order2

import android.view.View

/**
 * Steps of the notification card's change to its time-to-collect notice once the collection time starts: step 0
 * swaps the (faded out) reminder for the notice, still transparent; step 1 fades the notice in.
 */
class OverviewStepRunnable(private val card: OrderCardView, private val step: Int) : Runnable {
    override fun run() {
        when (step) {
            0 -> {
                card.binding.primaryView.visibility = View.GONE
                // Alpha is zeroed before the view is shown, so it does not flash at full opacity
                // before the fade.
                card.binding.secondaryView.alpha = 0f
                card.binding.secondaryView.visibility = View.VISIBLE
            }
            else -> card.binding.secondaryView.animate().alpha(1f).setDuration(300L)
        }
    }
}
