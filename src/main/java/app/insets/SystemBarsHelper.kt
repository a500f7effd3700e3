/*
 * Toggles the status bar's light-appearance bit through the platform insets controller.
 */
package app.insets

import android.view.WindowInsetsController

/** Flips the status bar icons between dark and light (API 30+), as a full-screen dialog opens and closes. */
object SystemBarsHelper {
    fun updateAppearance(controller: WindowInsetsController) {
        val light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        // The mask confines the change to that one bit. If the bit is set, writing 0 clears it;
        // otherwise it is set, so each call toggles it.
        controller.setSystemBarsAppearance(if (controller.systemBarsAppearance and light != 0) 0 else light, light)
    }
}
