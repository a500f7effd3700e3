/*
 * Collects the activity's model state only while the activity is at least STARTED, restarting the
 * collection on each new start.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class CollectLaunchCoroutine(val activity: BaseActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, ModelCollectCoroutine(activity))
    }
}
