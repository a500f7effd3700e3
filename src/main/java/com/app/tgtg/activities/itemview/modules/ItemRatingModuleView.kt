package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.listeners.BaseModuleView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import java.util.Locale

/** The offer's average rating and how many ratings it has; hidden while it has none. */
class ItemRatingModuleView(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {

    private val text: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.item_view_rating_module, this, true)
        text = findViewById(R.id.tvRating)
    }

    fun bind(item: Item) {
        this.item = item
        val rating = item.information.averageOverallRating
        if (rating == null || rating.ratingCount == 0) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        text.text = context.getString(R.string.item_view_rating, String.format(Locale.getDefault(), "%.1f", rating.rating), rating.ratingCount)
    }
}
