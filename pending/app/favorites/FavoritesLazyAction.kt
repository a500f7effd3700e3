/*
 * By kind: 0 returns a new LoadingDialog on the fragment's context; any other kind shows the
 * fragment's content, reloads its first page and returns Unit.
 */
package app.favorites

import app.ui3.LoadingDialog

class FavoritesLazyAction(
    val fragment: FavoritesFragment,
    val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> LoadingDialog(fragment.requireContext())

            else -> {
                fragment.showContent()
                fragment.reloadFirstPage()
                Unit
            }
        }
    }
}
