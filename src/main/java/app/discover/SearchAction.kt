/*
 * Runs one of several search-screen actions chosen by sixthCase: cases 0 and 3 reset the
 * fragment's results, and 1 opens the filters sheet with source Screen_Discover. Case 2 hides the
 * parent's search bar, and any other value builds the LoadingDialog that the fragment's lazy
 * loadingController holds.
 */
package app.discover

import android.os.Bundle
import com.app.tgtg.customview.SearchAndFilterView
import filters.sheet.FiltersBottomSheetFragment
import app.ui3.LoadingDialog

// One class for several actions of the search fragment; sixthCase selects which one runs.
class SearchAction(
    val fragment: SearchFragment,
    val sixthCase: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (sixthCase) {
            0 ->  fragment.run { resetList() }
            // Cases 1 and 2 cast parentFragment to DiscoverFragment, so they throw
            // ClassCastException unless the fragment is hosted inside one.
            1 -> (fragment.parentFragment as DiscoverFragment).run {
                FiltersBottomSheetFragment()
                    .apply {
                        arguments = Bundle()
                            .apply {
                                putString("source", "Screen_Discover")
                            }
                    }
                    .show(parentFragmentManager, "FiltersBottomSheetFragment")
            }
            2 -> (fragment.parentFragment as DiscoverFragment).run {
                isSearchVisible = false
                searchActive = false
                (binding!!.searchPlusFilterView as SearchAndFilterView).updateState(false, false)
            }
            3 -> fragment.run { resetList() }
            else -> LoadingDialog(fragment.requireContext())
        }
    }
}
