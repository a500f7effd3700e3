/*
 * Shows an almost-sold-out row as a title, a subtext and a progress bar that animates upward when
 * the row is bound. The bar starts at 50 at construction. Binding an AlmostSoldOutRow copies the
 * bucket's text and picks 100 or 85 as the target, depending on the row's almostSoldOut flag.
 */
package app.discover2

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressTextBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.AlmostSoldOutRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class SoldOutBucketView(context: Context) : BaseItemView(context) {
    private lateinit var bucket: DiscoverBucket
    private var highLighted = false

    companion object {
        const val NO_VALUE = 0
    }

    private val binding: ProgressTextBinding

    private val startValue = 50
    private val normalTargetValue = 85
    private val highLightedTargetValue = 100

    init {
        val inflater = LayoutInflater.from(context)
        binding =
            ProgressTextBinding.inflate(
                inflater,
                this,
                true
            )

        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.progressBar.progress = startValue
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // A row of any other type starts no animation and changes no text.
        if (discoverRow !is AlmostSoldOutRow) {
            return
        }

        bucket = discoverRow.bucket
        highLighted = discoverRow.almostSoldOut

        binding.title.text = bucket.title
        binding.description.text = bucket.subtext

        // For example, almostSoldOut true animates from 50 to 100, and false animates from 50 to
        // 85.
        val targetValue = if (highLighted) highLightedTargetValue else normalTargetValue
        // Each bind starts a new animator from 50 regardless of the bar's current progress, so
        // rebinding replays the fill.
        ValueAnimator.ofInt(startValue, targetValue).apply {
            addUpdateListener { animation ->
                binding.progressBar.progress = animation.animatedValue as Int
            }
            // The fill waits 300 ms, then runs for 800 ms.
            startDelay = 300
            duration = 800
            start()
        }
    }
}
