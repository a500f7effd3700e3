/*
 * Watches for a long, fast horizontal fling and then switches off auto-scrolling for
 * DiscoverCarouselView. For example, a 350 px swipe at 500 px/s turns the flag off, while a 250 px
 * swipe leaves it on.
 */
package app.discover2

import android.view.GestureDetector
import android.view.MotionEvent

class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {

    private val minDistance = 300
    private val minVelocity = 300

    override fun onFling(
        event1: MotionEvent,
        event2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {

        // The flag is read through the class, not through an instance, and it is checked only
        // while still enabled.
        if (DiscoverCarouselView.autoScrollEnabled) {
            try {
                // Compares the horizontal distance moved against 300 px,
                // and the horizontal speed against 300 px per second.
                if (Math.abs(event2.x - event1.x) > minDistance && Math.abs(velocityX) > minVelocity) {
                    DiscoverCarouselView.autoScrollEnabled = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Returning false reports the fling as unhandled, even when it turned auto-scrolling off.
        return false
    }
}
