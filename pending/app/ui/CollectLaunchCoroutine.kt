package app.ui

import kotlinx.coroutines.CoroutineScope

class CollectLaunchCoroutine(val activity: BaseActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Starts ModelCollectCoroutine through ck.f_2.v0 on this activity.
        ck.f_2.v0(activity, ModelCollectCoroutine(activity))
    }
}
