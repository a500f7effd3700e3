/*
 * Wraps one SupermarketView per row of DiscoverStoreAdapter and handles its taps itself. Without a
 * connection it shows a short error toast; otherwise it passes the view's current item to the
 * adapter's itemClickListener.
 */
package app.discover3

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import ap.isConnected
import com.app.tgtg.R

class DiscoverItemViewHolder2(
    val adapter: DiscoverStoreAdapter,
    val discoverItemView: SupermarketView,
) : RecyclerView.ViewHolder(discoverItemView), View.OnClickListener {

    /**
     * The listener is registered once per holder and reads the item only at tap time, so it
     * follows rebinding.
     */
    init {
        discoverItemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        with(discoverItemView) {
            if (!context.isConnected()) {
                Toast.makeText(
                    context,
                    context.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                adapter.itemClickListener?.accept(item!!)
            }

        }
    }
}
