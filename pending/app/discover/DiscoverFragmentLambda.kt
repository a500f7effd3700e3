/*
 * Routes values from the discover fragment's observers and listeners to its handlers: search
 * submit and clear, loading state, new sections, bucket updates and sub-adapter registration, with
 * the verify-email click as the fallback. Every handler reaches the view through fragment.binding
 * with a non-null assertion, so a value that arrives after the view is destroyed throws. New
 * sections go both into the adapter and into the screen analytics. Bucket updates only bind once
 * kind 13 has stored a sub-adapter in the fragment's locationView. Submitting a search only writes
 * the filter params and adds an app bar offset listener.
 */
package app.discover

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverSection
import com.app.tgtg.activities.tabdiscover.model.buckets.DynamicCardRow
import com.app.tgtg.activities.tabdiscover.model.buckets.SaveNowRow
import com.app.tgtg.activities.tabdiscover.model.buckets.StoreReferralRow
import com.app.tgtg.activities.tabdiscover.model.buckets.SupermarketBucketRow
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import editdata.EditDataType
import filters.ManufacturerBucketFilter
import app.ui.lambdas.SwitchedLambda
import logging.DebugLogger
import sections.ItemSubAdapter

/**
 * One class serves many callbacks; kind picks the handler and fixes the runtime type that value is
 * cast to, so a wrong kind fails with a ClassCastException.
 */
