/*
 * Runs one FavoriteSync pass on the fragment through runInLifecycle.
 */
package app.browse

import util.runInLifecycle

internal suspend fun FavoritesRefresh(fragment: BrowseFragment) {
  runInLifecycle(fragment) { FavoriteSync(fragment).invoke() }
}
