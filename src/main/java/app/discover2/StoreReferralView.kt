/*
 * Binds a store referral row: its bucket description goes into the inflated layout, its url is
 * kept in subtitle, and the whole view gets a click handler of SwitchingCallback type 10.
 */
package app.discover2

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.binding.StoreReferralBinding
import app.callbacks.SwitchingCallback
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.StoreReferralRow
import extensions.ViewExtensions

class StoreReferralView(context: Context) : DiscoverCardBase(context, 4) {
    private val binding: StoreReferralBinding = StoreReferralBinding.inflate(LayoutInflater.from(context), this, true)
    var subtitle: String? = null

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Other row types leave the view unchanged.
        if (discoverRow is StoreReferralRow) {
            val referralRow = (discoverRow as StoreReferralRow)
            this.subtitle = referralRow.url
            binding.descriptionText.text = referralRow.bucket.description
            ViewExtensions.setOnClick(this, SwitchingCallback(10, this))
        }
    }

    init {
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height, given as
        // RecyclerView.LayoutParams for a list row.
        this.layoutParams = RecyclerView.LayoutParams(-1, -2)
    }
}
