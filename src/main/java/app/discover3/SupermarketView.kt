/*
 * A LinearLayout that inflates the supermarket card layout into itself and fills it in whenever
 * item is set. The setter hides empty name and branch labels. It either loads the cover and logo
 * images through the hosting Activity or clears them to transparent. It also writes the distance
 * and an accessibility description. The private extension properties at the end give names to
 * MultiLayoutBinding's generic slots.
 */
package app.discover3

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.MultiLayoutBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import dagger.hilt.android.internal.managers.FragmentComponentManager
import extensions.loadImage
import extensions.loadLogo
import formatting.formatDistanceForUI

class SupermarketView(context: Context) : LinearLayout(context) {
    /**
     * Assigned in init, before any caller can reach the item setter.
     */
    private val binding: MultiLayoutBinding
    var item: StoreInformation? = null
        set(value) {
            field = value
            // The field is stored first, then this cast throws on null, so item should only be
            // given a non-null store.
            value as StoreInformation

            with(binding) {
                with(storeName) {
                    if(value.storeName.isNullOrEmpty()){
                        visibility = View.GONE
                    }else{
                        text = value.storeName
                        visibility = View.VISIBLE
                    }
                }
                with(branchName) {
                    if(value.branch.isNullOrEmpty()){
                        visibility = View.GONE
                    }else{
                        text = value.branch
                        visibility = View.VISIBLE
                    }
                }
                // The image loaders are called on the Activity found from the view's context; an
                // empty URL instead clears the image to transparent.
                if(value.coverImage.currentUrl.isNullOrEmpty()){
                    storeCoverImage.setImageResource(android.R.color.transparent)
                }
                else{
                    (FragmentComponentManager.findActivity(context) as Activity).loadImage(value.coverImage.currentUrl, storeCoverImage)
                }
                if(value.logoPicture.currentUrl.isNullOrEmpty()){
                    ivStoreLogo.setImageResource(android.R.color.transparent)
                }
                else{
                    (FragmentComponentManager.findActivity(context) as Activity).loadLogo(value.logoPicture.currentUrl, ivStoreLogo)
                }

                this.distance.text = value.distance.formatDistanceForUI()
                // Joins name, branch and distance into the card's content description, using empty
                // text for the branch when it is null.
                binding.supermarketContainer.contentDescription = "${value.storeName}... " +
                    "${value.branch ?: ""}... ${value.distance.formatDistanceForUI()}... "
            }
        }

    /**
     * Inflating with attachToRoot false and then calling addView places the layout's root inside
     * this LinearLayout; bind then resolves its children.
     */
    init {
        val v =
            LayoutInflater.from(context).inflate(
                R.layout.discover_supermarket_view,
                this,
                false
            )
        addView(v)
        binding = MultiLayoutBinding.bind(v)
    }
}

// The card's views (R.layout.discover_supermarket_view) in MultiLayoutBinding's slots, as bind fills them.
private val MultiLayoutBinding.supermarketContainer: CardView get() = item1 as CardView
private val MultiLayoutBinding.branchName: TextView get() = item2 as TextView
private val MultiLayoutBinding.distance: TextView get() = item4 as TextView
private val MultiLayoutBinding.ivStoreLogo: ImageView get() = item5 as ImageView
private val MultiLayoutBinding.storeCoverImage: ImageView get() = item6 as ImageView
private val MultiLayoutBinding.storeName: TextView get() = item7 as TextView
