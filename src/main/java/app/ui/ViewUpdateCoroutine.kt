/*
 * Collects the activity's message flow and hands each emitted value to a BottomSheetAction bound
 * to the activity and view.
 */
package app.ui

import android.view.View
import kotlinx.coroutines.CoroutineScope

class ViewUpdateCoroutine(val activity: BaseActivity, val view: View) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.messageFlow.collect(BottomSheetAction(activity, view))
    }
}
