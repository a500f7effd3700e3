/*
 * A CountDownTimer with one-second ticks that acts only when it finishes.
 */
package app.itemview

import android.os.CountDownTimer
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * A countdown of a screen (an R8 group; [kind] picks the screen). Kind 2, the order screen: counts down to the start of
 * the collection time, then reloads the order so the screen offers collecting it.
 */
class OrderCountDown(millisUntilFinished: Long, private val target: Any, private val kind: Int) :
    CountDownTimer(millisUntilFinished, 1000L) {

    override fun onTick(millisUntilFinished: Long) = Unit

    override fun onFinish() {
        when (kind) {
            // Only kind 2 acts; it casts target to OrderActivity, so that kind needs one. Other
            // kinds finish without doing anything.
            2 -> (target as OrderActivity).orderViewModel.refreshOrder()
        }
    }
}
