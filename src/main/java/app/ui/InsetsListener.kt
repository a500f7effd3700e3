/*
 * Publishes the system bar top and bottom insets to the activity's message flow when the status
 * bars or navigation bars take space. It always returns CONSUMED, so the insets are not passed on
 * to child views.
 */
package app.ui

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class InsetsListener(val activity: BaseActivity) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Inset types: 1 = status bars, 2 = navigation bars, 7 = system bars.
        if (insets.getInsets(1).top != 0 || insets.getInsets(2).bottom != 0) {
            val old: BottomInsets? = activity.uiState
            val newValue = BottomInsets(insets.getInsets(7).top, insets.getInsets(7).bottom, old)
            if (old == null) {
                activity.uiState = newValue
                activity.messageFlow.value = newValue
            } else {
                // compareAndSet replaces the value only if the flow still holds old, so a
                // concurrent change is not overwritten.
                activity.messageFlow.apply { compareAndSet(old, newValue) }
            }
        }
        return WindowInsetsCompat.CONSUMED
    }
}
