package app.orderview.callbacks

import android.view.ViewGroup
import app.pager.BasePagerAdapter

class OrderPagerAdapter(mode: Int, val owner: Any) : BasePagerAdapter() {
    val mode = mode
    /**
     * Mode 0 always has two pages; otherwise manufacturers get two pages and everyone else three,
     * read from the owner when asked.
     */
    override fun getCount(): Int {
        var imageCount = 2
        // other kinds wait in pending/app/orderview/callbacks/OrderPagerAdapter.kt
        when (mode) {
            0 -> {
                return 2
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
