/*
 * Hands the URL to whichever activity handles a view intent; no browser is embedded here.
 */
package app.discover2

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens web pages from the discover rows. */
object WebUtils {

    /** Opens [url] in the device's browser. */
    fun startWebView(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
