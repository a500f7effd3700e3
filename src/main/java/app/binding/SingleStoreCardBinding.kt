/*
 * Builds a map card binding around the view it is given, which is itself the root, looking up the
 * six children by id with unchecked findViewById.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/**
 * The views of item_list_map_single_store.xml, a Browse map card of one store: [extraView1] the price, [extraView2]
 * the logo, [extraView4] the card (its tap), [extraView5] the stock label, [extraView6] the store's name,
 * [rootView] the pickup window, [storeCounter] the card's place in the carousel.
 */
class SingleStoreCardBinding(
    val extraView4: View,
    val extraView1: TextView,
    val extraView2: ImageView,
    val extraView5: TextView,
    val extraView6: TextView,
    val rootView: TextView,
    val storeCounter: TextView,
) : ViewBinding {
    /**
     * The root is the card view itself, extraView4; the property named rootView is only the
     * pickup-time TextView.
     */
    override fun getRoot(): View = extraView4

    companion object {
        @JvmStatic
        fun bind(view: View): SingleStoreCardBinding = SingleStoreCardBinding(
            view, view.findViewById(R.id.price), view.findViewById(R.id.logo), view.findViewById(R.id.stockIcon),
            view.findViewById(R.id.storeName), view.findViewById(R.id.pickupTime), view.findViewById(R.id.storeCounter)
        )
    }
}
