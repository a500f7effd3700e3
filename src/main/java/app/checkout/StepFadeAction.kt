/*
 * Swaps two checkout pages after a fade-out: it hides the old page, fades the new one in over 200
 * ms and records its step.
 */
package app.checkout

import android.view.View
import androidx.core.util.Consumer

/** The step [current] has faded out: [next] fades in and becomes the sheet's current page [step]. */
class StepFadeAction(
    private val current: View,
    private val next: View,
    private val fragment: EmbeddedCheckoutFragment,
    private val step: Int,
    private val kind: Int,
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        current.visibility = View.GONE
        // Reset so the page shows opaque when it is made visible again.
        current.alpha = 1f
        // Starts transparent so the fade runs from 0 to 1.
        next.alpha = 0f
        next.visibility = View.VISIBLE
        // The view's animator keeps the listener of the fade that last ran on it: cleared, so the fade-in ends here.
        next.animate().setListener(null).setDuration(200L).alpha(1f).start()
        fragment.currentPage = step
    }
}
