/*
 * Drives the height of the order status view's expandable section from a ValueAnimator, writing
 * each animated value into the shared LayoutParams and reassigning them on every frame.
 */
package app.order2

import android.animation.ValueAnimator
import android.widget.LinearLayout

class HeightAnimationListener(
      private val layoutParams: LinearLayout.LayoutParams,
      private val parent: OrderStatusView,
      private val mode: Int
) :
    ValueAnimator.AnimatorUpdateListener {
      override fun onAnimationUpdate(animation: ValueAnimator) {
            when (mode) {
                  0 -> {
                        // The animator must produce Int values; a Float animator throws
                        // ClassCastException here. Width -1 is MATCH_PARENT, so only the height
                        // changes.
                        layoutParams.height = animation.animatedValue as Int
                        layoutParams.width = -1
                        // Assigning layoutParams again, not just mutating them, makes the section
                        // request a new layout.
                        parent.binding.expandableSection.layoutParams = layoutParams
                  }
                  else -> {
                        layoutParams.height = animation.animatedValue as Int
                        layoutParams.width = -1
                        parent.binding.expandableSection.layoutParams = layoutParams
                  }
            }
      }
}
