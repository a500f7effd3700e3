/*
 * Passes NPS survey events to the activity. A rating marks the item answered, stores it back at
 * its position and submits it with the flag false. A dismissal hides the survey and submits the
 * stored item with the flag true.
 */
package app.orderview.callbacks

import android.view.View
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity
import app.binding.OrderListItemBinding
import app.nps.NpsItem
import app.nps.NpsSurveyCallback

class OrderItemListener(
    val items: ArrayList<NpsItem>,
    val activity: ManufacturerOrderActivity,
    val binding: OrderListItemBinding,
) : NpsSurveyCallback {
    override fun onItemRated(
        item: NpsItem,
        position: Int,
    ) {
        item.answered = true
        items.set(position, item)
        activity.submitNpsRating(item, false)
    }

    override fun onItemDismissed(position: Int) {
        binding.npsContainer.setVisibility(View.GONE)
        // The position must be inside items, or get throws.
        val item = items.get(position)
        activity.submitNpsRating(item, true)
    }
}
