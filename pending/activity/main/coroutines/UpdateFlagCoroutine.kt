/*
 * Asks the user repository to update the flag for the given bucket, then posts true or false as an
 * opened event depending on whether that succeeded.
 */
package activity.main.coroutines

import com.app.tgtg.activities.main.MainActivityViewModel
import uievents.ValueHolder

internal suspend fun UpdateFlagCoroutine(viewModel: MainActivityViewModel, bucket: String) {
    viewModel.userRepository.updateFlag(bucket)
        .onSuccess { viewModel.openedEvents.value = ValueHolder(true) }
        .onFailure { viewModel.openedEvents.value = ValueHolder(false) }
}
