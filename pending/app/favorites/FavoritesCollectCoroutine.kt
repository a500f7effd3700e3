/*
 * Runs an AnalyticsAction built from the fragment through its repeatWithLifecycle.
 */
package app.favorites

import utils.repeatWithLifecycle

internal suspend fun collectFavorites(fragment: FavoritesFragment) {
    fragment.repeatWithLifecycle(AnalyticsAction(fragment))
}
