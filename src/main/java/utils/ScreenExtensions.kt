/*
 * Extension shortcuts that forward to other helpers: the network check goes to
 * DimensionUtils.isConnected, the status bar colour to ui.setStatusBarColor, and pop-up dimming to
 * ap's dimBehind.
 */
package utils

import android.content.Context
import android.view.Window
import android.widget.PopupWindow
import androidx.annotation.ColorRes
import ap.dimBehind

/** Whether the device has a network connection that reaches the internet. */
fun Context.isNetworkAvailable(): Boolean = DimensionUtils.isConnected(this)

/** Colours this window's status bar with the colour resource [color]. */
fun Window.setStatusBarColor(context: Context, @ColorRes color: Int) {
    ui.setStatusBarColor(this, context, color)
}

/** Updates the window of this shown pop-up so that the screen behind it is dimmed. */
fun PopupWindow.updatePopupSize() {
    // This sets no size and only dims behind this pop-up.
    dimBehind()
}
