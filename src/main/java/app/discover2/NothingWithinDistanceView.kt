/*
 * Shows a footer-style row for when nothing is within distance. The title and description come
 * from the row's bucket, and the footer comes from its spacer text.
 */
package app.discover2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FooterTextBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.NothingWithinDistanceRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class NothingWithinDistanceView : DiscoverRowView {

    private lateinit var bucket: DiscoverBucket
    var binding: FooterTextBinding

    constructor(context: Context) : super(context) {
        binding = FooterTextBinding.inflate(
            LayoutInflater.from(context), this, true
        )

        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Any row other than a NothingWithinDistanceRow is skipped.
        if (discoverRow !is NothingWithinDistanceRow)
            return

        bucket = discoverRow.bucket
        binding.title.text = bucket.title
        binding.description.text = bucket.subtext

        // A null or empty spacer makes the footer INVISIBLE, so it still keeps its space in the
        // layout. A non-empty spacer only sets the text and does not change the visibility.
        if (bucket.spacer.isNullOrEmpty()) {
            binding.footer.visibility = View.INVISIBLE
        } else {
            binding.footer.text = bucket.spacer
        }
    }
}
