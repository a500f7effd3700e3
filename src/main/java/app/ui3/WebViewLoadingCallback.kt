package app.ui3

/** Told by the app's web view (com.app.tgtg.customview.WebView) about its page loading. */
interface WebViewLoadingCallback
