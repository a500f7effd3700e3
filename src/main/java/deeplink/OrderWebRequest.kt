/*
 * Link payload for an in-app web page. Its path is fixed and its click runs ActionHandler kind 7.
 */
package deeplink

import android.app.Activity
import kotlinx.parcelize.Parcelize

/** The link to a web page shown in the app (/web?url=…): ActionHandler kind 7. */
@Parcelize
data class OrderWebRequest(val url: String) : DeepLinkPayload() {

    /**
     * The url is not part of the path; it travels in the payload.
     */
    override val deepLink: String
        get() = "web"

    @Suppress("UNCHECKED_CAST")
    override val clickHandler: Function1<Activity, Unit>
        get() = ActionHandler(7, this) as Function1<Activity, Unit>
}