class DiscoverFragmentLambda(
    private val fragment: DiscoverFragment,
    private val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Kinds 0 to 14 have their own branch; any other kind falls through to the verify-email click
     * handler and casts value to a View.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> onSearchSubmitted(value as String)
            1 -> onSearchCleared(value as View)
            2 -> {
                // A null loading value is ignored, so neither the loading view nor the scroll
                // position changes.
                val loading = value as Boolean?
                if (loading != null) {
                    if (loading) {
                        val binding = fragment.binding!!
                        binding.loadingView.visibility = View.VISIBLE
                    } else {
                        val binding2 = fragment.binding!!
                        binding2.loadingView.visibility = View.GONE
                        val binding3 = fragment.binding!!
                        // Restore the saved scroll position once loading is done
                        val layoutManager = binding3.recyclerView.layoutManager
                        if (layoutManager != null) {
                            // The saved layout state is applied only after loading ends, when the
                            // list again holds items to scroll to.
                            layoutManager.onRestoreInstanceState(fragment.layoutState)
                        }
                    }
                }
            }
            // The list must be mutable because onDiscoverData filters it in place.
            7 -> onDiscoverData(value as MutableList<DiscoverSection>)
            8 -> onBucketUpdate(value as DiscoverBucket?)
            13 -> onSubAdapterCreated(value as ItemSubAdapter)
            else -> onVerifyEmailClicked(value as View)
        }
    }

    private fun onSearchSubmitted(searchText: String) {
        val discoverViewModel = fragment.discoverViewModel
        val filtersRepository = discoverViewModel.filtersRepository
        val filterParams = filtersRepository.filterParams
        // The search text is written into the shared filter params rather than sent as a request
        // here.
        filterParams.searchText = searchText
        val binding = fragment.binding!!
        val appBar = binding.appBar
        // The expansion is animated, because the second argument is true.
        appBar.setExpanded(true, true)
        val binding2 = fragment.binding!!
        val appBar2 = binding2.appBar
        // DiscoverFragmentAction with id 1 is wrapped, together with selector 18 and the app bar,
        // as the offset listener's callback.
        val fragmentAction = DiscoverFragmentAction(fragment, 1)
        // The listener is added after the expand request so it sees the offset changes caused by
        // that expansion.
        val listener = OffsetChangedListener(SwitchedLambda(fragmentAction, 18, appBar2))
        appBar2.addOnOffsetChangedListener(listener)
        return
    }

    private fun onSearchCleared(view: View) {
        val binding = fragment.binding!!
        val recyclerView = binding.recyclerView
        // Putting the discover adapter back replaces whatever adapter the search results used.
        recyclerView.setAdapter(fragment.discoverAdapter)
        fragment.searchActive = false
        val binding2 = fragment.binding!!
        val searchPlusFilterView = binding2.searchPlusFilterView
        searchPlusFilterView.setSearchExpanded(false, false)
        val filtersViewModel = fragment.filtersViewModel
        // Once the views are reset, the filters view model clears the search, the map is hidden,
        // and the app bar can scroll again.
        filtersViewModel.clearSearch()
        fragment.setMapVisible(false)
        fragment.setAppBarScrollable(true)
    }

    private fun onSubAdapterCreated(adapter: ItemSubAdapter) {
        // A later registration replaces the earlier adapter, so bucket updates always go to the
        // newest one.
        fragment.locationView = adapter
    }

    private fun onDiscoverData(discoverBuckets: MutableList<DiscoverSection>) {
        // An empty list is ignored, so the old sections stay on screen instead of being cleared.
        if (!discoverBuckets.isEmpty()) {
            // Manufacturer items are only kept when the app settings allow them
            if (!fragment.discoverViewModel.settingsRepository.getAppSettings().showManufacturerItems) {
                // The list is filtered in place before tracking and display, so both see the same
                // sections.
                discoverBuckets.removeIf(ManufacturerBucketFilter)
            }
            // The event's section parameters come from the view model's discoverContent, not from
            // the list passed in here.
            trackDiscoverScreen()
            val discoverAdapter = fragment.discoverAdapter
            // The adapter's items are swapped wholesale, and then the whole list is redrawn.
            discoverAdapter.items.clear()
            discoverAdapter.items.addAll(discoverBuckets)
            discoverAdapter.notifyDataSetChanged()
            val binding = fragment.binding!!
            val searchPlusFilterView = binding.searchPlusFilterView
            // The search bar is shown again here, reversing what onDataError hides after an error
            // or empty state.
            if (searchPlusFilterView.visibility != View.VISIBLE) {
                val binding2 = fragment.binding!!
                val searchPlusFilterView2 = binding2.searchPlusFilterView
                searchPlusFilterView2.visibility = View.VISIBLE
                fragment.setAppBarScrollable(true)
            }
        }
        return
    }

    // Reports the discover screen together with the sections it currently shows
    private fun trackDiscoverScreen() {
        val discoverViewModel = fragment.discoverViewModel
        DebugLogger.debug("trackScreen - Screen_Discover")
        val params = HashMap<AnalyticsParam, Any?>()
        val settingsRepository = discoverViewModel.settingsRepository
        params[AnalyticsParam.VERIFY_SHOWN_BANNER] = settingsRepository.shouldShowVerifyBanner()
        params[AnalyticsParam.DELIVERY_HAS_STOCK] = settingsRepository.getAppSettings().isManufacturerSupplyAvailable
        val discoverContent = discoverViewModel.discoverContent
        // Without discover content, the event carries only the banner and stock parameters, plus
        // the widget source when set.
        if (discoverContent != null) {
            val state = discoverContent.state
            if (state != null) {
                params[AnalyticsParam.STATE] = state
            }
            // Two buckets, one supermarket row and two save-now rows give the two bucket filler
            // types, then the row's bucket filler type, then SaveNowBucket twice.
            val bucketsShown = ArrayList<Any?>()
            val sections = discoverContent.sections
            // Buckets are listed by type group, not screen order: plain buckets, then supermarket
            // rows, then save-now rows.
            for (bucket in sections.filterIsInstance<DiscoverBucket>()) {
                bucketsShown.add(bucket.fillerType)
            }
            for (row in sections.filterIsInstance<SupermarketBucketRow>()) {
                bucketsShown.add(row.bucket.fillerType)
            }
            for (row in sections.filterIsInstance<SaveNowRow>()) {
                // Save-now rows carry no filler type, so a fixed label stands in for each one.
                bucketsShown.add("SaveNowBucket")
            }
            params[AnalyticsParam.BUCKETS_SHOWN] = bucketsShown
            // Each flag is true when at least one section of that row type is present.
            params[AnalyticsParam.C2B_REFERRAL_CARD_SHOWN] = sections.any { it is StoreReferralRow }
            params[AnalyticsParam.DYNAMIC_CARD] = sections.any { it is DynamicCardRow }
            params[AnalyticsParam.DYNAMIC_ITEM] = discoverViewModel.discoverRepository.dynamicItem
        }
        if (discoverViewModel.openedFromWidget) {
            params[AnalyticsParam.SOURCE] = "Widget"
            // The widget flag is cleared after one report, so only the first screen event after a
            // widget launch gets the widget source.
            discoverViewModel.openedFromWidget = false
        }
        // Sent on every non-empty data update, so repeated updates send repeated screen events.
        discoverViewModel.analyticsManager.trackEvent(AnalyticsEvent.SCREEN_DISCOVER, params)
    }

    private fun onVerifyEmailClicked(view: View) {
        val discoverViewModel = fragment.discoverViewModel
        // The view model work starts before the edit screen opens; both happen on each click.
        discoverViewModel.viewModelScope.launch(block = VerifyEmailClickTask(discoverViewModel, null))
        val activity = fragment.requireActivity()
        val intent = Intent(activity, EditDataActivity::class.java)
        // EMAIL under the DATA key is what EditDataActivity's view model later reads to choose the
        // edit type.
        intent.putExtra("DATA", EditDataType.EMAIL)
        activity.startActivity(intent)
        // Called right after startActivity so the slide animations apply to this launch.
        activity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left,
        )
    }

    private fun onBucketUpdate(discoverBucket: DiscoverBucket?) {
        // A null bucket is ignored.
        if (discoverBucket != null) {
            val locationView = fragment.locationView
            // The update is dropped if no sub-adapter has been registered yet through kind 13.
            if (locationView != null) {
                // Only the display type, filler type and items of the bucket are passed to the
                // sub-adapter.
                locationView.bind(discoverBucket.displayType, discoverBucket.fillerType, discoverBucket.items)
            }
        }
    }
}
