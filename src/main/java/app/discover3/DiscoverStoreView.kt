package app.discover3

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.parcel3.BucketEvent
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import pricing.PriceFormatter

/**
 * The card of an item in a discover bucket: the store, the item's name, how many are left and the price, with a
 * heart that tells and changes whether the item is a favourite ([favoriteOnClickLister]).
 */
class DiscoverStoreView(context: Context) : BaseItemView(context, null, 0) {
    private val storeName: TextView
    private val itemName: TextView
    private val stock: TextView
    private val price: TextView
    private val favoriteIcon: ImageView

    init {
        inflate(context, R.layout.discover_store_view, this)
        itemContainer = findViewById(R.id.clContainer)
        storeName = findViewById(R.id.storeName)
        itemName = findViewById(R.id.itemName)
        stock = findViewById(R.id.itemStock)
        price = findViewById(R.id.itemPrice)
        favoriteIcon = findViewById(R.id.favoriteIcon)
        favoriteIcon.setOnClickListener { favoriteOnClickLister?.invoke() }
    }

    override var item: BucketEvent?
        get() = super.item
        set(value) {
            super.item = value
            val item = value as BasicItem
            storeName.text = item.store.storeNameAndBranch
            itemName.text = item.information.name
            stock.text = if (item.isAvailable) {
                context.resources.getQuantityString(R.plurals.discover_items_left, item.itemsAvailable, item.itemsAvailable)
            } else {
                context.getString(R.string.discover_sold_out)
            }
            price.text = PriceFormatter.formatPrice(item.information.displayPrice, 1)
            favoriteIcon.isSelected = item.favorite
            favoriteIcon.setImageResource(if (item.favorite) R.drawable.system_icon_heart_active else R.drawable.system_icon_heart_inactive)
            favoriteIcon.contentDescription = context.getString(
                if (item.favorite) R.string.discover_remove_favorite else R.string.discover_add_favorite
            )
        }
}
