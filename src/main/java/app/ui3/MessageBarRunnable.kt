/*
 * Hides a message bar in two stages. Arity 0 waits 3 s, then fades the bar out over 200 ms while
 * sliding it 20 px up. The end action then runs arity 1, which makes the bar invisible.
 */
package app.ui3

import android.view.View
import com.app.tgtg.customview.MessageBarView

class MessageBarRunnable(
    val messageBar: MessageBarView,
    val arity: Int
) : Runnable {

    override fun run() {
        when (arity) {
            0 -> {
                val animator = messageBar.animate()
                animator.setDuration(200L)
                animator.alpha(0.0f)
                animator.translationY(-20.0f)
                animator.setStartDelay(3000L)
                // Set before start(), so it belongs to this fade and fires when it ends.
                animator.withEndAction(MessageBarRunnable(messageBar, 1))
                animator.start()
            }
            else -> {
                messageBar.visibility = View.INVISIBLE
            }
        }
    }
}
