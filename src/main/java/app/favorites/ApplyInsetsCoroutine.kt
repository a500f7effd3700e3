/*
 * Sets the bottom bar's top padding to insets.top. It sets the bottom padding of both the list and
 * the empty-state view to the bottom-navigation height plus insets.bottom. It does nothing once
 * the binding is null.
 */
package app.favorites

import androidx.fragment.app.FragmentActivity
import app.ui.BottomInsets
import com.app.tgtg.activities.main.MainActivity

internal fun applyInsets(
    insets: BottomInsets,
    fragment: FavoritesFragment,
    activity: FragmentActivity
) {
    fragment.binding?.apply {
        bottomBar.setPadding(bottomBar.paddingLeft, insets.top, bottomBar.paddingRight, bottomBar.paddingBottom)
        favoritesRv.setPadding(
            favoritesRv.paddingLeft,
            favoritesRv.paddingTop,
            favoritesRv.paddingRight,
            (activity as MainActivity).getBottomNavigationHeight(true) + insets.bottom
        )
        emptyFavoriteContent.emptyFavoriteContent.setPadding(
            emptyFavoriteContent.emptyFavoriteContent.paddingLeft,
            emptyFavoriteContent.emptyFavoriteContent.paddingTop,
            emptyFavoriteContent.emptyFavoriteContent.paddingRight,
            (activity).getBottomNavigationHeight(true) + insets.bottom
        )
    }
}
