/*
 * Toggles one FAQ row of the parcel details screen, found in the activity by index. Folding goes
 * through the activity; unfolding fills the row here and records the question's event id in the
 * activity's list.
 */
package faq

import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.discover.DispatchLambda
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.manufacturer.ItemDetailsFaqItem

/**
 * Taps on a parcel's FAQ ([kind]; an R8 lambda group). Kind 4, a question: a folded one unfolds its answer
 * (and its link, when it has one: a tap on it opens the link in the web view, app.discover.DispatchLambda kind 1)
 * and counts as unfolded for the screen's FAQ tracking; an unfolded one folds again
 * (ManufacturerItemDetailsActivity.collapseItem).
 */
class FaqClickListener(
    private val faqItem: ItemDetailsFaqItem,
    private val activity: ManufacturerItemDetailsActivity,
    private val index: Int,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            4 -> {
                val row = activity.itemViews[index]
                // The answer container's visibility is the fold state; there is no separate flag.
                if (row.container.visibility == View.VISIBLE) {
                    activity.collapseItem(index)
                    return
                }
                row.priceText.text = faqItem.answer
                row.container.visibility = View.VISIBLE
                row.leftLayout.visibility = if (faqItem.linkUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
                // The listener is set on each unfold, replacing the previous one.
                row.leftLayout.setOnClickListener(DispatchLambda(activity, 1, faqItem)::onClick)
                row.iconImage.setImageDrawable(
                    ResourcesCompat.getDrawable(activity.resources, R.drawable.system_icon_chevron_up_primary_30, null),
                )
                val eventId = faqItem.eventId
                // The id is added once however often the question unfolds, and items without an id
                // are never recorded.
                if (!eventId.isNullOrEmpty() && eventId !in activity.unfoldedFaqs) activity.unfoldedFaqs.add(eventId)
            }
        }
    }
}
