/*
 * Shows search results as a paged list: onCreateView inflates the layout and checks each required
 * child into a MultiLayoutBinding. onViewCreated wires click handlers, observers on the
 * activity-wide BrowseViewModel, and a RecyclerView over a ConcatAdapter of results plus footer.
 * Observed data goes to SearchObserver, DispatchLambda and StateFlagObserver, which add rows,
 * drive the loading dialog and show errors through the companion helpers. resetList restarts
 * paging at page 1; the binding exists only between onCreateView and onDestroyView, while both
 * adapters outlive it.
 */
package app.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.injection.InjectableFragment
import adapter.BaseItemAdapter
import androidx.recyclerview.widget.ConcatAdapter
import com.app.tgtg.activities.main.fragments.discover.`FragmentSearch$initRecyclerView$1`
import kotlin.jvm.internal.Ref
import app.resources.ResourceUtils
import app.binding.MultiLayoutBinding
import callbacks.SearchClickCallback
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.filter.filtersRepository
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.customview.GenericErrorView
import app.extensions.observeEvent
import tracking.ContextType as ScreenType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import listeners.ClickListenerAdapter
import app.browse.list.ItemListItem
import observers.StateFlagObserver
import app.widgets.BrowseListScrollListener
import states.ApiError
import impressions.ImpressionHelper

