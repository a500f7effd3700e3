package app.orders.observer

import android.app.Activity
import android.view.View
import app.navigation.NavigationHelper
import com.app.tgtg.model.remote.Order

/**
 * A tap on one of a parcel order's track-and-trace buttons: [kind] 1 opens the carrier's [link] in the app's web
 * view, titled with the button's [title] ("Track parcel 1"), from [activity]. [order] is the order the link belongs to.
 */
class TrackAndTraceClick(
    private val activity: Activity,
    private val order: Order,
    private val link: String,
    private val title: String,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> NavigationHelper.openInWebView(activity, "trackandtrace", link, null, true, title)
        }
    }
}
