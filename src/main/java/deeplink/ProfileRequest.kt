/*
 * Link payload for a settings or profile section. Its path is always me/settings, and a click runs
 * ActionHandler kind 6.
 */
package deeplink

import android.app.Activity
import kotlinx.parcelize.Parcelize

/** The link to a section of the user's settings or profile (/me/settings/<section>/<subsection>): ActionHandler kind 6. */
@Parcelize
data class ProfileRequest(val section: String?, val subsection: String?) : DeepLinkPayload() {

    /**
     * section and subsection are not in the path; the handler reads them from the payload.
     */
    override val deepLink: String
        get() = "me/settings"

    @Suppress("UNCHECKED_CAST")
    override val clickHandler: Function1<Activity, Unit>
        get() = ActionHandler(6, this) as Function1<Activity, Unit>
}