class SearchFragment:
    InjectableFragment(5),
    CoroutineScope
{

    // Set in onCreateView and cleared in onDestroyView; every !! on it, including in resetList and
    // the companion helpers, throws NullPointerException outside that window.
    var _binding: MultiLayoutBinding? = null
    // Built once per fragment instance, so it outlives view recreation; onDestroyView detaches it
    // from the old ConcatAdapter before a new one wraps it.
    val searchAdapter = BaseItemAdapter()
    // Assigned in onViewCreated before resetList runs; reading it earlier would throw
    // UninitializedPropertyAccessException.
    lateinit var footerAdapter: BaseItemAdapter
    // Null until onViewCreated; while null, resetList skips the paging reset and no scroll
    // listener is attached.
    var endlessScrollListener: BrowseListScrollListener? = null
    var isFirstLoad = true
    var layoutManager: `FragmentSearch$initRecyclerView$1`? = null
    val listType = ScreenType.SEARCH_LIST
    // SearchAction case 4 creates the LoadingDialog on the first read of value and calls
    // requireContext, so that first read must happen while the fragment is attached.
    val loadingController = lazy(SearchAction(this, 4))
    // activityViewModels scopes both models to the host activity, so the same instances are shared
    // with its other fragments.
    val browseViewModel: BrowseViewModel by activityViewModels()
    val filtersViewModel: FiltersViewModel by activityViewModels()

    var bottomPadding: Int = 0

    lateinit var impressionHelper: ImpressionHelper

    companion object {
        @JvmStatic
        fun trackImpressions(fragment: SearchFragment) {
            fragment.apply {
                val result = searchAdapter.getAdapterItems()
                impressionHelper.track(
                    result.map { ((it as? ItemListItem)?.item) },
                    null,
                    (_binding!!.extraView4 as RecyclerView).layoutManager as LinearLayoutManager,
                    listType,
                    onImpression = SearchObserver(this, 0)
                )
            }
        }

        /** An empty state (no results; reset or adjust the filters) shows as an error does. */
        @JvmStatic
        fun showEmptyState(fragment: SearchFragment, s: ApiError) = showError(fragment, s)

        /**
         * Binds the error to the error view and hides the RecyclerView and the ConstraintLayout
         * held as extraView5.
         */
        @JvmStatic
        fun showError(fragment: SearchFragment, s: ApiError) {
            fragment._binding!!.apply {
                (extraView2 as GenericErrorView).bind(s)
                (extraView4 as RecyclerView).isVisible = false
                (extraView5 as ConstraintLayout).isVisible = false
            }
        }
    }

    var page = 1

    /** [page], as the results' observer names it. */
    val currentPage: Int get() = page

    /** The results' list ([searchAdapter]) and the binding ([_binding]), as the results' observer names them. */
    val resultsAdapter: BaseItemAdapter get() = searchAdapter
    val viewBinding: MultiLayoutBinding? get() = _binding

    /** The view model the results' types go to ([browseViewModel]). */
    fun searchViewModel(): BrowseViewModel = browseViewModel

    // Adds Dispatchers.Main to scope, so coroutines launched on this fragment run on the main
    // thread.
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    val scope = ResourceUtils.newJob()

    // Each lookup sets id before searching, so when a child is missing the nested checks fall
    // through and the exception names that first missing view; for example, with chevron found but
    // errorView absent, the message ends with the resource name of R.id.errorView.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        // Id of the view being looked up, reported if it is missing from the layout.
        var id = R.id.chevron
        val chevron = ViewBindings.findChildViewById<ImageView>(view, R.id.chevron)
        if (chevron != null) {
            id = R.id.errorView
            val errorView = ViewBindings.findChildViewById<GenericErrorView>(view, R.id.errorView)
            if (errorView != null) {
                id = R.id.mainPanel
                val mainPanel = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.mainPanel)
                if (mainPanel != null) {
                    id = R.id.rvListItems
                    val rvListItems = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvListItems)
                    if (rvListItems != null) {
                        id = R.id.sortBox
                        val sortBox = ViewBindings.findChildViewById<LinearLayout>(view, R.id.sortBox)
                        if (sortBox != null) {
                            id = R.id.topBar
                            val topBar = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.topBar)
                            if (topBar != null) {
                                id = R.id.tvSortType
                                val tvSortType = ViewBindings.findChildViewById<TextView>(view, R.id.tvSortType)
                                if (tvSortType != null) {
                                    id = R.id.tvTitle
                                    val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                                    if (tvTitle != null) {
                                        // The inflated view is cast to ConstraintLayout for the
                                        // binding's root, which throws ClassCastException if the
                                        // layout's root is another type.
                                        val binding = MultiLayoutBinding(
                                            view as ConstraintLayout, chevron, errorView, mainPanel,
                                            rvListItems, sortBox, topBar, tvSortType, tvTitle
                                        )
                                        _binding = binding
                                        return binding.constraintLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // Observers registered in onViewCreated stop with the view lifecycle; after this, _binding
    // stays null until the next onCreateView.
    override fun onDestroyView() {
        super.onDestroyView()
        // The long-lived adapter leaves the old concat adapter so it can be attached again later.
        ((_binding?.extraView4 as? RecyclerView)?.adapter as? ConcatAdapter)?.removeAdapter(searchAdapter)
        _binding = null
    }

    // Order matters: footerAdapter and endlessScrollListener are assigned before the final
    // resetList, which needs both to clear rows and reset paging.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding!!.apply {
            (extraView3 as RelativeLayout).setOnClickListener(null)
            (rootGroup as LinearLayout).setOnClickListener(app.ui3.ClickListeners(8, this@SearchFragment))
        }
        // Casts the host to MainActivity, which throws ClassCastException in any other activity.
        bottomPadding = (activity as MainActivity).getBottomNavigationHeight(true)
        browseViewModel.apply {
            // State shared by the first two observers.
            val sharedState = Ref.BooleanRef()
            // One BooleanRef is passed to both the empty-state observer and the items observer, so
            // both work on the same flag.
            tertiaryFlow.value.observe(viewLifecycleOwner, Observer(StateFlagObserver(22, sharedState)))
            itemsLiveData.value.observe(viewLifecycleOwner, Observer { DispatchLambda(sharedState, 0, this@SearchFragment).invoke(it) })
            // Results go to SearchObserver case 1, loading flags to case 2, filter events to case
            // 3 with true, and state events to case 4, all tied to viewLifecycleOwner.
            secondaryFlow.value.observe(viewLifecycleOwner, Observer(SearchObserver(this@SearchFragment, 1)))
            isLoading.observe(viewLifecycleOwner, Observer(SearchObserver(this@SearchFragment, 2)))
            filtersLiveData.observeEvent(viewLifecycleOwner) { SearchObserver(this@SearchFragment, 3).invoke(true) }
            stateEvents.observeEvent(viewLifecycleOwner) { SearchObserver(this@SearchFragment, 4).invoke(it) }
        }

        footerAdapter = BaseItemAdapter()
        searchAdapter.apply {
            // Stable ids let RecyclerView match rows across data changes.
            setHasStableIds(true)
            onItemClick = ClickListenerAdapter(SearchClickCallback(6, this@SearchFragment))
        }
        endlessScrollListener = BrowseListScrollListener(this, footerAdapter, 1)
        layoutManager = `FragmentSearch$initRecyclerView$1`(this)
        (_binding!!.extraView4 as RecyclerView).apply {
            layoutManager = this@SearchFragment.layoutManager
            adapter = ConcatAdapter(searchAdapter, footerAdapter)
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            setPadding(0, 0, 0, bottomPadding)
            endlessScrollListener?.let { addOnScrollListener(it) }
        }
        resetList()
    }

    // Called from onViewCreated, SearchAction cases 0 and 3 and refreshLocation: it scrolls to the
    // top, shows the current sort option's label, resets the scroll listener's paging and empties
    // both adapters.
    fun resetList() {
        _binding!!.apply {
            (extraView4 as RecyclerView).scrollToPosition(0)
            (extraView6 as TextView).text = getString(filtersViewModel.filtersRepository.getFilters().sortOption.stringResId)
        }

        // Restart paging from the first page.
        endlessScrollListener?.apply {
            // These values put the listener back to its starting counters before onLoadMore is
            // called with page 1.
            previousTotal = 0
            loading = true
            currentPage = 1
            onLoadMore(1)
        }
        // Removes the previous search's rows and footer.
        footerAdapter.clear()
        searchAdapter.clear()
    }

    /** Whether the results go back to their first row once the list shows some (SearchLayoutManager reads it; no code of the build sets it). */
    var pendingScroll = false

    /** Shows the results from their first row. */
    fun scrollToFirst() {
        (_binding!!.item4 as RecyclerView).scrollToPosition(0)
    }

    /** The search location changed: the results load again from their first page. */
    fun refreshLocation() {
        resetList()
    }
}

// The view model's flows under the search's names: the offers beyond the radius, and whether the last page was empty.
private val BrowseViewModel.secondaryFlow get() = mainFlow
private val BrowseViewModel.tertiaryFlow get() = isEmptyState
