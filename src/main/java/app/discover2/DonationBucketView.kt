/*
 * Shows the donation card row, with a title and a button that opens the donation screen for the
 * bucket's item. The view inflates its layout into itself at construction, and each bind fills it
 * from a DonationRow.
 */
package app.discover2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DonationBinding
import app.units.dp
import app.views.runWhenLaidOut
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DonationRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import dagger.hilt.android.internal.managers.FragmentComponentManager

class DonationBucketView(context: Context) : DiscoverRowView(context) {
    var binding: DonationBinding = DonationBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    private var showMargins = false
    /**
     * Set on each bind before the click listener is attached; the listener reads it at tap time.
     */
    private lateinit var bucket: DiscoverBucket

    init {
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is DonationRow) {
            return
        }
        bucket = discoverRow.bucket
        showMargins = discoverRow.enabled
        binding.donationTitle.text = bucket.title
        binding.donationBtn.text = bucket.button
        // The button donates the card's bag: the donation screen for its item.
        binding.donationBtn.setOnClickListener {
            // The context is unwrapped to its Activity before starting the screen; the item id
            // extra is null when the bucket has no donation information.
            val activity = FragmentComponentManager.findActivity(context) as Activity
            activity.startActivity(Intent(activity, DonationActivity::class.java).putExtra("itemId", bucket.donation?.information?.itemId))
        }
        val margins = binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams
        // A disabled row gets 8 dp side margins; an enabled row keeps its layout's margins.
        if (!showMargins) {
            margins.setMargins(dp(8), 0, dp(8), 0)
        }
        binding.rootLayout.layoutParams = margins
        // Reads the tracking manager once the view is laid out, so it must be assigned by then or
        // the lateinit read throws.
        runWhenLaidOut(this) { checkNotNull(eventTrackingManager) }
    }
}
