/*
 * Handles search callbacks chosen by fourthCase: case 0 stores impression events, 1 adds results
 * behind a max-distance suggestion row, and 2 shows or hides the loading dialog. Case 3 hides the
 * discover message bar, and any other case shows an ApiError through SearchFragment.showError.
 */
package app.discover

import com.app.tgtg.R
import com.app.tgtg.customview.MessageBarView
import analytics.ImpressionEvent
import bravenor.support.MaxDistanceItem
import app.ui3.LoadingDialog
import app.config.CoroutineScopeFactory as UnitSettings
import adapter.BaseItem
import com.app.tgtg.model.remote.item.response.Item
import app.browse.list.ItemListItem
import app.browse.coroutine.changeFavorite
import states.ApiError
import states.UiStateLoading
import java.util.ArrayList

// One class for several callbacks of the search fragment; fourthCase selects which one runs.
class SearchObserver(
    val fragment: SearchFragment,
    val fourthCase: Int
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (fourthCase) {
            0 -> {
                val event = it as ImpressionEvent
                fragment.browseViewModel.impressionTracker.add(event)
            }
            1 -> {
                // Each Item becomes an ItemListItem whose favourite action calls changeFavorite on
                // the view model; a null list throws at the !! below.
                val items = (it as ArrayList<Item>?)?.map { item -> ItemListItem(item) { fragment.browseViewModel.changeFavorite(item) } }
                // An empty page adds nothing; otherwise one MaxDistanceItem row is added before
                // the page's rows.
                if (items!!.isNotEmpty()) {
                    fragment.searchAdapter.apply {
                        itemAdapter.add(listOf(
                            MaxDistanceItem(
                                if (UnitSettings.useMiles) {
                                    val value = 20
                                    String.format(
                                        fragment.getString(R.string.discover_search_max_distance_suggestions_mi),
                                        value
                                    )
                                } else {
                                    val value = 30
                                    String.format(
                                        fragment.getString(R.string.discover_search_max_distance_suggestions_km),
                                        value
                                    )
                                }
                            )
                        ))
                    }
                    fragment.searchAdapter.itemAdapter.add(items)
                }
            }
            2 -> {
                // The dialog shows only when loading is true, the fragment is visible and the
                // listener is on page 1; for example, loading page 2 hides it, and a false flag
                // always hides it.
                if (it as Boolean && fragment.isVisible) {
                    // The loading dialog is only shown while the first page is loading.
                    if (fragment.endlessScrollListener?.currentPage == 1) {
                        (fragment.loadingController.value as LoadingDialog).show(fragment._binding!!.constraintLayout)
                    } else {
                        (fragment.loadingController.value as LoadingDialog).hide()
                    }
                } else {
                    (fragment.loadingController.value as LoadingDialog).hide()
                }
            }
            3 -> {
                // Only a true value hides the bar; the filters observer always passes true, and a
                // null bar from findViewById is skipped.
                if (it as Boolean) {
                    ((fragment.requireParentFragment() as DiscoverFragment)
                        .requireActivity()
                        .findViewById<MessageBarView>(R.id.discoverMessageBar))
                        ?.hide()
                }
            }
            else -> {
                (it as ApiError).let { error ->
                    if (error is UiStateLoading) {
                        // A loading state is rebuilt with SearchAction case 3, which calls
                        // resetList, before it goes to showError; any other error is shown as it
                        // is.
                        SearchFragment.showError(fragment, UiStateLoading(SearchAction(fragment, 3)))
                    } else {
                        SearchFragment.showError(fragment, error)
                    }
                }
            }
        }
    }
}
