/*
 * Collects the activity's message flow into an AnimationEndAction built from both view arrays, and
 * the activity itself is not passed to the action.
 */
package app.ui

import android.view.View
import kotlinx.coroutines.CoroutineScope

class ViewsUpdateCoroutine(
    val activity: BaseActivity,
    val views: Array<out View>,
    val extraViews: Array<out View>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.messageFlow.collect(
            AnimationEndAction(
                views = views,
                extraViews = extraViews
            )
        )
    }
}
