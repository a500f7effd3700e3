/*
 * Pager adapter whose page count depends on mode. Mode 0 always gives 2 pages. Other modes require
 * the owner to be a WhatsNextView and give 2 pages for a manufacturer, 3 otherwise. destroyItem
 * removes the page view in every mode.
 */
package app.orderview.callbacks

import android.view.ViewGroup
import app.order2.WhatsNextView
import app.pager.BasePagerAdapter

class OrderPagerAdapter(mode: Int, val owner: Any) : BasePagerAdapter() {
    val mode = mode
    override fun getCount(): Int {
        var imageCount = 2
        when (mode) {
            0 -> {
                return 2
            }
            else -> {
                imageCount =
                    if ((owner as WhatsNextView).isManufacturer) 2 else 3
            }
        }
        return imageCount
    }

    override fun destroyItem(
        collection: ViewGroup,
        view: ViewGroup,
    ) {
        when (mode) {
            0 -> collection.removeView(view)
            else -> collection.removeView(view)
        }
    }
}
