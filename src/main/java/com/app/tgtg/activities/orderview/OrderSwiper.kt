/*
 * A seek bar that keeps the drawable last given to setThumb and refuses any touch sequence whose
 * press lands right of the thumb's right edge. With no thumb set, it refuses every touch.
 */
package com.app.tgtg.activities.orderview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

class OrderSwiper(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs, 0) {
    var thumbDrawable: Drawable? = null

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && thumbDrawable != null) {
            // Ignore presses that start to the right of the thumb
            if (event.action == 0) {
                val thumb = thumbDrawable!!
                val bounds = thumb.bounds
                val leftGate = bounds.left
                val rightGate = leftGate + bounds.width()
                // Action 0 is ACTION_DOWN. With thumb bounds left 10 and width 40, a press at x 60
                // is refused and one at x 45 goes on. Refusing the down means the view gets none
                // of that gesture's later events.
                if (event.x > rightGate.toFloat()) {
                    return false
                }
            }
            return super.dispatchTouchEvent(event)
        }
        return false
    }

    override fun setThumb(thumb: Drawable?) {
        super.setThumb(thumb)
        thumbDrawable = thumb
    }
}
