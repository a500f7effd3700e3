package solbenia

import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresViewModel
import com.app.tgtg.model.remote.solbenia.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.item.response.Item

// Removes the store from the user's hidden stores, then reloads the list
suspend fun removeHiddenStoreCoroutine(model: HiddenStoresViewModel, item: Item) {
    val repository = model.repository
    val storeId = item.store.storeId
    val userId = model.userRepository.getUser().userId
    // The list is reloaded only after the removal call returns; if it throws, no refresh happens.
    repository.removeHiddenStore(
        RemoveHiddenStoreRequest(storeId, userId)
    )
    model.refreshSolbeNia()
}
