/*
 * Suspend routines on the discover view model. refreshBucketRoutine reloads the feed and posts
 * loading, error, rows, loyalty and referral to the model's values. updateReferralStateRoutine
 * answers a referral invitation, stores the result on the user and posts it. Both read and write
 * the same user through userRepository, and the refresh reloads that user before it reads the
 * referral state.
 */
package discover

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.continuations.locationManager
import app.discover.InviteResponse
import app.discover.loyaltyCard
import com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel
import com.app.tgtg.model.remote.user.requests.UserReferralUpdateAcceptanceStateRequest
import listeners.FavoritesForSaleListener

/**
 * Loads the discover feed: a location check ([checkLocation]) always asks the backend again, otherwise
 * a recent feed for the same user and place is reused; a load the user waits on ([showLoading]) is
 * timed for the slow-loading report. The rows go to [DiscoverViewModel.items] ([DiscoverViewModel.empty]
 * when there are none) and the error state is cleared, a failure goes to the error state; the user's loyalty card
 * goes to [DiscoverViewModel.loyalty] once; [updateReferral] reloads the user first and
 * posts the referral state.
 */
suspend fun DiscoverViewModel.refreshBucketRoutine(
    checkLocation: Boolean,
    showLoading: Boolean,
    updateReferral: Boolean,
    favoritesForSaleEventListener: FavoritesForSaleListener?,
) {
    // Reloaded before the feed, so getReferralState at the end reads the fresh user.
    if (updateReferral) userRepository.refreshUser()
    // A null listener becomes a no-op one, so loadBuckets always gets a listener.
    val listener = favoritesForSaleEventListener ?: object : FavoritesForSaleListener {
        override fun onFavoritesForSaleObtained(hasItemsForSale: Boolean, error: Throwable?) = Unit
    }
    // The result splits into feed and error. The Wi-Fi flag is read once, when the load starts.
    val (section, error) = itemRepository.loadBuckets(checkLocation, isOnWifi(), showLoading, listener, null)
    // Posted before the outcome is checked, so loading ends and the location event fires on both
    // success and failure.
    loading.value = false
    locationEvent.value = Unit
    if (error != null || section == null) {
        // A missing feed with no error still reaches the error state, as an IllegalStateException.
        DiscoverViewModel.handleError(this, error ?: IllegalStateException("No discover feed"))
        return
    }
    this.error.value = null
    // An empty feed sets empty and leaves items as they were. A non-empty one sets items and
    // leaves empty untouched.
    if (section.rows.isEmpty()) empty.value = true else items.value = section
    // A user with a loyalty card gets the feed's loyalty banner, once.
    if (loyalty.value == null) userRepository.loyaltyCard()?.let { loyalty.value = it }
    // Recomputed only when the user was reloaded at the start.
    if (updateReferral) referral.value = getReferralState()
}

/**
 * Answers a friend's referral invitation: an acceptance or a decline goes to the backend, and the
 * state it answers is stored on the user; extending the response time is kept on the user only.
 * The new state is posted to [DiscoverViewModel.referral].
 */
suspend fun DiscoverViewModel.updateReferralStateRoutine(state: InviteResponse?) {
    // Reads the stored user; the referral lives on it.
    val user = userRepository.getUser()
    // A user without a referral ends the call with nothing posted.
    val referral = user.mobileUserReferral ?: return
    val newState = when (state) {
        // A null answer also returns without storing or posting.
        null -> return
        InviteResponse.ACCEPTED, InviteResponse.DECLINED -> {
            // The flag is true for ACCEPTED and false for DECLINED.
            val request = UserReferralUpdateAcceptanceStateRequest(user.userId, state == InviteResponse.ACCEPTED)
            // A failed request goes to the error state and returns before anything is stored, so
            // the user keeps the old state.
            val response = userRepository.apiService.updateUserReferralAcceptanceState(request).getOrElse {
                DiscoverViewModel.handleError(this, it)
                return
            }
            // The backend's state wins when present; valueOf throws IllegalArgumentException on a
            // name InviteResponse lacks. With no state returned, the answer sent is kept.
            response.state?.let { InviteResponse.valueOf(it) } ?: state
        }
        else -> state
    }
    // copy changes only the acceptance state and keeps the rest of the referral.
    user.mobileUserReferral = referral.copy(userReferralAcceptanceState = newState.name)
    // Stored before posting, so observers of referral find the user already updated.
    userRepository.storeUser(user)
    this.referral.value = newState
}

/** Whether the device is on Wi-Fi (the slow-loading report says so). */
private fun DiscoverViewModel.isOnWifi(): Boolean {
    // The context is taken from the location manager's source.
    val context: Context = itemRepository.locationManager.locationSource().context
    val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network, or no capabilities for it, gives null, which counts as not on Wi-Fi.
    return connectivity.getNetworkCapabilities(connectivity.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
}
