/*
 * Wraps a DiscoverBucketView as a one-argument function, so one class serves either as the
 * bucket's impression forwarder or as its header button's click handler.
 */
package app.discover2

import analytics.ImpressionEvent
import com.app.tgtg.activities.main.MainActivity
import tracking.Destination

// Mode 0 forwards bucket impressions; any other mode handles the browse button click.
class BucketCallback(private val bucketView: DiscoverBucketView, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> bucketView.bucketImpressionListener?.invoke(p1 as ImpressionEvent)

            else -> {
                // isBeforeEnd is false before the first scroll update and once the list reaches
                // scrollEnd, so a click at those times does nothing.
                if (bucketView.isBeforeEnd) {
                    val activity = dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(bucketView.context) as MainActivity
                    activity.navigateTo(Destination.MANUFACTURER, "Manufacturer_Bucket")
                }
            }
        }
    }
}
