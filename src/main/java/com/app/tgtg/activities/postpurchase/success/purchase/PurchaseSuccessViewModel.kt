/*
 * Holds the sharing state for the purchase success screen. It keeps a share helper and callback
 * manager set by the fragment, four event streams the fragment observes, and the sharing URL read
 * from saved state.
 */
package com.app.tgtg.activities.postpurchase.success.purchase

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.facebook.CallbackManager
import livedata.LiveEvent as ContactRepository
import app.continuations.UserRepository
import app.share.ShareHelper as ShareButtonFactory

class PurchaseSuccessViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository
) : ViewModel() {

    /**
     * Set in the fragment's regular-purchase branch and cleared in its onDestroy, so it is null
     * outside that window.
     */
    var sharer: ShareButtonFactory? = null
    var callbackManager: CallbackManager? = null

    val loadingState = ContactRepository<Boolean>()
    val successState = ContactRepository<String?>()

    val errorState = ContactRepository<Unit>()
    val cancelState = ContactRepository<Unit>()

    /**
     * Returns null when SHARING_URL is absent from saved state.
     */
    fun getSharingUrl(): String? = savedStateHandle["SHARING_URL"]
}
