/*
 * Uses the kind to pick the behaviour.
 */
package app.manufacturer

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Touch handlers of the parcel details screen; [kind] picks one. Kind 0, an unfolded long description: while it
 * is touched, the scroll views around it leave the gesture to it.
 */
class ExpandTextTouchListener(private val kind: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            // The parent is asked not to intercept while the finger is down; the request is
            // dropped again on ACTION_UP.
            0 -> view.parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
        }
        // Returns false so the touched view still handles the event itself.
        return false
    }
}
