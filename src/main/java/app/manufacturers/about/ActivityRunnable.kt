package app.manufacturers.about

import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel

/**
 * Delayed runnables of several screens in one class; [kind] picks the body, [target] is what it
 * acts on. 4: the "see all" bucket list stops showing its loading state once the bucket is shown.
 */
class ActivityRunnable(private val kind: Int, private val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            4 -> (target as BrowseBucketViewModel).loading.value = false
        }
    }
}
