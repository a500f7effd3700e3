/*
 * Shows browse results as a paged list that can be refreshed by swiping, with item rows and footer
 * rows joined in a ConcatAdapter. onActivityCreated wires the view-model observers and the scroll
 * listener that loads pages, then loads the first page. Filter changes, swipe-to-refresh, the
 * first resume after the view model is initialized, and the initial setup all reset the list
 * through refreshList. Impressions are reported when new items arrive and on resume, and every
 * resume tracks a screen view with the current filters.
 */
package app.widgets

import android.os.Bundle
import app.navigation.FavoritesHelper
import com.app.tgtg.model.remote.item.response.Item
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import adapter.BaseItemAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import tracking.ContextType as DisplayMode
import app.binding.BrowseListBinding
import app.browse.list.ItemListItem
import app.extensions.observeEvent
import app.handlers.ItemClickHandler
import app.injection.InjectableFragment
import states.ApiError
import app.timer.CountdownTimer
import impressions.ImpressionHelper
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.filter.filtersRepository
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BrowseListFragment : InjectableFragment(4) {

    private var binding: BrowseListBinding? = null

    @get:JvmName("browseViewModelDelegate")
    private val browseViewModel: BrowseViewModel by activityViewModels()
    private val filtersViewModel: FiltersViewModel by activityViewModels()
    private val crashlytics by lazy { FirebaseCrashlytics.getInstance() }

    private var scrollListener: BrowseListScrollListener? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Created in onActivityCreated. refreshList and the no-more observer read it, so calling
     * refreshList before then throws for an uninitialized lateinit.
     */
    private lateinit var footerAdapter: BaseItemAdapter

    private var page: Int = 1

    /**
     * Lazy, so refreshInterval, which is declared further down, already holds 60 000 ms when
     * onDetach first reads the timer.
     */
    private val refreshTimer: CountdownTimer by lazy { CountdownTimer(refreshInterval) }

    private val displayMode = DisplayMode.LIST
    @Inject
    lateinit var impressionHelper: ImpressionHelper
    private var pendingImpressions: Boolean = true

    private val adapter = BaseItemAdapter()

    /** The list's rows ([adapter]), which its paging listener fills. */
    fun adapter(): BaseItemAdapter = adapter
    private val refreshInterval = TimeUnit.SECONDS.toMillis(60)
    private var lastRefreshTime: Long = System.currentTimeMillis()

    /**
     * Force refresh the list
     */
    fun refreshList() {
        // Scrolls to the top, empties both adapters and rewinds the scroll listener to page 1 with
        // no previous total before asking it to load page 1, so the first page is fetched as if
        // the list were new. A missing listener is only logged to Crashlytics, and nothing is
        // loaded.
        binding?.rvListItems?.scrollToPosition(CONSTANT_ZERO)
        footerAdapter.clear()
        adapter.clear()
        scrollListener?.apply {
            previousTotal = 0
            loading = true
            currentPage = 1
            onLoadMore(1)
        } ?: run {
            crashlytics.log("Orderlist onScrollListener was null")
        }

    }

    fun trackScreenView() {
        // Reads the filters from the repository at call time, so each resume reports the filters
        // active at that moment.
        val filters = filtersViewModel.filtersRepository.currentFilters

        getBrowseViewModel().trackEvent(
            AnalyticsEvent.SCREEN_LIST,
            mapOf(
                AnalyticsParam.HAS_SEARCH to filters.hasSearch(),
                AnalyticsParam.HAS_TIME_FILTER to filters.timeFilter.hasUserTimeFilter(),
                AnalyticsParam.SELECTED_CATEGORY to filters.category,
                AnalyticsParam.HIDE_SOLD_OUT to filters.hideSoldOut,
                AnalyticsParam.SELECTED_DIET_TYPE to filters.dietType
            )
        )
    }

    fun trackImpressions() {

        // Rows that are not ItemListItem map to null, so the list keeps one entry per adapter
        // position. The completion callback clears pendingImpressions. The view must exist because
        // of binding!!.
        impressionHelper.trackImpressions(
            adapter.getAdapterItems().map { (it as? ItemListItem)?.item },
            null,
            binding!!.rvListItems.layoutManager as LinearLayoutManager,
            displayMode
        ) {
            pendingImpressions = false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (binding!!.rvListItems.itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
            false

        val waitObserver = Observer<Boolean> { isWaiting ->
            binding?.swipeRefreshLayout?.isRefreshing = isWaiting
        }

        val noMoreObserver = Observer<Boolean> { noMore ->
            if (noMore) footerAdapter.clear()
        }

        with(browseViewModel) {

            isRefreshing.observe(viewLifecycleOwner, waitObserver)
            isLoading.observe(viewLifecycleOwner, noMoreObserver)

            // Each filter event resets and reloads the list. Each new-items event reports
            // impressions for the rows now in the adapter.
            filtersLiveData.observeEvent(viewLifecycleOwner) { refreshList() }
            itemsLiveData.observeEvent(viewLifecycleOwner) { trackImpressions() }
        }

        layoutManager = object : LinearLayoutManager(context) {}

        binding!!.rvListItems.layoutManager = layoutManager

        footerAdapter = BaseItemAdapter()
        val listAdapter by lazy { ConcatAdapter(adapter, footerAdapter) }

        adapter.setHasStableIds(true)

        scrollListener = BrowseListScrollListener(this, footerAdapter, 0)
        binding!!.swipeRefreshLayout.setOnRefreshListener {
            // The indicator is switched off at once. The isRefreshing observer turns it back on
            // while the view model refreshes.
            binding!!.swipeRefreshLayout.isRefreshing = false
            refreshList()
        }
        adapter.onItemClick = ItemClickHandler { item, id ->
            openItem((item as ItemListItem).item ?: return@ItemClickHandler)
        }

        with(binding!!.rvListItems) {
            addOnScrollListener(scrollListener!!)
            layoutManager = this.layoutManager
            adapter = listAdapter
        }

        // Runs last because refreshList needs footerAdapter and the scroll listener, which are set
        // above.
        refreshList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BrowseListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The long-lived adapter leaves the old concat adapter so it can be attached again later.
        (binding?.rvListItems?.adapter as? ConcatAdapter)?.removeAdapter(adapter)
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        if (refreshTimer.isRunning) refreshTimer.stopTimer()
    }

    override fun onResume() {
        // Drops impressions queued earlier. It then reports at once if a row is visible
        // (findFirstVisibleItemPosition returns -1 when none is); otherwise it marks impressions
        // as pending.
        impressionHelper.pendingImpressions.clear()
        val layoutManager = (this@BrowseListFragment.binding!!.rvListItems.layoutManager as LinearLayoutManager)
        if (layoutManager.findFirstVisibleItemPosition() > -1) {
            trackImpressions()
        } else {
            pendingImpressions = true
        }
        super.onResume()
        trackScreenView()
        // isInitialized acts as a one-shot flag. The first resume after it is set reloads the list
        // and clears the flag, so later resumes keep the current list.
        if (browseViewModel.isInitialized) {
            refreshList()
            browseViewModel.isInitialized = false
        }
    }
    fun getBrowseViewModel() = browseViewModel

    /** Opens [item]'s screen. */
    private fun openItem(item: Item) {
        FavoritesHelper.startItemActivity(
            "com.app.tgtg.activities.itemview.ItemViewActivity", requireActivity(), item.information.itemId, null,
            "BROWSE", "List", "Screen_List", "LIST"
        )
    }

    companion object {
        const val CONSTANT_ZERO = 0

        @JvmStatic
        fun showError(fragment: BrowseListFragment, error: ApiError) {
            // Replaces the list with the error view. The fragment's view must exist because of
            // binding!!.
            with(fragment.binding!!) {
                errorView.showError(error)
                rvListItems.visibility = View.GONE
            }
        }
    }
}
