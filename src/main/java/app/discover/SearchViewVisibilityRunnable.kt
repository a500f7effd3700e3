/*
 * Changes the discover fragment's search UI according to actionId. Id 0 swaps a new SearchFragment
 * into the bottom container and updates the search-and-filter view. Id 1 shows that container only
 * when visible is true, and any other id hides it only when visible is false.
 */
package app.discover

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.customview.SearchAndFilterView

public class SearchViewVisibilityRunnable(private val visible : Boolean, private val fragment : DiscoverFragment, private val actionId : Int) : Runnable {

    /**
     * This secondary constructor defaults actionId to 0, the fragment-swap branch.
     */
    constructor(fragment : DiscoverFragment, visible : Boolean) : this(visible, fragment, 0)

    override fun run() {
        when(actionId) {
            0 -> {
                // This branch requires a live binding and throws if it is null, while the other
                // branches skip silently through safe calls.
                val binding = fragment.binding!!
                binding.recyclerView.adapter = null
                val fm = fragment.childFragmentManager
                val ft = fm.beginTransaction()
                val searchFragment = SearchFragment()
                ft.replace(R.id.searchBottomView, searchFragment, "FRAGMENT_SEARCH")
                ft.commit()
                fragment.isMapVisible = true
                val b = fragment.binding!!
                val view = b.searchPlusFilterView as SearchAndFilterView
                view.setVisibleState(visible, false)
            }
            1 -> {
                if (visible) {
                    fragment.binding?.searchBottomView?.visibility = View.VISIBLE
                }
            }
            else -> {
                if (!visible) {
                    fragment.binding?.searchBottomView?.visibility = View.GONE
                }
            }
        }
    }
}
