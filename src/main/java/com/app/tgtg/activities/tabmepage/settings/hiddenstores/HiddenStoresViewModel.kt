/*
 * Holds the hidden stores screen's state as LiveData for the activity to observe: the loaded
 * offers, the mode, the next screen to open and the answer to the last code. refreshSolbeNia is
 * the only loader here. It asks the discover repository for the filler bucket named by
 * HIDDEN_STORES and publishes only the Item entries of the answer.
 */
package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.continuations.DiscoverRepository
import app.continuations.UserRepository
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.launch
import navigation.NavigationEvent

/**
 * The hidden stores screen's state: the offers of the hidden stores the user unlocked with a code
 * (solbenia.SaveStoreCoroutine), which the user can remove again (solbenia.removeHiddenStoreCoroutine).
 */
class HiddenStoresViewModel(
    val repository: DiscoverRepository,
    val userRepository: UserRepository,
) : ViewModel() {

    /** The offers of the user's unlocked hidden stores, as last loaded. */
    val solbeNia = MutableLiveData<List<Item>>()

    /** The screen's mode: 0 browsing, 1 editing, 2 empty. */
    val mode = MutableLiveData<Int>()

    /** The screen to open next (a row's offer), for the screen to carry out. */
    val navigationEvent = MutableLiveData<NavigationEvent>()

    /** Whether the backend refused the last code entered (false once one unlocked a store). */
    val unlockRefused = MutableLiveData<Boolean>()

    /** Loads the list again; a failed load leaves the last one. */
    fun refreshSolbeNia() {
        // Runs in viewModelScope, so the request is cancelled when the view model is cleared and
        // the result is set on the main thread.
        viewModelScope.launch {
            // Only success is handled. A null item list becomes empty, and entries that are not
            // Item are dropped, so a bucket of three entries with one non-Item publishes two.
            repository.fetchFillerBucket(BucketFillerType(HIDDEN_STORES), SingleBucketPaging()).onSuccess { response ->
                solbeNia.value = response.bucket.items.orEmpty().filterIsInstance<Item>()
            }
        }
    }

    /**
     * HIDDEN_STORES is the exact text sent as the bucket's filler type, so it must match what the
     * backend expects.
     */
    companion object {
        /** The filler type of the bucket that lists the unlocked hidden stores' offers. */
        const val HIDDEN_STORES = "HiddenStores"
    }
}
