/*
 * Shows a heart icon over a background view, picking a full or empty heart drawable and a second
 * set of drawables with the background hidden when the capped flag is set. The layout is inflated
 * once in init and its binding is kept, and both setIsFavoriteState and the extension below route
 * into updateFavoriteState.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.app.tgtg.R
import app.binding.FavoriteIconViewBinding
import app.ui3.IconVisibilityRunnable
import utils.DimensionUtils

class FavoriteIconView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    var binding: FavoriteIconViewBinding

    init {
        // Inflate layout, attach as a child, and then populate `binding` instance.
        binding = FavoriteIconViewBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.favorite_icon_view, this, false)
                .also { addView(it) }
        )
    }

    /** Shows the heart full or empty, as [isFavorite] says (the card's favourite changed elsewhere). */
    fun setIsFavoriteState(isFavorite: Boolean) = updateFavoriteState(isFavorite, false, false)

    /**
     * Sets the background's visibility first, then the icon. A favourite with handleClick and an
     * Activity found from context posts IconVisibilityRunnable to the UI thread instead of setting
     * the drawable here, and every other case sets the drawable directly. For example,
     * isFavorite=false with isCapped=true hides the background and shows the inactive _80 heart.
     */
    fun updateFavoriteState(isFavorite: Boolean, handleClick: Boolean, isCapped: Boolean) {
        val iconBackground = binding.iconBackground
        iconBackground.visibility = if (isCapped) GONE else VISIBLE

        val icon = binding.icon

        if (isFavorite) {
            if (handleClick && DimensionUtils.findActivity(context) != null) {
                DimensionUtils.findActivity(context)?.runOnUiThread(
                    IconVisibilityRunnable(
                        icon,
                        isCapped
                    )
                )
            } else {
                // This branch is also taken when handleClick is set but no Activity can be found
                // from context.
                icon.setBackgroundResource(
                    if (isCapped) R.drawable.system_icon_heart_active_neutral_80 else R.drawable.system_icon_heart_active_neutral_10
                )
            }
        } else {
            icon.setBackgroundResource(
                if (isCapped) R.drawable.system_icon_heart_inactive_neutral_80 else R.drawable.system_icon_heart_inactive_neutral_10
            )
        }
    }
}

/** The favourites list's names (app.favorites.ItemViewHolder) for the flags: [animate] is handleClick, [reverse] isCapped. */
fun FavoriteIconView.updateFavoriteState(isFavorite: Boolean, animate: Boolean, reverse: Boolean) =
    updateFavoriteState(isFavorite, handleClick = animate, isCapped = reverse)
