/*
 * Walks each row of the browse list adapter once, setting each item's favorite flag from the view
 * model's favorite ids and notifying only rows whose flag changed.
 */
package app.browse

import app.widgets.BrowseListFragment
import items.ItemListItem
import list.BaseItem

/** Syncs the favorite flag of the browse list's items with the current favorite ids and notifies the changed rows */
internal class FavoriteSync(private val fragment: BrowseFragment) : Function0<Unit> {
  override fun invoke() {
    if (fragment.viewPagerAdapter.getFragment(0) != null) {
      // Uses pager index 0 when it holds a BrowseListFragment, otherwise index 1.
      val adapterFragment =
          fragment.viewPagerAdapter.getFragment(
              if (fragment.viewPagerAdapter.getFragment(0) !is BrowseListFragment) 1
              else 0
          ) as
              BrowseListFragment
      // Requires favoriteIds to already hold a value.
      val favoriteItemIds: List<String> = fragment.browseViewModel.favoriteIds.value!!
      val listAdapter = adapterFragment.adapter
      var i = 0
      val l = listAdapter.itemCount
      while (i < l) {
        val listItem = listAdapter.getItem(i) as Any as BaseItem
        if (listItem is ItemListItem) {
          val item = (listItem as ItemListItem).item
          if (item != null) {
            val favorite = item.information.itemId in favoriteItemIds
            // Notifying only changed rows avoids rebinding unchanged ones.
            if (item.favorite != favorite) {
              item.favorite = favorite
              listAdapter.notifyItemChanged(i)
            }
          }
        }
        i++
      }
    }
  }
}
