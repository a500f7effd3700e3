/*
 * Wraps a BaseItemView card for the LocationState adapter and routes its taps. A card tap reaches
 * the adapter's itemClickListener, but only while the device is online. A heart tap reaches its
 * favoriteClickListener.
 */
package app.discover3

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.storeview.StoreItemView
import com.app.tgtg.R
import utils.DimensionUtils

class DiscoverItemViewHolder : RecyclerView.ViewHolder, View.OnClickListener {

    private val adapter: LocationState
    val discoverItemView: BaseItemView

    constructor(adapter: LocationState, discoverItemView: BaseItemView) : super(discoverItemView) {
        this.adapter = adapter
        this.discoverItemView = discoverItemView
        discoverItemView.setOnClickListener(this)
        // The lambda reads adapter.favoriteClickListener at tap time, so a listener set after the
        // holder is built still applies; the listener gets the card view itself.
        discoverItemView.favoriteOnClickLister = {
            adapter.favoriteClickListener?.accept(discoverItemView)
        }
    }

    override fun onClick(v: View) {
        val view: View = discoverItemView
        val context = view.context
        if (!DimensionUtils.isConnected(context)) {
            Toast.makeText(context, context.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), Toast.LENGTH_SHORT).show()
            return
        }

        val listener = adapter.itemClickListener
        // Only DiscoverStoreView and StoreItemView cards are forwarded; taps on other cards, such
        // as the empty-favourite view, do nothing.
        if (listener != null && (view is DiscoverStoreView || view is StoreItemView)) {
            listener.accept(view)
        }
    }
}
