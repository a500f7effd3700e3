/*
 * Marks one star of a rating view as selected; index must lie within view.stars.
 */
package app.tasks

import app.order2.OrderRatingView
import com.app.tgtg.R

/** Fills star [index] of the rating card [view] (posted one star after another as a rating is picked). */
class StarFillRunnable(
    private val index: Int,
    private val view: OrderRatingView,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Runnable {
    override fun run() {
        view.stars[index].setBackgroundResource(R.drawable.star_selected)
    }
}
