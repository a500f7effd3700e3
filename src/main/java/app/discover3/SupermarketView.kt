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

/**
 * Row card for one store; the content is reset from scratch each time item is assigned.
 */
class SupermarketView(context: Context) : LinearLayout(context) {
    private val binding: MultiLayoutBinding
    var item: StoreInformation? = null
        set(value) {
            field = value
            // Smart-casts to non-null, so assigning null stores it and then throws instead of
            // clearing the card.
            value as StoreInformation

            with(binding) {
                with(item7 as TextView) {
                    if(value.storeName.isNullOrEmpty()){
                        visibility = View.GONE
                    }else{
                        text = value.storeName
                        visibility = View.VISIBLE
                    }
                }
                with(item2 as TextView) {
                    if(value.branch.isNullOrEmpty()){
                        visibility = View.GONE
                    }else{
                        text = value.branch
                        visibility = View.VISIBLE
                    }
                }
                // An empty URL clears the image to transparent, otherwise a recycled card would
                // keep the previous store's picture.
                if(value.coverImage.currentUrl.isNullOrEmpty()){
                    (item6 as ImageView).setImageResource(android.R.color.transparent)
                }
                else{
                    (FragmentComponentManager.findActivity(context) as Activity).loadImage(value.coverImage.currentUrl, item6 as ImageView)
                }
                if(value.logoPicture.currentUrl.isNullOrEmpty()){
                    (item5 as ImageView).setImageResource(android.R.color.transparent)
                }
                else{
                    (FragmentComponentManager.findActivity(context) as Activity).loadLogo(value.logoPicture.currentUrl, item5 as ImageView)
                }

                (item4 as TextView).text = value.distance.formatDistanceForUI()
                // The whole card is read as one unit; the "..." separators add pauses between
                // name, branch and distance. A null branch becomes empty text, while a null store
                // name is spoken as "null".
                (binding.item1 as CardView).contentDescription = "${value.storeName}... " +
                    "${value.branch ?: ""}... ${value.distance.formatDistanceForUI()}... "
            }
        }

    init {
        // Inflated without attaching so the root can be bound first and then added as the single
        // child.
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
