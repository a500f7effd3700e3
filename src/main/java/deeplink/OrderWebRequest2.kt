/*
 * Link payload for the web view. Its path is fixed and its click runs ActionHandler kind 8.
 */
package deeplink

import android.app.Activity
import kotlinx.parcelize.Parcelize

/** The link to a web page shown in the app's web view (/webview?url=…): ActionHandler kind 8. */
@Parcelize
data class OrderWebRequest2(val url: String) : DeepLinkPayload() {

    /**
     * The url travels in the payload, not in this path.
     */
    override val deepLink: String
        get() = "webview"

    @Suppress("UNCHECKED_CAST")
    override val clickHandler: Function1<Activity, Unit>
        get() = ActionHandler(8, this) as Function1<Activity, Unit>
}
