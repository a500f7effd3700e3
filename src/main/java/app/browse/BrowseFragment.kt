/*
 * Hosts the browse screen: a two-page pager of list and map tabs, with a location view, a
 * search-and-filter bar, a sold-out toggle and a sort bar above it. onCreateView finds each
 * required view by hand and keeps them in binding, which later view-touching methods dereference
 * with !!, so those methods must run only after onCreateView has succeeded. Filter state lives in
 * the activity-scoped FiltersViewModel. The controls write to it, and its filters LiveData drives
 * refreshCurrentPage, which syncs the filter icon, the sort label and analytics for the selected
 * page. startPage records the selected tab and is reapplied on each resume.
 */
package app.browse

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.binding.BottomTotalBinding
import app.binding.MultiLayoutBinding
import app.binding.MultiLayoutBinding2
import app.common.LazyFactory
import filtering.FilterParams
import app.navigation.Destination as Screens
import filtering.FilterSettings as AppSettings
import app.startup.LazyInitializer
import browse.adapters.BrowseTabAdapter
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersActivity
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.filter.SortSelectorActivity
import com.app.tgtg.activities.main.MainActivity
import app.browse.map.BrowseMapFragment as FragmentBrowseMap
import app.widgets.BrowseListFragment as FragmentBrowseList
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.customview.DiscoverLocationView
import com.app.tgtg.customview.SearchAndFilterView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Expects to be attached to a MainActivity: mainActivity is set only in that case, and
 * onViewCreated reads it for the tab adapter, the banner LiveData and location settings, so any
 * other host fails there with an uninitialized-property error.
 */
class BrowseFragment : BaseFragment() {
    /**
     * Created in onViewCreated; refreshCurrentPage and resetCurrentPage ask it for the fragment at
     * the pager's current position.
     */
    private lateinit var viewPagerAdapter: BrowseTabAdapter
    private lateinit var mainActivity: MainActivity

    /**
     * Index of the tab to show, per the tab mediator 0 for list and 1 for map; set from arguments,
     * updated on each page selection, and also read by setSortBarVisible so the sort bar shows
     * only on page 0.
     */
    private var startPage: Int = defaultPage
    /**
     * Null until onCreateView finds every required view.
     */
    var binding: MultiLayoutBinding? = null

    /**
     * Both view models are scoped to the activity, so filter and browse state outlive this
     * fragment's view and are shared with other fragments in the same activity.
     */
    private val browseViewModel: BrowseViewModel by activityViewModels()
    private val filtersViewModel: FiltersViewModel by activityViewModels()

    /**
     * Local copy of the filter params, refreshed from filtersViewModel in onResume,
     * refreshCurrentPage, resetFilters and the filters observer.
     */
    private var filter: FilterParams? = null

    /**
     * Runs on every construction of the fragment, before any lifecycle callback.
     */
    init {
        LazyFactory.create(LazyInitializer.INSTANCE)
    }

