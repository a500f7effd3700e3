package app.mepage

import android.content.Intent
import android.os.Bundle
import app.ui.BaseActivity
import com.app.tgtg.activities.webview.WebViewActivity

/**
 * Opens a link of the service's website (extra "url", e.g. a badge's page) in the app's web view, and closes.
 */
class DeepLinkRouterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("url")?.let {
            startActivity(Intent(this, WebViewActivity::class.java).putExtra("URL", it))
        }
        finish()
    }
}
