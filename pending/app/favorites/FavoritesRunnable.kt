/*
 * Kind 0 calls e() on the heart animation view if there is one; any other kind advances the view
 * model's page counter and loads a page.
 */
package app.favorites

class FavoritesRunnable(
    val fragment: FavoritesFragment,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                fragment.heartAnimationView?.e()
            }

            else -> {
                val page = fragment.getViewModel().page
                if (page > fragment.getViewModel().prefetchDistance) {
                    fragment.getViewModel().isLoadingMore = true
                }
                fragment.getViewModel().page = page + 1
                // loadPage gets the value read before the increment: page 3 loads 3 and leaves the
                // counter at 4.
                fragment.loadPage(page)
            }
        }
    }
}
