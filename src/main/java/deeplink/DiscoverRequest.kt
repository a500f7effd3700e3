/*
 * Link payload for the discover view with filters applied. Its path is discover/ plus mode, and a
 * click runs ActionHandler kind 9 with this payload.
 */
package deeplink

import android.app.Activity
import filtering.FilterParams
import kotlinx.parcelize.Parcelize

/** The link to the offers' map or list ([mode]) with [filters] applied (/discover/map?foodType=…): ActionHandler kind 9. */
@Parcelize
data class DiscoverRequest(val mode: String?, val filters: FilterParams?) : DeepLinkPayload() {

    /**
     * A null mode gives the path discover/null, because string templates print null.
     */
    override val deepLink: String
        get() = "discover/$mode"

    @Suppress("UNCHECKED_CAST")
    override val clickHandler: Function1<Activity, Unit>
        get() = ActionHandler(9, this) as Function1<Activity, Unit>
}
