/*
 * Dispatches one of three BrowseFragment actions by variant: 0 opens the filters sheet tagged with
 * the current page as source, 1 refreshes the visible list and its sort title, and any other value
 * opens the drawer.
 */
package app.browse

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.binding.BottomTotalBinding
import app.widgets.BrowseListFragment
import filters.sheet.FiltersBottomSheetFragment

internal class ActionLambda(private val `$variant`: Int, private val fragment: BrowseFragment) :
    Function0<Unit> {
  fun performAction() {
    when (`$variant`) {
      0 -> {
        val filtersBottomSheetFragment: FiltersBottomSheetFragment = FiltersBottomSheetFragment()
        val bundle: Bundle = Bundle()
        // startPage 0 tags the sheet as list and 1 as map; any other page leaves the bundle
        // without a source.
        if (fragment.startPage == 0) {
          bundle.putString("source", "Screen_List")
        } else if (fragment.startPage == 1) {
          bundle.putString("source", "Screen_Map")
        }
        filtersBottomSheetFragment.setArguments(bundle)
        filtersBottomSheetFragment.show(fragment.getParentFragmentManager(),
            "FiltersBottomSheetFragment")
      }
      1 -> {
        // The pager's current item index picks the adapter fragment; only a list page is refreshed
        // and given the sort filter's title.
        val currentFragment =
          fragment.viewPagerAdapter.getFragment((fragment.binding!!.rootView as ViewPager2).getCurrentItem())
        if (currentFragment is BrowseListFragment) {
          (currentFragment as BrowseListFragment).refreshList()
          (fragment.binding!!.extraView6 as BottomTotalBinding).totalText.setText(fragment
            .getString(fragment.filtersViewModel.filtersRepository.currentFilter.sortFilterState.titleRes))
        }
      }
      else -> {
        fragment.mainActivity.openDrawer()
      }
    }
  }

  override fun invoke() {
    performAction()
  }
}