    override fun getScreen(): Screens = Screens.BROWSE

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a MainActivity leaves mainActivity uninitialized.
        if (context is MainActivity) {
            mainActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments startPage stays at defaultPage; with arguments but no STARTPAGE key,
        // Bundle.getInt returns 0.
        arguments?.let {
            startPage = it.getInt("STARTPAGE")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required child is looked up in turn, and missingId records the first one found
        // absent so the single throw at the end names it.
        val view = inflater.inflate(R.layout.browse_view, container, false)
        // Starts at the pager id so that a missing pager falls straight through to the final
        // throw.
        var missingId = R.id.browseListViewPager
        val browseListViewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.browseListViewPager)
        if (browseListViewPager != null) {
            val mainLayout = view as RelativeLayout
            val locationView = ViewBindings.findChildViewById<DiscoverLocationView>(view, R.id.locationView)
            if (locationView != null) {
                val searchAndFilterView =
                    ViewBindings.findChildViewById<SearchAndFilterView>(view, R.id.searchAndFilterView)
                if (searchAndFilterView != null) {
                    val soldOutContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.soldOutContainer)
                    if (soldOutContainer != null) {
                        val soldOutToggleView = ViewBindings.findChildViewById<View>(view, R.id.soldOutToggleLayout)
                        if (soldOutToggleView != null) {
                            // The toggle include is cast to ConstraintLayout, so a different root
                            // type fails with ClassCastException rather than the missing-view
                            // error.
                            val soldOutToggleRoot = soldOutToggleView as ConstraintLayout
                            val soldOutToggle =
                                ViewBindings.findChildViewById<SwitchCompat>(soldOutToggleView, R.id.soldOutToggle)
                            // A missing switch throws at once, naming the switch id rather than
                            // its container.
                            if (soldOutToggle == null) {
                                val resourceName = soldOutToggleView.resources.getResourceName(R.id.soldOutToggle)
                                throw NullPointerException("Missing required view with ID: $resourceName")
                            }
                            val soldOutToggleLayout =
                                MultiLayoutBinding2(soldOutToggleRoot, soldOutToggleRoot, soldOutToggle, 6)
                            val sortByView = ViewBindings.findChildViewById<View>(view, R.id.sortByView)
                            if (sortByView != null) {
                                // missingSortId advances before each lookup inside sortByView, so
                                // a null result throws with exactly that child's name; for
                                // example, a missing tvSortType leaves missingSortId at
                                // tvSortType.
                                var missingSortId = R.id.chevron
                                val chevron = ViewBindings.findChildViewById<ImageView>(sortByView, R.id.chevron)
                                if (chevron != null) {
                                    missingSortId = R.id.sortBox
                                    val sortBox = ViewBindings.findChildViewById<LinearLayout>(sortByView, R.id.sortBox)
                                    if (sortBox != null) {
                                        val sortRoot = sortByView as ConstraintLayout
                                        missingSortId = R.id.tvSortType
                                        val tvSortType =
                                            ViewBindings.findChildViewById<TextView>(sortByView, R.id.tvSortType)
                                        if (tvSortType != null) {
                                            missingSortId = R.id.tvTitle
                                            val tvTitle =
                                                ViewBindings.findChildViewById<TextView>(sortByView, R.id.tvTitle)
                                            if (tvTitle != null) {
                                                val bottomTotal =
                                                    BottomTotalBinding(sortRoot, chevron, sortBox, tvSortType, tvTitle)
                                                val tabLayout =
                                                    ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
                                                if (tabLayout != null) {
                                                    binding = MultiLayoutBinding(
                                                        mainLayout, browseListViewPager, mainLayout, locationView,
                                                        searchAndFilterView, soldOutContainer, soldOutToggleLayout,
                                                        bottomTotal, tabLayout, 1
                                                    )
                                                    // The only normal return: every required view was
                                                    // found and binding is set.
                                                    return mainLayout
                                                }
                                                missingId = R.id.tabLayout
                                                val resourceName = view.resources.getResourceName(missingId)
                                                throw NullPointerException("Missing required view with ID: $resourceName")
                                            }
                                        }
                                    }
                                }
                                val resourceName = sortByView.resources.getResourceName(missingSortId)
                                throw NullPointerException("Missing required view with ID: $resourceName")
                            }
                            // Reached only when sortByView itself is absent, and falls through to
                            // the final throw.
                            missingId = R.id.sortByView
                        } else {
                            missingId = R.id.soldOutToggleLayout
                        }
                    } else {
                        missingId = R.id.soldOutContainer
                    }
                } else {
                    missingId = R.id.searchAndFilterView
                }
            } else {
                missingId = R.id.locationView
            }
        }
        // Shared exit for every top-level lookup failure.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Also called directly from the filters observer, so it runs on every filter change as well as
     * on resume. The non-animated jump to startPage returns to the last selected tab, because
     * onPageSelected stores each selection.
     */
    override fun onResume() {
        super.onResume()
        (binding!!.locationView as DiscoverLocationView).refresh()

        filtersViewModel.settings.filterParams?.let { filter = it }

        (binding!!.browseListViewPager as ViewPager2).setCurrentItem(startPage, false)
    }

