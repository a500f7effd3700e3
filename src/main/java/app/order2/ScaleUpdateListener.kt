/*
 * Scales a view uniformly from a ValueAnimator, copying each animated value into both scaleX and
 * scaleY so the view grows or shrinks about its pivot. The mode chosen at construction selects a
 * branch, and each branch applies the same update.
 */
package app.order2

import android.animation.ValueAnimator
import android.view.View

class ScaleUpdateListener(
        private val view: View,
        private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
      override fun onAnimationUpdate(animator: ValueAnimator) {
            when (mode) {
                  0 -> {
                        // The animator must produce Float values, or the cast throws
                        // ClassCastException. A value of 1.0 is natural size and 0.5 is half size.
                        view.scaleX = animator.animatedValue as Float
                        view.scaleY = animator.animatedValue as Float
                  }
                  1 -> {
                        view.scaleX = animator.animatedValue as Float
                        view.scaleY = animator.animatedValue as Float
                  }
                  2 -> {
                        view.scaleX = animator.animatedValue as Float
                        view.scaleY = animator.animatedValue as Float
                  }
                  else -> {
                        view.scaleX = animator.animatedValue as Float
                        view.scaleY = animator.animatedValue as Float
                  }
            }
      }
}
