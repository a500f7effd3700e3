package app.discover

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import adapter.BaseItem
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.browse.coroutine.changeFavorite
import app.browse.list.ItemListItem
import bravenor.support.NoStoresItem
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.model.remote.item.response.Item
import emptystate.AdjustFiltersState
import emptystate.NoResultsState
import emptystate.ResetFiltersState
import java.util.Arrays
import kotlin.jvm.internal.Ref
import search.SearchResultType
import searchitems.QuickTipItem
import app.ui.BaseActivity
import app.discover2.BucketClickHandler
import app.discover2.CareersCardView
import app.discover2.NotLiveHereView
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import app.navigation.Destination
import dagger.hilt.android.internal.managers.FragmentComponentManager
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * One lambda class shared by several screens; [kind] selects which body runs.
 */
class DispatchLambda(
    val target: Any?,
    val kind: Int,
    val payload: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kinds without their own branch, including 22, which invoke forwards here, fall through to
     * the WaitForThirdPartyDialog branch. A new click kind needs its own branch, or it will try to
     * cast its target to that dialog.
     */
    fun onClick(view: View) {
        when (kind) { // other kinds wait in pending/app/discover/DispatchLambda.kt
            10 -> {
                val self = target as BucketClickHandler
                val bucket = payload as DiscoverBucket
                val type = bucket.displayType
                // Display types are matched exactly. FAVORITES and MANUFACTURER switch
                // destinations in MainActivity, and every other type opens BrowseBucketActivity.
                if (type == "FAVORITES") {
                    val main = FragmentComponentManager.findActivity(self.context) as MainActivity
                    main.navigateTo(Destination.FAVORITES, null)
                } else if (type == "MANUFACTURER") {
                    val main = FragmentComponentManager.findActivity(self.context) as MainActivity
                    main.navigateTo(Destination.MANUFACTURER, "Manufacturer_Bucket")
                } else {
                    val intent = Intent(self.context, BrowseBucketActivity::class.java)
                    intent.putExtra("FILLER_TYPE", bucket.fillerType)
                    intent.putExtra("DISPLAY_TYPE", bucket.displayType)
                    intent.putExtra("TITLE", bucket.bucketTitle)
                    val act = FragmentComponentManager.findActivity(self.context) as Activity
                    act.startActivity(intent)
                    act.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                }
                // The event is sent for every branch after navigation, keyed by filler type.
                self.eventTrackingManager.trackEvent(
                    AnalyticsEvent.ACTION_SEE_ALL_CLICKED,
                    mapOf(*arrayOf(Pair(AnalyticsParam.DISCOVER_BUCKET, bucket.fillerType)))
                )
            }
            11 -> {
                val self = target as CareersCardView
                val unwrapped = FragmentComponentManager.findActivity(self.context) as BaseActivity
                val url = payload as String
                // With no app able to view the URL, startActivity throws
                // ActivityNotFoundException.
                unwrapped.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
            }
            13 -> {
                val self = target as NotLiveHereView
                val url = payload as String
                val act = FragmentComponentManager.findActivity(self.context) as BaseActivity
                act.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
            }
            14 -> {
                val src = target as ContactUsActivity
                // One index is used for both the child view and the attachment entry. The
                // attachments list must therefore keep the same order as the container's children.
                val idx = src.binding.attachmentsLayout.indexOfChild(payload as View)
                src.binding.attachmentsLayout.removeViewAt(idx)
                src.viewModel().imageUris.removeAt(idx)
                // The attach button is enabled only below 2 attachments. Removing one of 2 leaves
                // 1 and re-enables it.
                src.setAddAttachmentEnabled(src.viewModel().imageUris.size < 2)
            }
        }
    }

    /**
     * Every kind returns Unit. Kinds 24 and any unlisted kind go to onError, so their argument
     * must be a Throwable. The click kinds require a View, and a wrong argument type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) { // other kinds wait in pending/app/discover/DispatchLambda.kt
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val results: List<BaseItem> = (p1 as ArrayList<*>).filterIsInstance<Item>().map { item -> ItemListItem(item) { (payload as SearchFragment).browseViewModel.changeFavorite(item) } }
                val fragment = payload as SearchFragment
                // When the flag in the BooleanRef is set, this call shows an empty state. The
                // order of checks matters: active filters win over a custom location, so a user
                // with both is offered a reset rather than an adjustment.
                if ((target as Ref.BooleanRef).element) {
                    val filters = (fragment.filtersViewModel as FiltersViewModel).filtersRepository.currentFilters
                    if (filters.hasActiveFilters()) {
                        SearchFragment.showError(fragment, ResetFiltersState(SearchAction(fragment, 1)))
                    } else if (filters.hasCustomLocation()) {
                        SearchFragment.showError(fragment, AdjustFiltersState(SearchAction(fragment, 2)))
                    } else {
                        SearchFragment.showError(fragment, NoResultsState)
                    }
                    fragment.browseViewModel.updateResultType(SearchResultType.NO_RESULTS)
                } else {
                    fragment.searchAdapter.notifyDataSetChanged()
                    val adapter = fragment.searchAdapter
                    // Page 1 replaces the list contents. Later pages only append, so the "no
                    // stores" item and the quick tip can appear on the first page only.
                    if (fragment.page == 1) {
                        adapter.clear()
                        if (results.isEmpty()) {
                            val noStores = NoStoresItem(
                                fragment.getString(R.string.discover_search_no_stores_title),
                                fragment.getString(R.string.discover_search_no_stores_description)
                            )
                            adapter.itemAdapter.add(Arrays.asList<BaseItem>(noStores))
                        } else {
                            adapter.itemAdapter.add(results)
                            // The tip goes in only when there are at least 5 results, so
                            // Math.min(4, results.size) is always 4 here. For example, 7 results
                            // put the tip at position 4.
                            if (results.size >= 5) {
                                adapter.itemAdapter.add(
                                    Math.min(4, results.size),
                                    QuickTipItem(
                                        fragment.getString(R.string.item_list_favorite_quicktip),
                                        R.drawable.gfx_heart_icon_small
                                    )
                                )
                            }
                        }
                    } else {
                        adapter.itemAdapter.add(results)
                    }
                    val vBinding = fragment._binding!!
                    (vBinding.item5 as ConstraintLayout).visibility = 0
                    (vBinding.item4 as RecyclerView).visibility = 0
                    fragment.footerAdapter.clear()
                    val vBinding2 = fragment._binding!!
                    (vBinding2.item2 as GenericErrorView).visibility = 8
                    // The threshold counts only the results passed in this call. 5 results give
                    // FEW_RESULTS and 6 give FULL_RESULTS. Exactly 5 results on page 1 therefore
                    // get both the quick tip and FEW_RESULTS.
                    fragment.browseViewModel.updateResultType(
                        if (results.size <= 5) SearchResultType.FEW_RESULTS else SearchResultType.FULL_RESULTS
                    )
                }
            }
            10 -> onClick(p1 as View)
            11 -> onClick(p1 as View)
            13 -> onClick(p1 as View)
            14 -> onClick(p1 as View)
        }
        return Unit
    }
}
