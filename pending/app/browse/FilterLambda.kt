/*
 * Handles three BrowseFragment UI callbacks chosen by variant: search text changes, clearing
 * search from the filter box, and refresh events.
 */
package app.browse

import android.view.View
import com.app.tgtg.customview.SearchAndFilterView
import uievents.ValueHolder

internal class FilterLambda(private val `$variant`: Int, private val fragment: BrowseFragment) :
    Function1<Any?, Unit> {
  override fun invoke(p0: Any?) {
    when (`$variant`) {
      0 -> {
        val searchText = p0 as String
        // Saves and refreshes only when the search box differs from the stored search text, so
        // unchanged text does nothing.
        if ((fragment.binding!!.extraView3 as SearchAndFilterView)
          .searchBox.text.toString() != fragment.searchFilter.searchText) {
          fragment.searchFilter.searchText = searchText
          fragment.filtersViewModel.saveFilter(fragment.searchFilter)
          fragment.refreshCurrentPage()
        }
      }
      1 -> {
        val filterBox = p0 as View
        (fragment.binding!!.extraView3 as SearchAndFilterView).setExpanded(false, false)
        fragment.filtersViewModel.clearSearch()
        fragment.resetCurrentPage()
        filterBox.setActivated(fragment.isFilterActive())
      }
      else -> {
        (p0 as ValueHolder<*>?)?.getValueIfNotHandled()?.let {
          // Reached only when both the holder and its getValueIfNotHandled result are non-null.
          fragment.refreshCurrentPage()
        }
      }
    }
  }
}