    /**
     * Order matters here. restorePending and the saved query are read before the flag is cleared
     * below. The adapter must also be set before TabLayoutMediator.attach, which throws if the
     * pager has no adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.mainLayout as RelativeLayout).requestFocus()

        ((binding!!.searchAndFilterView as SearchAndFilterView).viewBinding.filterIcon as AppCompatImageView)
            .isActivated = isFilterActive()

        // When a restore is pending and the query is non-empty, the saved query is written back
        // into the search box; otherwise the box keeps its current text.
        val query = filtersViewModel.settings.filterParams.searchQuery
        if (filtersViewModel.settings.filterParams.restorePending && query.isNotEmpty()) {
            (binding!!.searchAndFilterView as SearchAndFilterView).searchBox.setText(query)
        }

        val searchAndFilterView = binding!!.searchAndFilterView as SearchAndFilterView
        searchAndFilterView.setOnSearchListener {
            filtersViewModel.updateSearchQuery(it)
        }
        searchAndFilterView.setOnFilterListener {
            // Filters and sort choice are edited in separate activities started from here.
            startActivity(Intent(requireContext(), FiltersActivity::class.java))
        }
        searchAndFilterView.setOnCancelListener {
            this@BrowseFragment.filtersViewModel.clearSearchQuery()
        }

        (binding!!.bottomTotal as BottomTotalBinding).root.visibility = View.VISIBLE
        (binding!!.bottomTotal as BottomTotalBinding).navLayout.setOnClickListener {
            startActivity(Intent(requireContext(), SortSelectorActivity::class.java))
        }

        ((binding!!.soldOutToggleLayout as MultiLayoutBinding2).soldOutToggle as SwitchCompat).isChecked =
            !filtersViewModel.settings.filterParams.soldOut
        ((binding!!.soldOutToggleLayout as MultiLayoutBinding2).soldOutToggle as SwitchCompat)
            .setOnCheckedChangeListener { _, isChecked ->
                this@BrowseFragment.filtersViewModel.updateSoldOut(!isChecked)
                // The switch shows the inverse of filterParams.soldOut, so checking it stores
                // soldOut false and unchecking it stores true. The toggle is then hidden until
                // setSoldOutVisible(true) comes from refreshCurrentPage or the
                // soldOutToggleVisible flow.
                this@BrowseFragment.setSoldOutVisible(false)
            }

        // restorePending is used up once: on a restore the app settings are rebuilt and the flag
        // cleared, so the next view creation clears the search query instead.
        if (filtersViewModel.settings.filterParams.restorePending) {
            filtersViewModel.settings.appSettings = AppSettings.create()
            filtersViewModel.settings.filterParams.restorePending = false
        } else {
            filtersViewModel.clearSearchQuery()
        }

        // Swiping is turned off below, so pages change only through the tab bar or setCurrentItem.
        viewPagerAdapter = BrowseTabAdapter(this, mainActivity)
        (binding!!.browseListViewPager as ViewPager2).adapter = viewPagerAdapter
        (binding!!.browseListViewPager as ViewPager2).isUserInputEnabled = false

        TabLayoutMediator(
            binding!!.tabLayout as TabLayout,
            binding!!.browseListViewPager as ViewPager2
        ) { tab, position ->
            when (position) {
                // Position 0 is the list tab and 1 the map tab; any other position leaves the tab
                // without icon or text.
                0 -> {
                    tab.setIcon(R.drawable.ic_list_tab)
                    tab.text = getString(R.string.list_tab_title)
                }
                1 -> {
                    tab.setIcon(R.drawable.ic_map_tab)
                    tab.text = getString(R.string.map_tab_title)
                }
            }
        }.attach()

        (binding!!.browseListViewPager as ViewPager2).registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Storing the position lets onResume return to this tab and lets
                    // setSortBarVisible know whether the list is showing.
                    startPage = position
                    refreshCurrentPage()
                }
            })

        // Hides the whole browse layout while the activity's banner is visible and shows it
        // otherwise; the sold-out toggle is hidden in both cases.
        val observer = Observer<Boolean> { t ->
            if (t) {
                (binding!!.mainLayout as RelativeLayout).visibility = View.GONE
            } else {
                (binding!!.mainLayout as RelativeLayout).visibility = View.VISIBLE
            }
            setSoldOutVisible(false)
        }
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        mainActivity.isBannerVisible.observe(viewLifecycleOwner, observer)

        (binding!!.locationView as DiscoverLocationView).refresh()
        (binding!!.locationView as DiscoverLocationView).setOnChangeLocation {
            mainActivity.showLocationSettings()
        }

        // The collection runs in the view's lifecycle scope and is cancelled with it; each emitted
        // value shows or hides the toggle.
        viewLifecycleOwner.lifecycleScope.launch {
            browseViewModel.soldOutToggleVisible.collect {
                setSoldOutVisible(it)
            }
        }

        // Each emission re-reads the params, then runs onResume and refreshCurrentPage, so the
        // location, tab position, icons and sort label follow the new filters.
        filtersViewModel.filters.observe(viewLifecycleOwner) {
            filter = filtersViewModel.settings.filterParams
            onResume()
            refreshCurrentPage()
        }

    }

    /**
     * Delegates to filterParams.isActive; its result drives the activated state of the filter
     * icon.
     */
    fun isFilterActive(): Boolean = filtersViewModel.settings.filterParams.isActive()

