/*
 * Collects the activity's bottomInsets flow and reapplies each emitted state to the discover
 * fragment's views. The state is stored on the fragment first, and view updates run only while
 * binding is non-null, so emissions arriving without a view just update panicState.
 */
package app.discover

import android.view.View
import android.view.ViewGroup
import com.app.tgtg.activities.main.MainActivity
import flow.FlowUtils

/**
 * Applies the activity's inset state to the discover banners, recycler view padding, and
 * app bar padding.
 */
suspend fun collectInsets(
    topPadding: Int,
    activity: MainActivity,
    fragment: DiscoverFragment
) {
    FlowUtils.collectFlow(activity.bottomInsets) { state ->
        fragment.panicState = state

        if (fragment.binding != null) {
            fragment.binding!!.panicBanner.container.apply {
                // Hidden banners keep their old margin; only a visible banner is pushed below the
                // top inset.
                if (visibility == View.VISIBLE) {
                    (layoutParams as ViewGroup.MarginLayoutParams).topMargin = state.topInset
                }
            }
            fragment.binding!!.loyaltyBanner.container.apply {
                if (visibility == View.VISIBLE) {
                    (layoutParams as ViewGroup.MarginLayoutParams).topMargin = state.topInset
                }
            }

            fragment.scrollOffset = state.topInset + topPadding
            // The recycler's bottom padding is navigation height plus bottom inset, for example 56
            // + 24 = 80, and is also kept in savedIndex.
            fragment.savedIndex = activity.getBottomNavigationHeight(false) + state.bottomInset
            val recyclerView = fragment.binding!!.recyclerView
            recyclerView.setPadding(recyclerView.paddingLeft, 0, recyclerView.paddingRight, fragment.savedIndex)
            fragment.binding!!.appBar.setPadding(0, topPadding, 0, 0)
        }
    }
}
