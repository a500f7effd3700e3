/*
 * Sends the items through the user repository and logs any failure instead of rethrowing it.
 */
package activity.main.coroutines

import com.app.tgtg.activities.main.MainActivityViewModel
import debuglog.DebugLogger

suspend fun submitItems(model: MainActivityViewModel, items: List<*>) {
    model.userRepository.sendItems(items).onFailure { DebugLogger.d(it) }
}
