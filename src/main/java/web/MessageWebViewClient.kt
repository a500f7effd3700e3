/*
 * Shows and hides the server message screen's loading view around each page load. For any kind
 * other than 1, both callbacks do nothing.
 */
package web

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.app.tgtg.activities.ServerMessageActivity

/**
 * The web view clients of the app's message pages, one class for all (an R8 lambda group); [kind] picks the
 * screen [target] is. Kind 1, the server message: its loading view shows while the page loads.
 */
class MessageWebViewClient(private val target: Any, private val kind: Int) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        when (kind) {
            // target is cast only here, so it must be a ServerMessageActivity whenever kind is 1,
            // or the cast throws.
            1 -> (target as ServerMessageActivity).binding.loadingView.visibility = View.VISIBLE
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        when (kind) {
            // The view is hidden again once the page finishes.
            1 -> (target as ServerMessageActivity).binding.loadingView.visibility = View.GONE
        }
    }
}
