package app.mepage

import android.content.Intent
import android.os.Bundle
import app.ui.BaseActivity

/**
 * Opens a link of the service's website (extra "url", e.g. a badge's page) in the app's web view, and closes. The web
 * view is named by class until it is in the build.
 */
class DeepLinkRouterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("url")?.let {
            startActivity(Intent().setClassName(this, "com.app.tgtg.activities.webview.WebViewActivity").putExtra("URL", it))
        }
        finish()
    }
}
