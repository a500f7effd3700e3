/*
 * Link payload for one offer, parcelled with its id, source and tracking query. Its path is the
 * fixed word item, and a click runs ActionHandler kind 1.
 */
package deeplink

import android.app.Activity
import kotlinx.parcelize.Parcelize

/**
 * The link to an offer (/item/<itemId>): ActionHandler kind 1. [source] says where the link was
 * shared from ("widget" for the favourites widget); [trackingInfo] is the link's query, handed to
 * the offer's tracking.
 */
@Parcelize
data class ItemViewRequest2(val itemId: String, val source: String?, val trackingInfo: HashMap<String, String>?) : DeepLinkPayload() {

    /**
     * The path leaves out itemId; the id reaches the handler through this payload.
     */
    override val deepLink: String
        get() = "item"

    @Suppress("UNCHECKED_CAST")
    override val clickHandler: Function1<Activity, Unit>
        get() = ActionHandler(1, this) as Function1<Activity, Unit>
}
