/*
 * Collects the view model's app state with FlowCollectors type 1, and the Nothing return means it
 * ends only through cancellation or an exception.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

class ModelCollectCoroutine(val activity: BaseActivity) :
    suspend (CoroutineScope) -> Nothing {

    override suspend fun invoke(scope: CoroutineScope): Nothing {
        activity.baseViewModel.appState.collect(
            FlowCollectors(1, activity)
        )
    }
}
