/*
 * Shows the store's website as a tappable row that opens the link in another app. The section is
 * hidden when the store has no website.
 */
package app.storeview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.item.StoreInformation

/**
 * The last section of the store page: the store's website, which opens in the browser on tap;
 * hidden when the store has none.
 */
class StoreFooterModule(context: StoreViewActivity) : StoreSectionView(context) {

    private val website: TextView

    init {
        // The layout is inflated without attaching it, so addView adds it exactly once as this
        // section's child.
        val root = LayoutInflater.from(context).inflate(R.layout.store_view_website, this, false)
        addView(root)
        website = root.findViewById(R.id.tvWebsite)
        // RecyclerView parameters, because the section is a RecyclerView row: full width, with its
        // own height.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bindStore(store: StoreInformation) {
        // The store is kept even when the section is hidden.
        this.store = store
        val url = store.website
        if (url.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        website.text = url
        // Each bind sets a new listener that captures this store's URL. A link that no app can
        // handle ends in ActivityNotFoundException, which is caught.
        website.setOnClickListener {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                // No app on the device can open this link; the tap does nothing.
            }
        }
    }
}
