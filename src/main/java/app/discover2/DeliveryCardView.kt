/*
 * Shows the delivery promo card row. The constructor inflates the layout at full width and wrapped
 * height. setDiscoverRow copies the title, subtext and button label from the row's bucket into the
 * layout, and shows the spacer text when there is one.
 */
package app.discover2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardActionBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.DeliveryCardRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import views.setOnClickAction

class DeliveryCardView : DiscoverRowView {

    private lateinit var bucket: DiscoverBucket
    private val binding: CardActionBinding

    constructor(context: Context) : super(context) {
        binding = CardActionBinding.inflate(LayoutInflater.from(context), this, true)

        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Any row that is not a DeliveryCardRow is ignored, and the view keeps its earlier
        // content.
        if (discoverRow !is DeliveryCardRow)
            return

        bucket = discoverRow.bucket

        with(binding) {

            titleText.text = bucket.title
            subtitleText.text = bucket.subtext
            toDeliveryBtn.text = bucket.button

            // With a non-null spacer, its text goes into priceText and bagsWithinTitle becomes
            // visible. With a null spacer, neither the text nor the visibility changes, so a
            // reused view keeps whatever its last bind set.
            bucket.spacer?.let {
                bagsWithinTitle.visibility = View.VISIBLE
                priceText.text = it
            }

            val toDeliveryBtn = toDeliveryBtn
            toDeliveryBtn.setOnClickAction {
            }
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
