/*
 * Scrolls a view horizontally by scrollX once, after its next layout, and then detaches itself.
 * Both mode branches do the same thing.
 */
package app.discover

import android.view.View

class ScrollOnLayoutChangeListener(
    private val scrollX: Int,
    private val mode: Int,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        when (mode) {
            0 -> {
                // Removing first keeps this one-shot, even if the scroll causes another layout.
                view.removeOnLayoutChangeListener(this)
                view.scrollBy(scrollX, 0)
            }
            else -> {
                view.removeOnLayoutChangeListener(this)
                view.scrollBy(scrollX, 0)
            }
        }
    }
}
