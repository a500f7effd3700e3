/*
 * Link payload for the hidden stores. Its path is fixed, and a click runs ActionHandler kind 10
 * with the code carried in this payload.
 */
package deeplink

import android.app.Activity
import kotlinx.parcelize.Parcelize

/** The link to the hidden stores (/hiddenstores/<code>), with the [code] that unlocks one: ActionHandler's else kind (10). */
@Parcelize
data class SolbeNiaRequest(val code: String?) : DeepLinkPayload() {

    /**
     * The code is not in the path; the handler reads it from the payload.
     */
    override val deepLink: String
        get() = "hiddenstores"

    @Suppress("UNCHECKED_CAST")
    override val clickHandler: Function1<Activity, Unit>
        get() = ActionHandler(10, this) as Function1<Activity, Unit>
}
