/*
 * Inflates its layout once and keeps the bound RatingRow in bucket, which the rate button later
 * reads to start RatingActivity. The close button only runs selfRemovalRunnable, which the owner
 * sets; while it is null, tapping close does nothing.
 */
package app.discover2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.RatingRow
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * The discover row asking to rate a collected order: the order's store, a button that opens the rating screen, and a
 * close button that removes the row and keeps the order from asking again ([selfRemovalRunnable], the adapter's
 * TaskRunnable kind 28).
 */
class RatingView(context: Context) : DiscoverRowView(context) {
    /**
     * It is lateinit, so tapping the rate button before any RatingRow is bound throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bucket: RatingRow
    var selfRemovalRunnable: Runnable? = null
    private val title: TextView
    private val storeName: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.discover_rating, this, true)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        title = findViewById(R.id.ratingTitle)
        storeName = findViewById(R.id.ratingStoreName)
        findViewById<TextView>(R.id.ratingButton).setOnClickListener { openRating() }
        findViewById<TextView>(R.id.ratingClose).setOnClickListener { selfRemovalRunnable?.run() }
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Rows of any other type are ignored, and the previously bound row stays.
        if (discoverRow !is RatingRow) return
        bucket = discoverRow
        // When the bucket has no title, the default string resource is shown.
        title.text = discoverRow.bucket.title ?: context.getString(R.string.discover_rating_title)
        // A null ratingOrder leaves the store name empty.
        storeName.text = discoverRow.bucket.ratingOrder?.storeNameAndBranch
    }

    /** Opens the rating screen for the order. */
    private fun openRating() {
        // Unwraps the view's context, which may be a wrapper, to the hosting Activity before
        // starting the screen from it.
        val activity = FragmentComponentManager.findActivity(context) as Activity
        val intent = Intent(activity, RatingActivity::class.java)
        // ratingOrder may be null, in which case the extra is put as null.
        intent.putExtra("order", bucket.bucket.ratingOrder)
        // The result is delivered to the hosting activity's onActivityResult, not to this view.
        activity.startActivityForResult(intent, 128)
    }
}
