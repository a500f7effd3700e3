/*
 * Resolves a colour resource against a context and sets it as the window's status bar colour.
 */
package ui

import android.content.Context
import android.view.Window
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Colours the status bar of [window] with the colour resource [color]. */
fun setStatusBarColor(window: Window, context: Context, @ColorRes color: Int) {
    // ContextCompat resolves the colour through the context's theme where the platform allows.
    window.statusBarColor = ContextCompat.getColor(context, color)
}
