package app.orderview.callbacks

import android.view.ViewGroup
import app.order2.WhatsNextView
import app.pager.BasePagerAdapter

class OrderPagerAdapter(mode: Int, val owner: Any) : BasePagerAdapter() {
    val mode = mode
    override fun getCount(): Int {
        var imageCount = 2
        when (mode) {
            else -> {
                // In this mode owner must be a WhatsNextView or the cast throws.
                imageCount =
                    if ((owner as WhatsNextView).isManufacturer) 2 else 3
            }
        }
        return imageCount
    }
}
