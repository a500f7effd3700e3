package app.compat

import android.os.Build

/** Platform checks for how dialogs handle the system back action. */
object DialogBehaviorHelper {

    /** Whether the platform dispatches back through OnBackInvokedCallback (Android 13, API 33, and later). */
    fun isBackInvokedSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
