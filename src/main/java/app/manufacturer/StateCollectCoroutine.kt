package app.manufacturer

import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun ManufacturerItemDetailsActivity.collectState() {
    // collectLatest cancels an unfinished update when a newer state arrives, so only the latest
    // insets are applied.
    messageFlow.collectLatest {
        updateInsets(it)
    }
}

/** [collectState] as a block for a launch in the screen's lifecycle scope. */
fun StateCollectCoroutine(
    activity: ManufacturerItemDetailsActivity,
    completion: kotlin.coroutines.Continuation<Unit>?
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { activity.collectState() }
