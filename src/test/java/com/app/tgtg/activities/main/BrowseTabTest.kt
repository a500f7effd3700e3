package com.app.tgtg.activities.main

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.browse.BrowseFragment
import app.browse.list.ItemListItem
import app.order4.AppSettings2
import app.widgets.BrowseListFragment
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersActivity
import com.app.tgtg.activities.filter.SortSelectorActivity
import filtering.SortOption
import android.view.ViewGroup
import android.widget.RadioButton
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.customview.SearchAndFilterView
import com.app.tgtg.logIn
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Browse tab of a signed-in user searching around Copenhagen, on the backend stand-in: its list, filter screen and search. */
@RunWith(RobolectricTestRunner::class)
class BrowseTabTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @Before
    fun signInNearCopenhagen() {
        ApiHolder.server = backend.server
        runBlocking { app.logIn(backend) }
        AppSettings2.lastLatitude = 55.6761
        AppSettings2.lastLongitude = 12.5683
    }

    @After
    fun stopBackend() = backend.shutdown()

    /** The main screen on its Browse tab, and the tab's list page once it has loaded its first rows. */
    private fun openBrowse(): Pair<MainActivity, BrowseListFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.item_browse).performClick()
        val browse = activity.supportFragmentManager.findFragmentByTag("BROWSE") as BrowseFragment
        var list: BrowseListFragment? = null
        awaitUntil(Duration.ofMillis(100)) {
            list = browse.childFragmentManager.fragments.filterIsInstance<BrowseListFragment>().firstOrNull()
            list?.adapter?.itemCount ?: 0 > 0
        }
        return activity to list!!
    }

    private fun BrowseListFragment.ids() = adapter.getAdapterItems().map { (it as ItemListItem).item!!.information.itemId }

    @Test
    fun theBrowseTabListsTheOffersAroundTheSearchLocationNearestFirst() {
        val (activity, list) = openBrowse()

        // Copenhagen's offers, then (a short first page) the available ones beyond the radius.
        awaitUntil(Duration.ofMillis(100)) { list.ids().size == 9 }
        assertEquals(listOf("3011", "3021", "3001", "3002", "3031", "3032", "3041", "3051", "3061"), list.ids())
        val rows = activity.findViewById<RecyclerView>(R.id.rvListItems)
        assertEquals("Fruit & veg bag", rows.getChildAt(0).findViewById<TextView>(R.id.itemName).text.toString())
        assertEquals("Green Grocer - Vesterbro", rows.getChildAt(0).findViewById<TextView>(R.id.storeName).text.toString())
    }

    @Test
    fun aFoodTypeChosenInTheFilterScreenShowsTheLiveCountAndNarrowsTheList() {
        // The seed's user has the live count's variant, in the user settings the app loads at its start.
        runBlocking { app.component.userRepository.get().fetchUserSettings().getOrThrow() }
        val (activity, list) = openBrowse()
        activity.findViewById<SearchAndFilterView>(R.id.searchAndFilterView).filterBox.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(FiltersActivity::class.java.name, opened.component!!.className)

        val filters = Robolectric.buildActivity(FiltersActivity::class.java, opened).setup().get()
        filters.findViewById<android.view.View>(R.id.foodTypeOptionBread).performClick()
        val show = filters.findViewById<Button>(R.id.showFilterResults)
        awaitUntil(Duration.ofMillis(100)) { show.text == "Show 2 results" }

        show.performClick()
        awaitUntil(Duration.ofMillis(100)) { filters.isFinishing }
        // The bakery's two bags, then the pastry bags beyond the radius.
        awaitUntil(Duration.ofMillis(100)) { list.ids() == listOf("3001", "3002", "3032", "3051") }
        assertTrue(activity.findViewById<SearchAndFilterView>(R.id.searchAndFilterView).filterBox.isActivated)
    }

    @Test
    fun thePriceRowPickedInTheSortScreenOrdersTheListByPrice() {
        val (activity, list) = openBrowse()
        activity.findViewById<android.view.View>(R.id.sortBox).performClick()
        val sort = Robolectric.buildActivity(SortSelectorActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()

        // One radio row a sort option (filters.sheet.FilterRadioButton), the applied one checked.
        val rows = sort.findViewById<ViewGroup>(R.id.sortOptions).getChildAt(0) as ViewGroup
        val checked = { (0 until rows.childCount).filter { rows.getChildAt(it).findViewById<RadioButton>(R.id.checkedView).isChecked } }
        assertEquals(listOf(SortOption.RELEVANCE.ordinal), checked())
        rows.getChildAt(SortOption.PRICE.ordinal).performClick()
        assertEquals(listOf(SortOption.RELEVANCE.ordinal, SortOption.PRICE.ordinal), checked())
        assertTrue(sort.isFinishing)
        // Copenhagen's offers cheapest first (nearest first before: 3011, 3021, 3001, 3002).
        awaitUntil(Duration.ofMillis(100)) { list.ids().take(4) == listOf("3011", "3001", "3002", "3021") }
    }

    @Test
    fun theSearchBoxFindsAnOfferByName() {
        val (activity, list) = openBrowse()
        activity.findViewById<SearchAndFilterView>(R.id.searchAndFilterView).searchBox.setText("sushi")

        awaitUntil(Duration.ofMillis(100)) { list.ids() == listOf("3021") }
        val row = activity.findViewById<RecyclerView>(R.id.rvListItems).getChildAt(0)
        assertEquals("Sushi box", row.findViewById<TextView>(R.id.itemName).text.toString())
    }
}
