package app.discover2

import android.view.MotionEvent
import android.view.View

class DispatchingTouchListener(
    val type: Int,
    val target: Any
) : View.OnTouchListener {
    /**
     * Behaviour is chosen by type, and target must match it or the cast throws ClassCastException.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {

        when (type) {
            0 -> {
                target as DiscoverCarouselView
                return try {
                    // A NullPointerException from the carousel's detector is treated as an
                    // unhandled touch.
                    target.mDetector.onTouchEvent(event)
                } catch (nullPointerException: NullPointerException) {
                    false
                }
            }

            // Type 1 ran Braze's own feed fragment (the library's code) and the others a filter list's
            // FilterController, which nothing builds this listener for: both wait in
            // pending/app/discover2/DispatchingTouchListener.kt.
            else -> return false
        }
    }
}
