/*
 * Builds a row of badges from the offer's ratings at every bind: first the average with its count,
 * then one badge for each praised reason.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.listeners.BaseModuleView
import app.ui3.BadgeView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import ld.ReasonOption
import java.util.Locale

/**
 * The offer's badges (app.ui3.BadgeView): its average rating with how many ratings it has, then what its ratings
 * praise most; hidden while it has no ratings.
 */
class ItemRatingModuleView(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun bind(item: Item) {
        this.item = item
        // Clearing first lets a rebind replace the badges instead of adding a second set.
        removeAllViews()
        val rating = item.information.averageOverallRating
        if (rating == null || rating.ratingCount == 0) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // The rating shows one decimal in the device locale, so 4.26 appears as 4.3, or as 4,3
        // where the comma is the decimal sign; the count chooses the plural form of
        // item_view_rating_count.
        addView(BadgeView(context, String.format(Locale.getDefault(), "%.1f", rating.rating),
            resources.getQuantityString(R.plurals.item_view_rating_count, rating.ratingCount, rating.ratingCount), 0))
        // Positions start at 1, after the rating badge at 0; each reason's name must be a
        // ReasonOption constant, because valueOf throws otherwise.
        item.information.positiveRatingReasons.forEachIndexed { index, reason ->
            addView(BadgeView(context, R.drawable.item_badge_praised, context.getString(ReasonOption.valueOf(reason.name).label), index + 1))
        }
    }
}
