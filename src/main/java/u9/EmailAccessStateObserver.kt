/*
 * Collects the activity's state flow and renders each value with a new EmailAccessStateRenderer;
 * collectLatest cancels a render still running when a newer value arrives.
 */
package u9

import com.app.tgtg.activities.login.email.EmailAccessActivity
import kotlinx.coroutines.flow.collectLatest

class EmailAccessStateObserver(private val activity: EmailAccessActivity) {

    suspend fun observe() {
        activity.stateFlow.collectLatest { EmailAccessStateRenderer(activity).render(it) }
    }

}
