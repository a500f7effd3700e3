/*
 * List row that shows one store: cover image, logo, name, branch and distance, plus a spoken
 * description of the row. Binding goes through a StoreViewHolder and does nothing when the store
 * information is null.
 */
package bravenor.support

import adapter.BaseItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.R.id as ViewIds
import com.app.tgtg.model.remote.item.StoreInformation
import pricing.PriceFormatter
import utils.DimensionUtils

class StoreListItem(storeInformation: StoreInformation?) : BaseItem() {

    override fun getLayoutId(): Int {
        return R.layout.supermarket_list_item_view
    }

    override fun getType(): Int {
        return ViewIds.browse_supermarket_list_item
    }

    /**
     * Nullable; with null, bind leaves a recycled row showing what it held before.
     */
    val storeInformation: StoreInformation? = storeInformation


    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val holder = viewHolder as StoreViewHolder
        super.bindViewHolder(holder, payloads)
        val storeInformation: StoreInformation? = storeInformation

        if (storeInformation != null) {
            val coverUrl: String? = storeInformation.coverImage.getCurrentUrl()
            val coverImage = holder.coverImage
            // The image view is cleared first, then the cover URL, which may be null, is handed to
            // the loader.
            DimensionUtils.clearImage(coverImage)
            DimensionUtils.loadCoverImage(coverUrl, coverImage)

            val logoUrl: String? = storeInformation.logoPicture.getCurrentUrl()
            val logo = holder.logo
            DimensionUtils.clearImage(logo)
            DimensionUtils.loadLogoImage(logoUrl, logo);

            val storeName = storeInformation.storeName
            // Visibility is set on both paths because a recycled holder may have been hidden by an
            // earlier store.
            if (DimensionUtils.isBlankText(storeName)) {
                holder.storeName.visibility = View.GONE
            } else {
                holder.storeName.setText(storeName)
                holder.storeName.visibility = View.VISIBLE
            }

            val branch = storeInformation.branch
            if (DimensionUtils.isBlankText(branch)) {
                holder.branchName.visibility = View.GONE
            } else {
                holder.branchName.setText(branch)
                holder.branchName.visibility = View.VISIBLE
            }

            holder.distance.text = PriceFormatter.formatDistance(storeInformation.distance)

            // Joins name, branch and distance with "... "; for example, name Bakery, branch North
            // and formatted distance D give "Bakery... North... D... ".
            holder.view.contentDescription =
                storeInformation.storeName + "... " + storeInformation.branch + "... " + PriceFormatter.formatDistance(
                    storeInformation.distance
                ) + "... "
        }
    }

    override fun createViewHolder(v: View): RecyclerView.ViewHolder {
        return StoreViewHolder(v)
    }
}