    /**
     * Each call starts its own one-second coroutine before showing the toggle, so two quick calls
     * show it twice, each after its own delay. The coroutine runs in the fragment's
     * lifecycleScope, not the view's.
     */
    private fun refreshCurrentPage() {
        lifecycleScope.launch {
            delay(1000)
            setSoldOutVisible(true)
        }

        filtersViewModel.settings.filterParams?.let { filter = it }
        ((binding!!.searchAndFilterView as SearchAndFilterView).viewBinding.filterIcon as AppCompatImageView)
            .isActivated = isFilterActive()
        (binding!!.searchAndFilterView as SearchAndFilterView)
            .setFilterState(filtersViewModel.settings.filterParams.hasActiveFilters(), false)

        (binding!!.bottomTotal as BottomTotalBinding).totalText.text =
            getString(filtersViewModel.settings.filterParams.sortOption.stringResId)

        // Analytics go to the selected page: a list page tracks a screen view, a map page sends
        // filter analytics, and any other fragment type is skipped.
        val pos = (binding!!.browseListViewPager as ViewPager2).currentItem
        if (viewPagerAdapter.getFragment(pos) is FragmentBrowseList) {
            (viewPagerAdapter.getFragment(pos) as FragmentBrowseList).trackScreenView()
        } else if (viewPagerAdapter.getFragment(pos) is FragmentBrowseMap) {
            (viewPagerAdapter.getFragment(pos) as FragmentBrowseMap).sendFilterAnalytics()
        }
    }

    /**
     * Reloads the selected page after a filter reset. The list refreshes and marks the view model
     * as fetching; the map clears its loading state and marks the view model as initialized.
     */
    private fun resetCurrentPage() {
        (binding!!.locationView as DiscoverLocationView).refresh()
        val pos = (binding!!.browseListViewPager as ViewPager2).currentItem
        if (viewPagerAdapter.getFragment(pos) is FragmentBrowseList) {
            (viewPagerAdapter.getFragment(pos) as FragmentBrowseList).refreshList()
            browseViewModel.isFetching = true
        } else if (viewPagerAdapter.getFragment(pos) is FragmentBrowseMap) {
            (viewPagerAdapter.getFragment(pos) as FragmentBrowseMap).setLoading(false)
            browseViewModel.isInitialized = true
        }
    }

    /**
     * Runs in this order: view model filters turned off, filter icon and sort label updated,
     * params replaced by FilterParams(false), local copy and filter box refreshed, filter state
     * re-enabled when app settings allow it, sold-out switch checked, then the current page
     * reloaded. The sort label is read before setFilters, so it shows the sort option of the
     * params in place at that moment.
     */
    fun resetFilters() {
        filtersViewModel.updateFilters(false)
        ((binding!!.searchAndFilterView as SearchAndFilterView).viewBinding.filterIcon as AppCompatImageView)
            .isActivated = isFilterActive()
        (binding!!.searchAndFilterView as SearchAndFilterView).setFilterState(false, false)
        (binding!!.bottomTotal as BottomTotalBinding).totalText.text =
            getString(filtersViewModel.settings.filterParams.sortOption.stringResId)
        filtersViewModel.setFilters(FilterParams(false))
        filtersViewModel.settings.filterParams?.also { filter = it }
        (binding!!.searchAndFilterView as SearchAndFilterView).filterBox.isActivated = isFilterActive()
        if (filtersViewModel.settings.appSettings.isEnabled()) {
            filtersViewModel.updateFilterState(true)
        }
        ((binding!!.soldOutToggleLayout as MultiLayoutBinding2).soldOutToggle as SwitchCompat).isChecked = true
        resetCurrentPage()
    }

    /**
     * Shows the sort bar only when asked and the list tab is selected; for example,
     * setSortBarVisible(true) while startPage is 1 still hides it.
     */
    fun setSortBarVisible(isVisible: Boolean) {
        (binding!!.bottomTotal as BottomTotalBinding).root.visibility =
            if (isVisible && startPage == 0) View.VISIBLE else View.GONE
    }

    /**
     * Hides with GONE, so the hidden toggle also gives up its layout space.
     */
    fun setSoldOutVisible(isVisible: Boolean) {
        (binding!!.soldOutToggleLayout as MultiLayoutBinding2).root.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Page index used when no arguments are given; 0 is the list tab.
         */
        const val defaultPage = 0
    }
}
