/*
 * Keeps the recycler view's bottom padding equal to the latest bottom inset from the activity,
 * with top padding forced to 0 and the sides kept.
 */
package bravenor.support

import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun collectBottomInsets(activity: BrowseBucketActivity) {
    activity.bottomInsets.collectLatest { insets ->
        val recyclerView = activity.binding.recyclerView as RecyclerView
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            0,
            recyclerView.paddingRight,
            insets.bottom
        )
    }
}
