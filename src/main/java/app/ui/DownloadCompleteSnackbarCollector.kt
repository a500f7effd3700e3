/*
 * Shows a new download-complete snackbar for each value of the activity's messageFlow, placed
 * using that value's bottom inset.
 */
package app.ui

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class DownloadCompleteSnackbarCollector(
    private val activity: BaseActivity,
    private val view: View,
    private val actionText: String,
    private val bottomOffset: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // As a StateFlow, messageFlow hands over its current value first, so a snackbar shows at
        // once; equal successive values are skipped.
        activity.messageFlow.collectLatest { state ->
            val downloadCompleteSnackbar =
                DownloadCompleteSnackbar(
                    state,
                    view,
                    actionText,
                    activity,
                    bottomOffset
                )
            downloadCompleteSnackbar.show()
        }
    }
}
