/*
 * Runs as the view model's start-up coroutine: it awaits the badge summary from the repository and
 * stores a successful result in the badges state.
 */
package injection

import com.app.tgtg.activities.badges.BadgesViewModel
import com.app.tgtg.activities.badges.badgesRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The work BadgesViewModel launches when created: loads the user's badge summary into its
 * [BadgesViewModel.badges]; a failed call leaves it null (nothing to show).
 */
class LoadBadgesCoroutine(
    private val viewModel: BadgesViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only a success writes the state; a failure writes nothing.
        viewModel.badgesRepository.fetchBadgeSummary().onSuccess { viewModel.badges.value = it }
    }
}
