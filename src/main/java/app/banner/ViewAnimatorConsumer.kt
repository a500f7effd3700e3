package app.banner

import android.animation.Animator
import android.view.View
import app.callbacks.Consumer
import com.app.tgtg.R

class ViewAnimatorConsumer(
    private val view: View,
    private val kind: Int
) : Consumer {
    // Kind 0 hides the view, kind 1 marks it as a selected star, any other kind shows it.
    override fun accept(it: Any?) {
        // Each branch casts the argument to Animator, so a non-Animator argument throws
        // ClassCastException; the animator itself is never used.
        when (kind) {
            0 -> {
                val animator = it as Animator
                view.visibility = View.GONE
            }
            1 -> {
                val animator = it as Animator
                view.setBackgroundResource(R.drawable.star_selected)
            }
            else -> {
                val animator = it as Animator
                view.visibility = View.VISIBLE
            }
        }
    }
}
