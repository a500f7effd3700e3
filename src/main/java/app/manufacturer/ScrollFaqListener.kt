/*
 * On each scroll change of the observed view tree, asks the activity to load more items from this
 * item's FAQ list, until the activity reports allLoaded.
 */
package app.manufacturer

import android.view.ViewTreeObserver
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.ManufacturerItem

class ScrollFaqListener(
    private val activity : ManufacturerItemDetailsActivity,
    private val item : ManufacturerItem
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        if (!activity.allLoaded) {
            activity.loadMoreItems(item.information.manufacturerInformation?.faqList)
        }
    }
}
