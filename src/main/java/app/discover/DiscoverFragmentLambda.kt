/*
 * Turns one untyped value into a Discover-screen reaction, chosen by the kind code given at
 * construction, so one class can serve as several callbacks. Each handler casts the value to the
 * type its kind expects; a value of the wrong type throws ClassCastException, and kinds not listed
 * do nothing. Handlers read and change the fragment's binding, view model and hosting activity.
 * They must run while the fragment's view exists, because the binding is read with !! and throws
 * when it is null.
 */
package app.discover

import analytics.ImpressionEvent
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.customview.MessageBarView
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import dagger.hilt.android.internal.managers.FragmentComponentManager
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import app.navigation.NavigationHelper
import app.parcel3.BucketEvent
import states.ApiError
import states.UiStateEmpty
import states.UiStateError

class DiscoverFragmentLambda(
    private val fragment: DiscoverFragment,
    private val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) { // other kinds wait in pending/app/discover/DiscoverFragmentLambda.kt
            // Nullable casts let null through for these kinds. Kinds 4, 11, 12 and 14 use non-null
            // casts, so a null value throws there.
            3 -> onDataError(value as ApiError?)
            4 -> onRefreshLoading(value as Unit)
            5 -> onVerifyEmailResponse(value as Boolean?)
            6 -> onEditLocationResponse(value as Boolean?)
            9 -> onMessageBarResponse(value as Boolean?)
            10 -> onInviteFriendsResponse(value as Boolean?)
            11 -> onImpressionEvent(value as ImpressionEvent)
            12 -> onFavoriteToggle(value as BucketEvent)
            14 -> onBucketItemClick(value as BucketEvent)
        }
    }

    /**
     * A null error is ignored. Otherwise the loading view is hidden and the error shown. For
     * UiStateError or UiStateEmpty, the search and filter bar is also hidden and app bar scrolling
     * is turned off, which leaves the error view as the screen's content.
     */
    private fun onDataError(apiError: ApiError?) {
        if (apiError != null) {
            val binding = fragment.binding!!
            val loadingView = binding.loadingView
            loadingView.visibility = View.GONE
            val binding2 = fragment.binding!!
            binding2.errorView.showError(apiError)
            if (apiError is UiStateError || apiError is UiStateEmpty) {
                val binding3 = fragment.binding!!
                val searchPlusFilterView = binding3.searchPlusFilterView
                searchPlusFilterView.visibility = View.GONE
                fragment.setAppBarScrollable(false)
            }
        }
        return
    }

    private fun onRefreshLoading(unit: Unit) {
        fragment.refreshDiscover()
    }

    private fun onFavoriteToggle(bucketEvent: BucketEvent) {
        val discoverViewModel = fragment.discoverViewModel
        val favoritesListener = fragment.favoritesListener
        // Running in the view model's scope lets the toggle outlive this callback, and it is
        // cancelled when the view model is cleared.
        discoverViewModel.viewModelScope.launch(
            block = FavoriteToggleTask(discoverViewModel, bucketEvent, favoritesListener, null)
        )
    }

    private fun onBucketItemClick(bucketEvent: BucketEvent) {
        // Only SeltaRiaItem events navigate; all other bucket events are ignored.
        if (bucketEvent is SeltaRiaItem) {
            // The fragment's context may be a Hilt wrapper, so it is unwrapped to the hosting
            // Activity that the cast below needs.
            val context = FragmentComponentManager.findActivity(fragment.getContext())
            NavigationHelper.startItemActivity(
                SeltaRiaItemActivity::class.java,
                context as Activity,
                bucketEvent.information.itemId,
                openedFrom = "DISCOVER",
            )
        }
    }

    private fun onImpressionEvent(impressionEvent: ImpressionEvent) {
        val discoverViewModel = fragment.discoverViewModel
        val eventRepository = discoverViewModel.eventRepository
        eventRepository.addImpression(impressionEvent)
    }

    private fun onEditLocationResponse(edited: Boolean?) {
        // Only an explicit false acts here; true and null leave the screen as it is.
        if (edited == false) {
            fragment.updateLocationAndSearch()
            val binding = fragment.binding!!
            binding.errorView.visibility = View.GONE
        }
    }

    private fun onMessageBarResponse(hide: Boolean?) {
        if (hide == true) {
            // The bar is looked up in the activity's layout rather than the fragment's. The null
            // check covers layouts that lack it.
            val messageBar = fragment.requireActivity().findViewById<MessageBarView>(R.id.discoverMessageBar)
            if (messageBar != null) {
                messageBar.hide()
            }
        }
    }

    private fun onInviteFriendsResponse(sent: Boolean?) {
        if (sent == true) {
            val activity = fragment.requireActivity()
            val intent = Intent(activity, InviteFriendsActivity::class.java)
            intent.putExtra("openedFrom", "Discover")
            activity.startActivity(intent)
            // The slide animation is set just after startActivity, so it applies to this
            // transition.
            activity.overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left,
            )
        }
    }

    private fun onVerifyEmailResponse(showBanner: Boolean?) {
        if (showBanner == true) {
            fragment.animateBannerHide()
            // The value 1 is Toast.LENGTH_LONG.
            Toast.makeText(fragment.getContext(), R.string.verify_email_title, 1).show()
        }
    }
}
