/*
 * Drives the expand and collapse of a payment status section. Each frame writes the animator's
 * value into one params object and assigns it back to the view that kind selects, which makes the
 * new height lay out.
 */
package app.animation

import android.animation.ValueAnimator
import android.widget.LinearLayout
import app.binding.OrderDetailsContentBinding
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity

/**
 * Grows or shrinks a layout with a running int animator: each frame writes the animated value into [params] as the
 * height and hands them back to the view [kind] names on [target]: 2 the payment status section of an
 * OrderDetailsContentBinding, 3 that section of a ManufacturerOrderActivity.
 */
class AnimatedLayoutUpdater(
    private val params: LinearLayout.LayoutParams,
    private val kind: Int,
    private val target: Any,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Int values, as ValueAnimator.ofInt does; a Float value throws
        // ClassCastException here.
        params.height = animation.animatedValue as Int
        // other kinds' callers are still in pending (app/order2/OrderCardRevealRunnable.kt)
        when (kind) {
            // Reassigning the same params object each frame is what requests the relayout; for any
            // kind other than 2 or 3, params.height changes but no view picks it up.
            2 -> (target as OrderDetailsContentBinding).paymentStatusLayout.layoutParams = params
            3 -> (target as ManufacturerOrderActivity).binding.secondSection.paymentStatusLayout.layoutParams = params
        }
    }
}
