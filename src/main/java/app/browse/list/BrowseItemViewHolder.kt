/*
 * Holds direct references to every child view of one browse list row, looked up once by id when
 * the holder is built so binding code can set text, colours and visibility without repeated
 * lookups. Each field is read-only and fixed to the view passed in; a layout that lacks one of
 * these ids makes the matching lookup return null and fails when the non-null field is assigned.
 */
package app.browse.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView

class BrowseItemViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {
    /**
     * Kept so binding code can reach the row's context and set the whole row's content
     * description.
     */
    val rootView = view
    val storeNameText: TextView = view.findViewById(R.id.storeName)
    val itemNameText: TextView = view.findViewById(R.id.itemName)
    val priceText: TextView = view.findViewById(R.id.tvPrice)
    val oldPriceText: TextView = view.findViewById(R.id.tvOldPrice)
    val favoriteIcon: FavoriteIconView = view.findViewById(R.id.favIcon)
    val dynamicPricingImage: AppCompatImageView = view.findViewById(R.id.dynamicPricingImageView)
    /**
     * The dynamic pricing image and tag are toggled separately, so both are held here.
     */
    val dynamicPricingTag: ConstraintLayout = view.findViewById(R.id.dpTagItemList)
    val ratingIcon: ImageView = view.findViewById(R.id.ratingIcon)
    val ratingText: TextView = view.findViewById(R.id.itemRating)
    val distanceSeparator: View = view.findViewById(R.id.distanceSeparator)
    val spacer: View = view.findViewById(R.id.space)
    val stockText: TextView = view.findViewById(R.id.tvStockText)
    val stockLayout: LinearLayout = view.findViewById(R.id.stockLayout)
    val pickupTimesText: TextView = view.findViewById(R.id.tvPickupTimes)
    val distanceText: TextView = view.findViewById(R.id.distance)
    val newText: TextView = view.findViewById(R.id.tvNew)
    val storeCoverImage: ImageView = view.findViewById(R.id.ivStoreCoverImage)
    val gradientLayout: LinearLayout = view.findViewById(R.id.gradient)
    val storeLogoImage: ImageView = view.findViewById(R.id.ivStoreLogo)
}
