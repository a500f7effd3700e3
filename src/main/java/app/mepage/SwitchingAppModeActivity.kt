/*
 * Toggles the stored business-mode flag and closes at once, without showing any UI.
 */
package app.mepage

import android.os.Bundle
import androidx.core.content.edit
import app.order4.AppSettings2
import app.ui.BaseActivity

/**
 * Switches the app between business mode and the consumer app: flips the stored mode ("isBusinessMode"), which the
 * main screen's tabs follow, and closes.
 */
class SwitchingAppModeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing flag counts as consumer mode, so the first switch turns business mode on. Each
        // launch flips the flag again.
        val businessMode = AppSettings2.settings.getBoolean("isBusinessMode", false)
        AppSettings2.settings.edit { putBoolean("isBusinessMode", !businessMode) }
        finish()
    }
}
