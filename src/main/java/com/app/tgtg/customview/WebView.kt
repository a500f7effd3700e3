/*
 * Configures an Android WebView for script-driven pages and catches tel: links, showing a support
 * dialog with the number instead of navigating. The dialog needs the host activity, which callers
 * supply through the setActivity extension before any tel: link is tapped.
 */
package com.app.tgtg.customview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import com.app.tgtg.R
import app.ui3.AlertDialogBuilder
import app.ui3.WebViewLoadingCallback

/**
 * WebView with TGTG specific settings and event handling
 */
class WebView : android.webkit.WebView {
    var activity: Activity? = null
    var progressView: TGTGLoadingView? = null

    /**
     * A null context throws here through the non-null assertion.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        settings.setDomStorageEnabled(true)
        settings.setJavaScriptEnabled(true)
        settings.allowFileAccess = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true

        webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, request: WebResourceRequest?): Boolean {
                // For tel:+123, schemeSpecificPart is +123; returning true keeps the WebView from
                // loading the link, while other URLs get the default handling.
                if (view != null && request?.url != null && request.url.scheme == "tel") {
                    showSupportPopup(this@WebView, request.url.schemeSpecificPart)
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    fun setLoadingCallback(webViewLoadingCallback: WebViewLoadingCallback) {
    }

    companion object {
        fun showSupportPopup(view: WebView, phoneNumber: String) {
            AlertDialogBuilder(view.activity).apply {
                setTitle(R.string.mystore_support_popup_header)
                // The popup text is a format string with the phone number substituted in.
                message = view.resources.getString(R.string.mystore_support_popup_content).format(phoneNumber)
                iconRes = R.drawable.ic_call_24px
                val activity = view.activity
                // The dialog is shown only with a live activity; with no activity set, or while it
                // is finishing, the call shows nothing.
                if (activity != null && !activity.isFinishing) {
                    show()
                }
            }
        }
    }
}

/** Sets [WebView.progressView], as WebViewActivity calls it. */
fun WebView.setProgressView(view: TGTGLoadingView?) {
    progressView = view
}

/** Sets [WebView.activity], as WebViewActivity calls it. */
fun WebView.setActivity(activity: Activity?) {
    this.activity = activity
}
