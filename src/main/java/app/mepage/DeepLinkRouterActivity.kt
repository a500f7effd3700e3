/*
 * Sends a website link to a matching in-app screen and then finishes, so the router itself never
 * stays on the back stack.
 */
package app.mepage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.ui.BaseActivity
import com.app.tgtg.activities.badges.BadgesActivity
import com.app.tgtg.activities.webview.WebViewActivity

/**
 * Opens a link of the service's website (extra "url") where the app shows it, and closes: the badges page
 * (".../badges#badge-<id>") in the app's badges screen, other links in the app's web view.
 */
class DeepLinkRouterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("url")?.let {
            // Trailing slashes are stripped before the path is compared, so "/x/badges" and
            // "/x/badges/" both match. The "#badge-<id>" fragment is not part of the path and is
            // not passed on.
            if (Uri.parse(it).path?.trimEnd('/')?.endsWith("/badges") == true) {
                startActivity(Intent(this, BadgesActivity::class.java))
            } else startActivity(Intent(this, WebViewActivity::class.java).putExtra("URL", it))
        }
        // This runs even when the "url" extra is missing, so the activity closes without opening
        // anything.
        finish()
    }
}
