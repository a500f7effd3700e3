/*
 * Collects the activity's message flow and passes each emitted insets value through one
 * ApplyInsetsCoroutine.
 */
package app.manufacturer

import com.app.tgtg.activities.main.MainActivity
import flows.collectEach

class CollectFlowCoroutine(
    val activity: MainActivity,
    val fragment: ManufacturerFragment
) {
    suspend fun collect() {
        val applyInsets = ApplyInsetsCoroutine(fragment)
        activity.messageFlow.collectEach { insets -> applyInsets.update(insets) }
    }
}
