/*
 * Takes an Animator (the cast fails on anything else) and sets the view's background to the heart
 * drawable chosen by the active flag.
 */
package app.ui3

import android.animation.Animator
import android.view.View
import com.app.tgtg.R
import androidx.core.util.Consumer

class FavoriteBackgroundListener(
    private val view: View,
    private val active: Boolean
) : Consumer<Any?> {
    override fun accept(v: Any?) {
        val animator = v as Animator
        view.setBackgroundResource(
            if (active)
                R.drawable.system_icon_heart_active_neutral_80
            else
                R.drawable.system_icon_heart_active_neutral_10
        )
    }
}
