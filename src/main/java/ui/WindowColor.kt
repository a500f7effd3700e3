/*
 * Gives callers that hold a Window a receiver form of the shared status bar colouring helper.
 */
package ui

import android.content.Context
import android.view.Window
import androidx.annotation.ColorRes

/** Colours this window's status bar with the colour resource [color]. */
fun Window.setWindowColor(context: Context, @ColorRes color: Int) {
    setStatusBarColor(this, context, color)
}
