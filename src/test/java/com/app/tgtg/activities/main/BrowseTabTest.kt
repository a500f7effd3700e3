/*
 * Exercises MainActivity's Browse tab under Robolectric for a signed-in user whose last position
 * is central Copenhagen, against a BackendServer whose seeded offers have fixed ids. openBrowse
 * taps the tab and waits until the list page has rows, and ids reads the list's item ids. Each
 * test therefore compares exact id lists after driving filters, sort, search, the map page or the
 * location picker. Robolectric does not run screens the main activity starts, so the tests take
 * the started intent, build that activity themselves and, for the picker, hand its result back.
 * Waiting uses awaitUntil, polling every 100 ms.
 */
package com.app.tgtg.activities.main

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import android.os.Looper
import app.browse.BrowseFragment
import app.browse.map.BrowseMapFragment
import app.browse.map.BrowseZeroArgAction
import app.browse.list.ItemListItem
import app.order4.AppSettings2
import app.widgets.BrowseListFragment
import app.widgets.SingleStoreItemView
import app.widgets.binding
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.filter.SortSelectorActivity
import filtering.FoodType
import filtering.SortOption
import android.view.ViewGroup
import android.widget.RadioButton
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.customview.SearchAndFilterView
import com.google.android.material.tabs.TabLayout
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
        // Sign-in needs the server to be set first; the saved latitude and longitude then serve as
        // the search position for the list.
        ApiHolder.server = backend.server
        runBlocking { app.logIn(backend) }
        AppSettings2.lastLatitude = 55.6761
        AppSettings2.lastLongitude = 12.5683
    }

    @After
    fun stopBackend() = backend.shutdown()

    /** The main screen on its Browse tab, and the tab's list page once it has loaded its first rows. */
    private fun openBrowse(activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()): Pair<MainActivity, BrowseListFragment> {
        activity.findViewById<android.view.View>(R.id.item_browse).performClick()
        val browse = activity.supportFragmentManager.findFragmentByTag("BROWSE") as BrowseFragment
        var list: BrowseListFragment? = null
        // The page is a child fragment of BrowseFragment that may not exist yet, so each poll
        // looks it up again. Kotlin's elvis binds tighter than >, so a missing page or adapter
        // counts as zero rows.
        awaitUntil(Duration.ofMillis(100)) {
            list = browse.childFragmentManager.fragments.filterIsInstance<BrowseListFragment>().firstOrNull()
            list?.adapter()?.itemCount ?: 0 > 0
        }
        return activity to list!!
    }

    /**
     * Every adapter row is taken to be an ItemListItem holding an item; the cast and the !! throw
     * otherwise.
     */
    private fun BrowseListFragment.ids() = adapter().getAdapterItems().map { (it as ItemListItem).item!!.information.itemId }

    @Test
    fun theBrowseTabListsTheOffersAroundTheSearchLocationNearestFirst() {
        val (activity, list) = openBrowse()

        // Copenhagen's offers, then (a short first page) the available ones beyond the radius.
        awaitUntil(Duration.ofMillis(100)) { list.ids().size == 9 }
        // Nine ids: 4 within the radius, nearest first, plus 5 from beyond it.
        assertEquals(listOf("3011", "3021", "3001", "3002", "3031", "3032", "3041", "3051", "3061"), list.ids())
        val rows = activity.findViewById<RecyclerView>(R.id.rvListItems)
        // Row 0 of the recycler holds the first id, 3011, so its name and store labels belong to
        // that offer.
        assertEquals("Fruit & veg bag", rows.getChildAt(0).findViewById<TextView>(R.id.itemName).text.toString())
        assertEquals("Green Grocer - Vesterbro", rows.getChildAt(0).findViewById<TextView>(R.id.storeName).text.toString())
    }

    @Test
    fun aFoodTypeChosenInTheFilterScreenShowsTheLiveCountAndNarrowsTheList() {
        // The seed's user has the live count's variant, in the user settings the app loads at its start.
        runBlocking { app.component.userRepository.get().fetchUserSettings().getOrThrow() }
        val (activity, list) = openBrowse()
        activity.findViewById<SearchAndFilterView>(R.id.searchAndFilterView).filterBox.performClick()
        // The filter box only starts FiltersActivity; the test builds it from that same intent, so
        // it gets whatever extras the main screen put in.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(FiltersActivity::class.java.name, opened.component!!.className)

        val filters = Robolectric.buildActivity(FiltersActivity::class.java, opened).setup().get()
        filters.findViewById<android.view.View>(R.id.foodTypeOptionBread).performClick()
        val show = filters.findViewById<Button>(R.id.showFilterResults)
        // The button text is refreshed from a count that arrives asynchronously, hence the wait
        // for the exact string.
        awaitUntil(Duration.ofMillis(100)) { show.text == "Show 2 results" }

        show.performClick()
        awaitUntil(Duration.ofMillis(100)) { filters.isFinishing }
        // The bakery's two bags, then the pastry bags beyond the radius.
        awaitUntil(Duration.ofMillis(100)) { list.ids() == listOf("3001", "3002", "3032", "3051") }
        // The box is expected to show as activated while a filter is applied.
        assertTrue(activity.findViewById<SearchAndFilterView>(R.id.searchAndFilterView).filterBox.isActivated)

        // A choice closed without applying stays the screen's (the sheet edits its own lists in place).
        activity.findViewById<SearchAndFilterView>(R.id.searchAndFilterView).filterBox.performClick()
        val again = Robolectric.buildActivity(FiltersActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        again.findViewById<android.view.View>(R.id.foodTypeOptionMeals).performClick()
        again.findViewById<android.view.View>(R.id.pageClose).performClick()
        // Only bread remains in the stored filters: the meals tap was discarded when the page was
        // closed.
        assertEquals(listOf(FoodType.BAKED_GOODS), app.component.migrationHelper.get().getFilters().foodTypes)
    }

    @Test
    fun thePickupDayChosenInTheFilterScreenCountsTheOffersPickedUpThatDay() {
        runBlocking { app.component.userRepository.get().fetchUserSettings().getOrThrow() }
        // The stand-in's clock a day before its first pickup: no offer is picked up today.
        backend.state.timeShift = Duration.between(java.time.Instant.now(), backend.state.offers.values.minOf { it.pickupStart }.minus(Duration.ofDays(1)))
        // The timeShift above is the gap from now to one day before the earliest pickup start. If
        // that start is 10 hours away, the shift is 10 − 24 = −14 hours, which puts the server's
        // clock a full day before any pickup.
        val (activity, _) = openBrowse()
        activity.findViewById<SearchAndFilterView>(R.id.searchAndFilterView).filterBox.performClick()
        val filters = Robolectric.buildActivity(FiltersActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        filters.findViewById<android.view.View>(R.id.collectionDayOptionToday).performClick()
        val show = filters.findViewById<Button>(R.id.showFilterResults)
        // Today therefore matches no offer, so the count reads 0.
        awaitUntil(Duration.ofMillis(100)) { show.text == "Show 0 results" }
    }

    @Test
    fun thePriceRowPickedInTheSortScreenOrdersTheListByPrice() {
        val (activity, list) = openBrowse()
        activity.findViewById<android.view.View>(R.id.sortBox).performClick()
        val sort = Robolectric.buildActivity(SortSelectorActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()

        // One radio row a sort option (filters.sheet.FilterRadioButton), the applied one checked.
        val rows = sort.findViewById<ViewGroup>(R.id.sortOptions).getChildAt(0) as ViewGroup
        // checked returns the indexes of rows whose radio is on; rows are indexed by
        // SortOption.ordinal.
        val checked = { (0 until rows.childCount).filter { rows.getChildAt(it).findViewById<RadioButton>(R.id.checkedView).isChecked } }
        assertEquals(listOf(SortOption.RELEVANCE.ordinal), checked())
        rows.getChildAt(SortOption.PRICE.ordinal).performClick()
        // After the tap, the expected list holds both the relevance and the price rows, and the
        // sort screen closes itself.
        assertEquals(listOf(SortOption.RELEVANCE.ordinal, SortOption.PRICE.ordinal), checked())
        assertTrue(sort.isFinishing)
        // Copenhagen's offers cheapest first (nearest first before: 3011, 3021, 3001, 3002).
        awaitUntil(Duration.ofMillis(100)) { list.ids().take(4) == listOf("3011", "3001", "3002", "3021") }
    }

    @Test
    fun theSearchBoxFindsAnOfferByName() {
        val (activity, list) = openBrowse()
        activity.findViewById<SearchAndFilterView>(R.id.searchAndFilterView).searchBox.setText("sushi")

        // Only 3021 matches the text, so the list shrinks to that single id.
        awaitUntil(Duration.ofMillis(100)) { list.ids() == listOf("3021") }
        val row = activity.findViewById<RecyclerView>(R.id.rvListItems).getChildAt(0)
        assertEquals("Sushi box", row.findViewById<TextView>(R.id.itemName).text.toString())
    }

    @Test
    fun theMapPageLoadsTheOffersForItsMarkersAndItsCarouselCardOpensTheOffer() {
        val (activity, _) = openBrowse()
        // Tab 1 of the layout switches Browse to its map page.
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val browse = activity.supportFragmentManager.findFragmentByTag("BROWSE") as BrowseFragment
        var map: BrowseMapFragment? = null
        awaitUntil(Duration.ofMillis(100)) {
            map = browse.childFragmentManager.fragments.filterIsInstance<BrowseMapFragment>().firstOrNull()
            // pendingItems fills once the map page has loaded offers for its markers.
            map?.pendingItems?.isNotEmpty() == true
        }

        // Copenhagen's offers within the radius, for the markers; the carousel has a card per place.
        assertEquals(listOf("3011", "3021", "3001", "3002"), map!!.pendingItems.map { it.information.itemId })
        // The carousel groups offers by place: 3001 and 3002 share one card, giving three cards
        // for four offers.
        assertEquals(listOf(listOf("3011"), listOf("3021"), listOf("3001", "3002")),
            map!!.adapter.items.map { place -> place.map { it.information.itemId } })

        // A tapped marker's render callback shows the carousel; the sushi bar's card opens its offer.
        BrowseZeroArgAction(map!!, 5).invoke()
        val carousel = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Scrolling to index 1 and idling the looper lays out the second card. Its counter reads
        // 2/3: position 1 of 3 places, counted from one.
        carousel.scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idle()
        val card = (0 until carousel.childCount).map { carousel.getChildAt(it) }.filterIsInstance<SingleStoreItemView>()
            .first { it.item!![0].information.itemId == "3021" }
        assertEquals("2/3", card.binding.storeCounter.text.toString())
        // Tapping extraView4 is expected to start ItemViewActivity with item_id 3021.
        card.binding.extraView4.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, opened.component!!.className)
        assertEquals("3021", opened.getStringExtra("item_id"))
    }

    @Test
    fun aTabSwitchStartsTheBrowseTabAgainWithoutTheSearchAndItsCardsOpen() {
        val (activity, list) = openBrowse()
        activity.findViewById<SearchAndFilterView>(R.id.searchAndFilterView).searchBox.setText("sushi")
        awaitUntil(Duration.ofMillis(100)) { list.ids() == listOf("3021") }

        activity.findViewById<android.view.View>(R.id.item_discover).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // openBrowse is given the existing activity, so the same main screen returns to Browse.
        val (_, again) = openBrowse(activity)
        // A new view starts with an empty search (BrowseFragment.onViewCreated): the box and the list agree.
        assertEquals("", activity.findViewById<SearchAndFilterView>(R.id.searchAndFilterView).searchBox.text.toString())
        val all = listOf("3011", "3021", "3001", "3002", "3031", "3032", "3041", "3051", "3061")
        awaitUntil(Duration.ofMillis(100)) { again.ids() == all }
        // Twenty rounds of 100 ms looper time plus 20 ms of real sleep let late replies land; the
        // next assertion shows none of them brought the old search back.
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) } // its other loads answer
        assertEquals(all, again.ids())
        // The first row still opens its offer after the reload.
        activity.findViewById<RecyclerView>(R.id.rvListItems).getChildAt(0).performClick()
        assertEquals("com.app.tgtg.activities.itemview.ItemViewActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun clearingTheFilterScreenKeepsTheSoldOutSwitchAndTheSortOfTheList() {
        val (activity, list) = openBrowse()
        activity.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.soldOutToggle).performClick()
        activity.findViewById<android.view.View>(R.id.sortBox).performClick()
        val sort = Robolectric.buildActivity(com.app.tgtg.activities.filter.SortSelectorActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        (sort.findViewById<ViewGroup>(R.id.sortOptions).getChildAt(0) as ViewGroup).getChildAt(SortOption.PRICE.ordinal).performClick()
        // The snapshot is taken only once the list is non-empty, lacks 3021 and the sort label
        // reads Price, so both the toggle and the price sort have been applied.
        awaitUntil(Duration.ofMillis(100)) { list.ids().isNotEmpty() && "3021" !in list.ids() && activity.findViewById<TextView>(R.id.tvSortType).text == "Price" }
        val shown = list.ids()

        activity.findViewById<SearchAndFilterView>(R.id.searchAndFilterView).filterBox.performClick()
        val filters = Robolectric.buildActivity(FiltersActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        filters.findViewById<android.view.View>(R.id.foodTypeOptionBread).performClick()
        // Bread is chosen and then cleared on the same page before the results are shown.
        filters.findViewById<android.view.View>(R.id.clearFilters).performClick()
        filters.findViewById<Button>(R.id.showFilterResults).performClick()
        awaitUntil(Duration.ofMillis(100)) { filters.isFinishing }

        // "Clear all" clears the screen's own filters: the list still leaves sold-out offers out, in price order.
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        // Comparing with the earlier snapshot checks both what is left out and the order at once.
        assertEquals(shown, list.ids())
        assertEquals(false, activity.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.soldOutToggle).isChecked)
        assertEquals("Price", activity.findViewById<TextView>(R.id.tvSortType).text.toString())
    }

    /** Taps the shown tab's location name and saves [city] in the location picker it opens; its result comes back. */
    private fun pickFromTheLocationName(activity: MainActivity, city: String) {
        // Whichever tab is shown owns the locationView tapped here, so the helper serves Browse
        // and Discover alike.
        activity.findViewById<android.view.View>(R.id.locationView).performClick()
        val opened = shadowOf(activity).nextStartedActivityForResult
        // The picker is launched for a result with request code 1212; the same intent is used
        // below to deliver that result.
        assertEquals(1212, opened.requestCode)
        val picker = Robolectric.buildActivity(com.app.tgtg.activities.locationpicker.LocationPickerActivity::class.java, opened.intent).setup().get()
        val binding = picker.view.binding!!
        // Tapping stampThreeView expands the picker's bottom sheet; the text is set only once the
        // sheet is fully expanded.
        binding.stampThreeView.performClick()
        awaitUntil(Duration.ofMillis(100)) { picker.view.bottomSheetBehavior!!.state == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED }
        binding.stampThreeView.setText(city)
        // Typing the city fills addressList; the first suggestion is taken and saved.
        awaitUntil(Duration.ofMillis(100)) { binding.addressList.adapter.count > 0 }
        binding.addressList.performItemClick(null, 0, 0)
        binding.btnSave.performClick()
        // Robolectric does not route the finished picker's result back by itself, so its result
        // code is handed to the main activity with no data.
        shadowOf(activity).receiveResult(opened.intent, shadowOf(picker).resultCode, null)
    }

    @Test
    fun aPlaceChosenFromALocationNameShowsOnBrowseAndOnDiscover() {
        AppSettings2.setSelectedLocation("Copenhagen")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun discover() = activity.supportFragmentManager.findFragmentByTag("DISCOVER") as app.discover.DiscoverFragment
        fun shown() = discover().discoverAdapter.rows.filterIsInstance<com.app.tgtg.model.remote.discover.response.DiscoverBucket>()
            .flatMap { it.items.orEmpty() }.map { (it as com.app.tgtg.model.remote.item.response.BasicItem).information.itemId }
        // amsterdam holds the backend's offer ids in Amsterdam, so either screen can be checked
        // against them.
        val amsterdam = backend.state.offers.values.filter { it.store.city == "Amsterdam" }.map { it.id }
        awaitUntil(Duration.ofMillis(100)) { shown().isNotEmpty() }
        // Visiting Discover, Browse, Discover and Browse in turn means both tabs have loaded
        // Copenhagen before the change.
        openBrowse(activity)
        activity.findViewById<android.view.View>(R.id.item_discover).performClick()
        awaitUntil(Duration.ofMillis(100)) { shown().isNotEmpty() } // the feed Discover keeps for a while
        openBrowse(activity)

        pickFromTheLocationName(activity, "Amsterdam")
        val browse = activity.supportFragmentManager.findFragmentByTag("BROWSE") as BrowseFragment
        // The list page is fetched afresh in each poll; a first id among Amsterdam's offers shows
        // that Browse searched the new place.
        awaitUntil(Duration.ofMillis(100)) { browse.childFragmentManager.fragments.filterIsInstance<BrowseListFragment>().firstOrNull()?.ids()?.firstOrNull() in amsterdam }
        activity.findViewById<android.view.View>(R.id.item_discover).performClick()
        awaitUntil(Duration.ofMillis(100)) { shown().any { it in amsterdam } }
        // Discover's location name opens the picker too.
        pickFromTheLocationName(activity, "Copenhagen")
        // Picking Copenhagen again must replace every Amsterdam offer in the Discover feed, not
        // merely add to it.
        awaitUntil(Duration.ofMillis(100)) { shown().isNotEmpty() && shown().none { it in amsterdam } }
    }
}
