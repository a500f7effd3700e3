/*
 * Each test signs in against its own backend, stores a last known location, builds MainActivity,
 * looks up the Discover fragment by its tag and opens the search panel through openSearch.
 * openSearch clicks the collapsed bar and polls until the SearchFragment both exists and has a
 * view, since the tests then call requireView on it. The first test types a query, waits for the
 * adapter's item ids, then idles the main looper to check the list stays visible and that a tap on
 * a row starts the item screen. The second test turns a filter on, searches for text with no
 * matches, and opens the filter sheet twice from the empty state's button.
 */
package com.app.tgtg.activities.main

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.browse.list.ItemListItem
import app.discover.DiscoverFragment
import app.discover.SearchFragment
import filters.sheet.FiltersBottomSheetFragment
import app.order4.AppSettings2
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.await
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.customview.SearchAndFilterView
import com.app.tgtg.logIn
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Discover tab's search: the search bar opens the results panel (SearchFragment), which lists the offers matching the text. */
@RunWith(RobolectricTestRunner::class)
class DiscoverSearchTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    /**
     * JUnit makes a new instance for every test, so each test starts its own server here and stops
     * it in stopBackend.
     */
    private val backend = BackendServer.start()

    @Before
    fun signInNearCopenhagen() {
        // ApiHolder.server is global state, so it is pointed at this backend before logIn makes
        // any request.
        ApiHolder.server = backend.server
        runBlocking { app.logIn(backend) }
        // The location is stored before any activity is built, so screens that read it find it
        // already set.
        AppSettings2.lastLatitude = 55.6761
        AppSettings2.lastLongitude = 12.5683
    }

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * mapNotNull keeps only rows that are ItemListItem with an item id; for example, rows [header,
     * offer 3021] give ["3021"].
     */
    private fun SearchFragment.ids() = searchAdapter.getAdapterItems().mapNotNull { (it as? ItemListItem)?.item?.information?.itemId }

    /** Taps Discover's collapsed search bar; returns the bar and its results page once that page has its view. */
    private fun openSearch(discover: DiscoverFragment): Pair<SearchAndFilterView, SearchFragment> {
        val bar = discover.requireView().findViewById<SearchAndFilterView>(R.id.searchPlusFilterView)
        bar.findViewById<View>(R.id.searchCollapsed).performClick()
        var results: SearchFragment? = null
        // The fragment may be added after the click returns, so the lookup is repeated every 100
        // ms until it finds a fragment whose view exists.
        awaitUntil(Duration.ofMillis(100)) {
            results = discover.childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH") as SearchFragment?
            results?.view != null
        }
        // The non-null assertion holds because the wait ends only once results has a view.
        return bar to results!!
    }

    @Test
    fun theSearchBarListsTheOffersMatchingTheText() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val discover = activity.supportFragmentManager.findFragmentByTag("DISCOVER") as DiscoverFragment
        val (bar, results) = openSearch(discover)
        assertEquals(View.VISIBLE, bar.searchView.visibility)
        bar.searchBox.setText("sushi")

        // The wait compares the whole list, so an extra or a missing row keeps it polling.
        awaitUntil(Duration.ofMillis(100)) { results.ids() == listOf("3021") }
        // Child 0 is the first laid-out row, which is the single matching offer.
        val row = results.requireView().findViewById<RecyclerView>(R.id.rvListItems).getChildAt(0)
        assertEquals("Sushi box", row.findViewById<TextView>(R.id.itemName).text.toString())
        // That short page was the last: no next page is asked for, whose empty answer would hide the result.
        repeat(20) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        // After twenty rounds of 50 ms looper time plus 50 ms real sleep, the list must still be
        // visible.
        assertEquals(View.VISIBLE, results.requireView().findViewById<RecyclerView>(R.id.rvListItems).visibility)
        // A tap on the result opens its offer.
        results.requireView().findViewById<RecyclerView>(R.id.rvListItems).getChildAt(0).performClick()
        // The started intent is read from the activity's shadow and compared by class name.
        assertEquals("com.app.tgtg.activities.itemview.ItemViewActivity", org.robolectric.Shadows.shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun theFilterSheetOpenedAgainFromAnEmptySearchShowsTheFilterChosen() {
        // The seed's user has the live count's variant, in the user settings the app loads at its start.
        runBlocking { app.component.userRepository.get().fetchUserSettings().getOrThrow() }
        // The activity is built only after the user settings are fetched, so it starts with them
        // loaded.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val discover = activity.supportFragmentManager.findFragmentByTag("DISCOVER") as DiscoverFragment
        // The filter is set before the search opens, so the empty result comes while it is on.
        discover.getFiltersViewModel().updateSoldOut(true) // a filter narrows the search
        val (bar, results) = openSearch(discover)
        bar.searchBox.setText("nothing like this")
        // No result while a filter is on: the empty state's button opens the filter sheet.
        val openFilters = results.requireView().findViewById<View>(R.id.errorRetryButton)
        // isShown needs every ancestor visible too, so the click waits until the empty state is
        // really on screen; the sheet is then awaited until its view exists.
        fun openSheet(): FiltersBottomSheetFragment {
            awaitUntil(Duration.ofMillis(100)) { openFilters.isShown }
            openFilters.performClick()
            return await { (activity.supportFragmentManager.findFragmentByTag("FiltersBottomSheetFragment") as FiltersBottomSheetFragment?)?.takeIf { it.view != null } }
        }
        val first = openSheet()
        first.binding!!.pageClose.performClick()
        // Waiting for the first sheet to be removed keeps the second openSheet from finding the
        // old fragment.
        awaitUntil(Duration.ofMillis(100)) { activity.supportFragmentManager.findFragmentByTag("FiltersBottomSheetFragment") == null }

        val again = openSheet()
        again.binding!!.foodTypeOptionBread.performClick()
        // The results button reads "Show N results" only once the count for the new choice is
        // shown; the selection is checked after that.
        awaitUntil(Duration.ofMillis(100)) { again.binding!!.showFilterResults.text.matches(Regex("Show \\d+ results")) }
        assertEquals(true, again.binding!!.foodTypeOptionBread.isSelected)
    }
}
