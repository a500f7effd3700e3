/*
 * Collects the activity's message flow and sets the fragment's negative button bottom margin to
 * each message's bottom value.
 */
package app.postpurchase.listeners

import android.widget.Button
import app.ui.BaseActivity
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import kotlinx.coroutines.flow.collectLatest
import views.setBottomMargin

internal suspend fun ObserveNegativeButtonCoroutine(
    activity: BaseActivity,
    fragment: NotificationExplanationFragment
) {
    activity.messageFlow.collectLatest {
        // binding!! throws if the fragment has no view binding while collection is still running.
        with(fragment.binding!!.btnNegative as Button) { setBottomMargin(it.bottom) }
    }
}
