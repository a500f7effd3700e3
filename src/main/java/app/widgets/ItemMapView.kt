/*
 * Stores the item list a map card shows and the listener that receives its actions. Subclasses
 * override item to bind the list into their own layout.
 */
package app.widgets

import android.content.Context
import com.app.tgtg.model.remote.item.response.Item

abstract class ItemMapView : BaseItemView {

    open var subItemActionListener: SubItemActionListener? = null
    private var items: List<Item>? = null

    constructor(context: Context) : super(context, 0)

    open var item: List<Item>?
        get() = items
        set(value) {
            items = value
        }

}
