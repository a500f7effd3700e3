/*
 * A suspend function object that sends the entered code and the current user's id as one unlock
 * request. It maps the Result onto the view model: success clears unlockRefused and reloads the
 * list, and failure sets it.
 */
package solbenia

import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresViewModel
import com.app.tgtg.model.remote.solbenia.request.UnlockHiddenStoreRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Unlocks the hidden store whose [code] the user entered (app.discover.DispatchLambda kind 15): on
 * success the list is reloaded with the store, a refused code is told to the screen
 * ([HiddenStoresViewModel.unlockRefused]). The last argument is unused.
 */
class SaveStoreCoroutine(
    private val viewModel: HiddenStoresViewModel,
    private val code: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The user is read at run time, so the id of whoever is signed in when the code is
        // submitted is sent.
        val userId = viewModel.userRepository.getUser().userId
        viewModel.repository.unlockHiddenStore(UnlockHiddenStoreRequest(code, userId))
            .onSuccess {
                // Cleared before the reload, so a refusal shown for an earlier code disappears
                // once a code works.
                viewModel.unlockRefused.value = false
                viewModel.refreshSolbeNia()
            }
            .onFailure { viewModel.unlockRefused.value = true }
    }
}
