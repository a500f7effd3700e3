/*
 * Inflates the empty-favourites layout into itself, sets that layout's container as itemContainer,
 * then applies the base class's width fitting.
 */
package app.discover3

import android.content.Context
import com.app.tgtg.R

class DiscoverEmptyFavoriteView(context: Context) : BaseItemView(context, null, 0) {

    init {
        inflate(context, R.layout.discover_empty_favorite_view, this)
        itemContainer = findViewById(R.id.clContainer)
        super.fitContainerWidth()
    }
}
