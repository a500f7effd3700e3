package app.webview

import com.app.tgtg.activities.webview.WebViewViewModel
import android.webkit.JavascriptInterface
import app.manufacturers.about.ActivityRunnable
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.activities.webview.viewModel

/**
Wrapping Java to JS;
bridge is used to invoke the native Java code from the WebView.
 */
class WebAppInterface(
    private val activity: WebViewActivity
) {
    @JavascriptInterface
    fun submitBtnClicked() {
        // Cast to nullable String, so a missing key just skips the result instead of throwing.
        if((activity.viewModel.savedStateHandle.get<String>("DESTINATION") as String?) == "storesignup") {
            // Result code reported when the store sign-up form was submitted.
            activity.setResult(1267)
        }
        // JavascriptInterface methods run off the UI thread, so the activity work is posted back
        // to it.
        activity.runOnUiThread(ActivityRunnable(8, activity))
    }
}

/** The page's arguments ([WebViewViewModel.state]), as this interface reads them. */
private val WebViewViewModel.savedStateHandle get() = state
