/*
 * Collects the activity's state flow and renders each value with a new EmailCodeStateRenderer;
 * collectLatest cancels a render still running when a newer value arrives.
 */
package u9

import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import kotlinx.coroutines.flow.collectLatest

class EmailCodeStateObserver(private val activity: EmailCodeAccessActivity) {

    suspend fun observe() {
        activity.stateFlow.collectLatest { EmailCodeStateRenderer(activity).render(it) }
    }

}
