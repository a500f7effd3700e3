/*
 * Pages a RecyclerView of offers. onScrolled watches how close the user is to the end of the list
 * and calls onLoadMore, which launches itemsLoad in the view model's scope. For kind 0 the
 * listener also observes the view model's item list, error events and main flow: it clears or
 * extends the list's adapter and switches between the list and the error view. For kind 1 it only
 * records the page on the search fragment. Scrolling and loading share previousTotal, loading,
 * currentPage and lastPage. The fragment must be of the kind's type, or the casts throw.
 */
package app.widgets

import adapter.BaseItem
import adapter.BaseItemAdapter
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.coroutine.changeFavorite
import app.browse.coroutine.itemsLoad
import app.browse.list.ItemListItem
import app.discover.SearchFragment
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.extensions.observeEvent
import states.ApiError
import states.UiStateLoading
import utils.DimensionUtils

/**
 * The endless scrolling of the Browse tab's list of offers (kind 0, [BrowseListFragment]): once the list shows its
 * last rows, [onLoadMore] asks for the next page of offers around the search location with the applied filters
 * (app.browse.coroutine.itemsLoad), with a loading row in [footerAdapter] meanwhile. The offers of each page loaded
 * (and, on a short first page, those the backend added from beyond the search radius) become the list's rows; the
 * first page replaces them. A heart on a row changes the offer's favourite. A page that fails to load (no search
 * location, no connection) shows its error in the list's place (BrowseListFragment.showError), with a retry that
 * loads the list again; the next page loaded shows the list again.
 *
 * Kind 1 pages the Discover tab's search results ([SearchFragment]), which show the pages themselves.
 */
class BrowseListScrollListener(
    private val fragment: Fragment,
    private val footerAdapter: BaseItemAdapter,
    private val kind: Int,
) : RecyclerView.OnScrollListener() {

    /** The number of rows when the last page was asked for. */
    var previousTotal = 0

    /** Whether a page is being loaded (no other is asked for until the rows grow). */
    var loading = true

    /** The last page asked for; pages count from 1. */
    var currentPage = 1

    /** Whether the last page loaded was shorter than a full page: there is no next one to ask for. */
    private var lastPage = false

    /** The page load running; asking for page one again (a filter change as the list starts) replaces it. */
    private var job: Job? = null

    /** How close to the last row the next page is asked for. */
    private val visibleThreshold = 5

    /**
     * Valid only for kind 0; for kind 1 the fragment is a SearchFragment and this cast would
     * throw.
     */
    private val listFragment get() = fragment as BrowseListFragment

    /** The view model the pages load into. */
    private val browseViewModel get() = if (kind == 1) (fragment as SearchFragment).browseViewModel else listFragment.getBrowseViewModel()

    /**
     * Observers are registered at construction, so the listener must be built after the fragment's
     * view exists, since viewLifecycleOwner throws before that.
     */
    init {
        if (kind == 0) observeList()
    }

    private fun observeList() {
        val viewModel = listFragment.getBrowseViewModel()
        // The pages an earlier list view of the tab loaded stay in the view model: this one shows only those it loads.
        val earlier = viewModel.itemsLiveData.value.value to viewModel.mainFlow.value.value
        viewModel.itemsLiveData.value.observe(fragment.viewLifecycleOwner) { items ->
            if (items === earlier.first) return@observe
            // Removes the loading row that onLoadMore adds for pages after the first.
            footerAdapter.clear()
            // Only the first page clears the rows; later pages are appended after the existing
            // ones.
            if (currentPage == 1) listFragment.adapter().clear()
            fragment.view?.findViewById<View>(R.id.errorView)?.visibility = View.GONE
            fragment.view?.findViewById<View>(R.id.rvListItems)?.visibility = View.VISIBLE
            addRows(items as List<*>)
        }
        viewModel.stateEvents.observeEvent(fragment.viewLifecycleOwner) { error ->
            footerAdapter.clear()
            // A loading state is replaced by one whose retry refreshes the list; any other event
            // must be an ApiError, or the cast throws.
            BrowseListFragment.showError(listFragment,
                if (error is UiStateLoading) UiStateLoading { listFragment.refreshList() } else error as ApiError)
            fragment.view?.findViewById<View>(R.id.errorView)?.visibility = View.VISIBLE
        }
        // Rows from the main flow are appended whatever the page, and nothing is cleared first.
        viewModel.mainFlow.value.observe(fragment.viewLifecycleOwner) { items -> if (items !== earlier.second) addRows(items as List<*>) }
    }

    private fun addRows(items: List<*>) {
        val viewModel = listFragment.getBrowseViewModel()
        // Entries that are not an Item are dropped; each row's heart toggles that offer's
        // favourite through the view model.
        listFragment.adapter().itemAdapter.add(items.filterIsInstance<Item>().map { item ->
            ItemListItem(item) { viewModel.changeFavorite(item) }
        })
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val total = layoutManager.itemCount
        // A request stays pending until the adapter grows past the count seen last time; for
        // example, with previousTotal 20, a total of 35 ends the pending state and records 35.
        if (loading && total > previousTotal) {
            loading = false
            previousTotal = total
        }
        // For example, with total 30, 8 children on screen and first visible position 17: 30 − 8 =
        // 22 ≤ 17 + 5 = 22, so the next page is asked for.
        if (!loading && !lastPage && total - recyclerView.childCount <= layoutManager.findFirstVisibleItemPosition() + visibleThreshold) {
            // The page goes up before the call, so the first request from scrolling is page 2;
            // page 1 only comes from an explicit onLoadMore(1).
            currentPage++
            onLoadMore(currentPage)
            loading = true
        }
    }

    /** Loads [page] of the offers (page one again from the search location). */
    fun onLoadMore(page: Int) {
        currentPage = page
        // Kind 1 also stores the page on the SearchFragment.
        if (kind == 1) (fragment as SearchFragment).page = page
        // Only pages after the first get a loading row at the end of the list; page 1 shows none.
        if (page > 1) footerAdapter.itemAdapter.add(listOf(LoadingRow()))
        val viewModel = browseViewModel
        // Only a page-1 request cancels the running job; a later page keeps any load still
        // running, and job then refers to the newest one.
        if (page == 1) job?.cancel()
        job = viewModel.viewModelScope.launch {
            // The search radius comes from DimensionUtils, converted to Double.
            itemsLoad(this, viewModel, DimensionUtils.getSearchRadius().toDouble(), page)
            // Set after itemsLoad returns by comparing the item list's size with pageNumber; for
            // example, 12 items against 20 sets lastPage, and onScrolled then asks for no further
            // pages.
            lastPage = ((viewModel.itemsLiveData.value.value as? List<*>)?.size ?: 0) < viewModel.pageNumber
        }
    }

    /** The row the list shows at its end while its next page loads. */
    private class LoadingRow : BaseItem() {
        override fun getLayout(): Int = R.layout.list_loading_item

        override fun getType(): Int = R.id.browse_list_loading_item

        /**
         * The holder binds nothing; the list_loading_item layout shows the loading state by
         * itself.
         */
        override fun createViewHolder(view: View): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(view) {}
    }
}
