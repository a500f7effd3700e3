/*
 * Link payload for the offers' map or list. Its path is discover/ plus mode, and a click runs
 * ActionHandler kind 2.
 */
package deeplink

import android.app.Activity
import kotlinx.parcelize.Parcelize

/** The link to the offers' map or list (/discover/map, /discover/list): ActionHandler kind 2, by [mode]. */
@Parcelize
data class MapListRequest(val mode: String?) : DeepLinkPayload() {

    /**
     * A null mode yields discover/null.
     */
    override val deepLink: String
        get() = "discover/$mode"

    @Suppress("UNCHECKED_CAST")
    override val clickHandler: Function1<Activity, Unit>
        get() = ActionHandler(2, this) as Function1<Activity, Unit>
}
