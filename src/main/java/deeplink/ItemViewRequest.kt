/*
 * Link payload for the main screen. A click runs ActionHandler kind 0, which receives this payload
 * and so its clearTask flag.
 */
package deeplink

import android.app.Activity
import kotlinx.parcelize.Parcelize

/** The link to the main screen (/discover): ActionHandler kind 0; [clearTask] closes the screen it is opened from. */
@Parcelize
data class ItemViewRequest(val clearTask: Boolean) : DeepLinkPayload() {

    override val deepLink: String
        get() = "discover"

    /**
     * Each read of this property builds a new handler.
     */
    @Suppress("UNCHECKED_CAST")
    override val clickHandler: Function1<Activity, Unit>
        get() = ActionHandler(0, this) as Function1<Activity, Unit>
}
