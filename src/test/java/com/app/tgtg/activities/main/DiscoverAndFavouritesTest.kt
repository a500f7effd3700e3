/*
 * Runs MainActivity's Discover feed, a bucket's see-all screen and the Favourites tab under
 * Robolectric for a user signed in around Copenhagen, against a BackendServer the tests seed and
 * read. Expected rows are usually computed by asking the backend the same question the app asks,
 * then compared with discoverAdapter.rows. Views are found by walking the window's view tree with
 * all. Changes that must survive a reload are checked this way: a new offer is added to the
 * backend, the activity is paused and resumed, and the test waits until that offer appears, which
 * proves the feed was fetched again. Activities the screens start are read from the shadow's
 * started intents and, where needed, built by hand.
 */
package com.app.tgtg.activities.main

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.discover.DiscoverFragment
import app.discover2.BucketClickHandler
import app.discover2.DiscoverAdapter
import app.discover2.DiscoverBucketView
import app.discover2.HowDoesItWorkView
import app.discover2.NothingWithinDistanceView
import app.discover2.NotLiveHereView
import app.discover2.RatingView
import app.discover2.SeltaRiaView
import app.discover2.SupermarketBucketView
import app.discover3.DiscoverStoreView
import app.discover3.SupermarketView
import app.favorites.FavoritesFragment
import app.favorites.binding
import app.manufacturer.ManufacturerFragment
import app.zenmelix.ZenmeLixBottomSheet
import app.navigation.Destination
import app.order4.AppSettings2
import app.recycler.BaseItemWrapper
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.CarouselRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.MnuBucketRow
import com.app.tgtg.activities.tabdiscover.model.buckets.NothingWithinDistanceRow
import com.app.tgtg.activities.tabdiscover.model.buckets.RatingRow
import com.app.tgtg.activities.tabdiscover.model.buckets.SeltaRiaRow
import com.app.tgtg.activities.tabdiscover.model.buckets.SupermarketBucketRow
import com.app.tgtg.await
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.backend.Offer
import com.app.tgtg.backend.available
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.user.response.MobileUserLoyaltyCard
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The discover feed, a bucket's "see all" list and the favourites tab of a signed-in user, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DiscoverAndFavouritesTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()
    /**
     * The same point is stored as the last position and sent in the tests' own discover requests,
     * so both ask about one location.
     */
    private val copenhagen = LatLngInfo(55.6867, 12.55)
    private lateinit var userId: String

    @Before
    fun signInNearCopenhagen() {
        ApiHolder.server = backend.server
        userId = runBlocking { app.logIn(backend) }
        AppSettings2.setSelectedLocation("Copenhagen")
        AppSettings2.lastLatitude = copenhagen.latitude
        AppSettings2.lastLongitude = copenhagen.longitude
    }

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * Builds, starts and resumes a fresh MainActivity on each call.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.discover() = supportFragmentManager.findFragmentByTag("DISCOVER") as DiscoverFragment

    /**
     * Depth-first, in child order: a view of the wanted type is returned alone, without searching
     * inside it. A plain view gives an empty list, and a group gathers its children's matches.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> =
        if (type.isInstance(this)) listOf(type.cast(this)!!)
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all(type) } }.orEmpty()

    /** The discover feed's item bucket row titled [title], once the feed shows it. */
    private fun MainActivity.bucketRow(title: String): BucketClickHandler {
        // The title first has to appear in the adapter's rows. Scrolling to its index makes the
        // RecyclerView bind a view for it, which the second poll then finds by its bucketTitle
        // text.
        val rows = discover().discoverAdapter.rows
        awaitUntil(Duration.ofMillis(100)) { rows.any { it.title == title } }
        findViewById<RecyclerView>(R.id.bucketListRecyclerView).scrollToPosition(rows.indexOfFirst { it.title == title })
        var row: BucketClickHandler? = null
        awaitUntil(Duration.ofMillis(100)) {
            row = window.decorView.all(BucketClickHandler::class.java)
                .firstOrNull { it.findViewById<TextView>(R.id.bucketTitle).text == title }
            row != null
        }
        return row!!
    }

    @Test
    fun theDiscoverTabListsTheBucketsTheBackendComputesForTheLocation() {
        // The expected buckets come from the API directly. Only ITEM buckets that are not flash
        // sales are kept, the ones the adapter holds as DiscoverBucket.
        val sent = runBlocking { app.component.apiService.get().discoverAllBuckets(DiscoverAllBucketsRequest(location = copenhagen)) }
            .getOrThrow().discoverBuckets.filter { it.bucketType == "ITEM" && it.displayType != "FLASH_SALES" } // flash sales: a SeltaRiaRow

        val activity = start()
        val adapter = activity.discover().discoverAdapter
        awaitUntil(Duration.ofMillis(100)) { adapter.rows.isNotEmpty() }

        // Same ids in the same order: the feed keeps the backend's bucket order.
        assertEquals(sent.map { it.id }, adapter.rows.filterIsInstance<DiscoverBucket>().map { it.id })
        val nearby = activity.bucketRow("Nearby")
        val shown = nearby.all(DiscoverStoreView::class.java).map { it.findViewById<TextView>(R.id.storeName).text.toString() }
        // Only cards laid out so far exist as views, so the expected names are cut to as many as
        // are shown.
        assertEquals(sent.first { it.id == "NearBy" }.items!!.map { it.store.storeNameAndBranch }.take(shown.size), shown)

        // A card opens its item.
        val card = nearby.all(DiscoverStoreView::class.java).first()
        card.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("com.app.tgtg.activities.itemview.ItemViewActivity", opened.component!!.className)
        // The card's bound item supplies the id the started intent must carry.
        assertEquals((card.item as Item).information.itemId, opened.getStringExtra("item_id"))
    }

    @Test
    fun seeAllOpensTheBucketAndPagesThroughIt() {
        // More offers around than one page holds, at a store nearby.
        val base = backend.state.offers.values.first { it.store.storeId == "2002" }
        // Twenty-five copies of an offer at store 2002, ids 91 to 925, each keeping the original's
        // pickup window and added time, so the Nearby bucket outgrows one page.
        for (n in 1..25) {
            val seed = base.seed.copy(itemId = "9$n", name = "Bag $n")
            backend.state.offers[seed.itemId] = Offer(seed, base.store, 2, base.pickupStart, base.pickupEnd, base.addedAt)
        }
        val activity = start()
        activity.bucketRow("Nearby").findViewById<View>(R.id.bucketSeeAll).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(BrowseBucketActivity::class.java.name, opened.component!!.className)
        // The see-all intent names the bucket by its filler type.
        assertEquals("NearBy", opened.getStringExtra("FILLER_TYPE"))

        val list = Robolectric.buildActivity(BrowseBucketActivity::class.java, opened).setup().get()
        val recycler = list.binding.recyclerView
        // The wait needs both a full page and loading back to false, so the scroll below asks for
        // the next page and does not land during the first load.
        awaitUntil(Duration.ofMillis(100)) { recycler.adapter!!.itemCount == BrowseBucketActivity.PAGE_SIZE && list.viewModel().loading.value == false }
        // The user scrolls down to the end of the first page.
        recycler.scrollBy(0, 100_000)
        // The full bucket size is read through the repository with a page of 100. It must exceed
        // PAGE_SIZE, so the final count can only be reached by loading a further page.
        val nearby = runBlocking {
            app.component.itemRepository.get().fetchFillerBucket(BucketFillerType("NearBy"), SingleBucketPaging(0, 100))
        }.getOrThrow().bucket!!.items!!.size
        assertTrue(nearby > BrowseBucketActivity.PAGE_SIZE)
        awaitUntil(Duration.ofMillis(100)) { recycler.adapter!!.itemCount == nearby }
    }

    @Test
    fun theParcelsBucketOnDiscoverShowsTheProducersParcelsAndOpensOne() {
        // The seed's user has the parcels row's variant, in the user settings the app loads at its start.
        runBlocking { app.component.userRepository.get().fetchUserSettings().getOrThrow() }
        val activity = start()
        val rows = activity.discover().discoverAdapter.rows
        // The row is awaited in the data, then scrolled to so its view is bound.
        awaitUntil(Duration.ofMillis(100)) { rows.any { it is MnuBucketRow } }
        activity.findViewById<RecyclerView>(R.id.bucketListRecyclerView).scrollToPosition(rows.indexOfFirst { it is MnuBucketRow })
        var row: DiscoverBucketView? = null
        awaitUntil(Duration.ofMillis(100)) { row = activity.window.decorView.all(DiscoverBucketView::class.java).firstOrNull(); row != null }
        val list = row!!.findViewById<RecyclerView>(R.id.itemRv)
        // More than one child means at least one parcel card follows the info card at position 0.
        awaitUntil(Duration.ofMillis(100)) { list.childCount > 1 }
        // The info card, then a card a parcel that can be bought, newest first.
        val parcels = backend.state.offers.values.filter { it.parcel && backend.state.available(it) }.sortedByDescending { it.addedAt }
        // Expected parcels are those the backend counts as available, newest added first; the
        // first card must show the newest.
        val card = list.getChildAt(1)
        assertEquals(parcels.first().store.name, card.findViewById<TextView>(R.id.mnuItemStore).text.toString())
        assertEquals(parcels.first().seed.name, card.findViewById<TextView>(R.id.mnuItemDescription).text.toString())

        card.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ManufacturerItemDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(parcels.first().id, opened.getStringExtra("item_id"))

        // The header's "see all" shows the parcels tab, as does the info card's button.
        row!!.findViewById<View>(R.id.btnBraveNor).performClick()
        // The header's button swaps the main screen to the fragment tagged MANUFACTURER.
        // navigateTo then returns to Discover, so the info card's button can be checked the same
        // way.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("MANUFACTURER") is ManufacturerFragment)
        activity.navigateTo(Destination.DISCOVER, null)
        list.getChildAt(0).findViewById<View>(R.id.mnuInfoButton).performClick()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("MANUFACTURER") is ManufacturerFragment)
    }

    @Test
    fun aStoreCardOnDiscoverOpensTheStoresPreviewSheet() {
        val activity = start()
        val rows = activity.discover().discoverAdapter.rows
        awaitUntil(Duration.ofMillis(100)) { rows.any { it is SupermarketBucketRow } }
        activity.findViewById<RecyclerView>(R.id.bucketListRecyclerView).scrollToPosition(rows.indexOfFirst { it is SupermarketBucketRow })
        var card: SupermarketView? = null
        awaitUntil(Duration.ofMillis(100)) { card = activity.window.decorView.all(SupermarketView::class.java).firstOrNull(); card != null }
        // The card's item is read before the tap, so the sheet's title can be matched against its
        // storeName.
        val store = card!!.item!!
        card!!.performClick()

        // The sheet is added under the tag ZenmeLixFragment; its view fills in later, so the name
        // is polled.
        awaitUntil(Duration.ofMillis(100)) { activity.supportFragmentManager.findFragmentByTag("ZenmeLixFragment") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("ZenmeLixFragment") as ZenmeLixBottomSheet
        awaitUntil(Duration.ofMillis(100)) { sheet.view?.findViewById<TextView>(R.id.storeName)?.text == store.storeName }
        assertEquals("Green Grocer", store.storeName) // the stand-in's only grocery-only store near Copenhagen
    }

    @Test
    fun seeAllOfTheSupermarketsListsTheirStoresThatOpenTheStorePage() {
        // The bucket's link (/discover/bucket/Supermarkets) opens "see all" with its filler type.
        val list = Robolectric.buildActivity(BrowseBucketActivity::class.java,
            Intent(app, BrowseBucketActivity::class.java).putExtra("FILLER_TYPE", "Supermarkets")).setup().get()
        val recycler = list.binding.recyclerView
        // Both an adapter row and a laid-out child are needed before row 0 can be read.
        awaitUntil(Duration.ofMillis(100)) { (recycler.adapter?.itemCount ?: 0) > 0 && recycler.childCount > 0 }

        val row = recycler.getChildAt(0)
        assertEquals(1, recycler.adapter!!.itemCount)
        assertEquals("Green Grocer", row.findViewById<TextView>(R.id.storeName).text.toString())
        row.performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(StoreViewActivity::class.java.name, opened.component!!.className)
        // The started intent must carry the id of the backend store with that name; single fails
        // if two stores share it.
        assertEquals(backend.state.stores.values.single { it.name == "Green Grocer" }.storeId, opened.getStringExtra("store_id"))
    }

    @Test
    fun aRowClosedOnTheFeedMakesTheNextVisitLoadTheFeedAgain() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        var rating: RatingView? = null
        // Waiting for the rating row means the first feed is showing before the backend changes.
        awaitUntil(Duration.ofMillis(100)) { rating = activity.window.decorView.all(RatingView::class.java).firstOrNull(); rating != null }
        // A new offer nearby, which the feed cached before it doesn't hold.
        val base = backend.state.offers.values.first { it.store.storeId == "2002" && !it.seed.flashSale }
        val seed = base.seed.copy(itemId = "9900", name = "Fresh bag")
        // Offer 9900 is added only after that first load, so seeing it later proves the feed was
        // fetched again.
        backend.state.offers[seed.itemId] = Offer(seed, base.store, 2, base.pickupStart, base.pickupEnd, base.addedAt)

        rating!!.findViewById<View>(R.id.ratingClose).performClick()
        // Pausing and resuming the activity is what brings the next visit's load.
        controller.pause().resume()
        val rows = activity.discover().discoverAdapter.rows
        // Only once 9900 shows in the Nearby bucket is the rows check below meaningful.
        awaitUntil(Duration.ofMillis(100)) { rows.filterIsInstance<DiscoverBucket>().any { b -> b.fillerType == "NearBy" && b.items!!.any { it.information.itemId == "9900" } } }
        // The closed rating row (TaskRunnable kind 28) stored its order as dismissed, so the new feed leaves it out.
        assertTrue(rows.none { it is RatingRow })
    }

    @Test
    fun theHowItWorksCardClosedOnTheFeedStaysAwayOnTheNextVisit() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // Same pattern as the rating row: find the card, add offer 9900, close the card, pause and
        // resume, then wait for the new offer.
        val card = await { activity.window.decorView.all(HowDoesItWorkView::class.java).firstOrNull() }
        val base = backend.state.offers.values.first { it.store.storeId == "2002" && !it.seed.flashSale }
        val seed = base.seed.copy(itemId = "9900", name = "Fresh bag")
        backend.state.offers[seed.itemId] = Offer(seed, base.store, 2, base.pickupStart, base.pickupEnd, base.addedAt)

        card.findViewById<View>(R.id.closeBtn).performClick()
        controller.pause().resume()
        val rows = activity.discover().discoverAdapter.rows
        awaitUntil(Duration.ofMillis(100)) { rows.filterIsInstance<DiscoverBucket>().any { b -> b.fillerType == "NearBy" && b.items!!.any { it.information.itemId == "9900" } } }
        // No CarouselRow in the reloaded feed means the closed card stays away.
        assertTrue(rows.none { it is CarouselRow })
    }

    @Test
    fun theInstagramButtonOfTheNotLiveHereRowOpensTheInstagramPage() {
        val user = backend.state.users.getValue(userId)
        user.data = user.data.copy(instagramUrl = "${backend.url}/instagram")
        // The link is set on the backend's user and pulled into the app with refreshUser before
        // the screen reads it.
        runBlocking { app.component.receiptRepository.get().refreshUser().getOrThrow() }
        // Oslo: no store of the stand-in within reach, so the feed says it is not live here.
        AppSettings2.setSelectedLocation("Oslo")
        AppSettings2.lastLatitude = 59.9139
        AppSettings2.lastLongitude = 10.7522
        val activity = start()
        val row = await { activity.window.decorView.all(NotLiveHereView::class.java).firstOrNull() }

        row.findViewById<View>(R.id.btnFollowOnInsta).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The button starts an ACTION_VIEW intent whose data is the user's link on the test
        // server.
        assertEquals("${backend.url}/instagram", opened.dataString)
    }

    @Test
    fun favouritingAnItemOnDiscoverPutsItInTheFavouritesTab() {
        val activity = start()
        // A card that is not yet a favourite is chosen, so the tap can only add it.
        val card = activity.bucketRow("Nearby").all(DiscoverStoreView::class.java).first { !(it.item as Item).favorite }
        val item = card.item as Item
        card.findViewById<View>(R.id.favoriteIcon).performClick()
        val user = backend.state.users.getValue(userId)
        // The favourite reaches the backend asynchronously, so its id is polled in the user's
        // favourites.
        awaitUntil(Duration.ofMillis(100)) { item.information.itemId in user.favourites }

        activity.findViewById<View>(R.id.item_favorites).performClick()
        val favourites = activity.supportFragmentManager.findFragmentByTag("FAVORITES") as FavoritesFragment
        awaitUntil(Duration.ofMillis(100)) {
            // The tab's list is ready once it holds the new favourite.
            favourites.binding!!.favoritesRv.adapter!!.itemCount > 0 &&
                (favourites.binding!!.favoritesRv.adapter as app.favorites.ItemListAdapter).data!!
                    .any { (it.item as Item).information.itemId == item.information.itemId }
        }
        // Compared as sets: the tab shows exactly the backend's favourites, in any order.
        assertEquals(user.favourites.toSet(),
            (favourites.binding!!.favoritesRv.adapter as app.favorites.ItemListAdapter).data!!
                .map { ((it as BaseItemWrapper).item as Item).information.itemId }.toSet())
        // The cards, inflated without the list as their parent, still take the list's width.
        val list = favourites.binding!!.favoritesRv
        awaitUntil(Duration.ofMillis(100)) { list.childCount > 0 }
        // Each card's width must equal the list's width minus its left and right padding.
        assertEquals(list.width - list.paddingLeft - list.paddingRight, list.getChildAt(0).width)
    }

    @Test
    fun eachKindOfRowGetsItsView() {
        val activity = start()
        val bucket = DiscoverBucket(id = "b", bucketType = "ITEM", displayType = "CLASSIC", fillerType = "NearBy", title = "Nearby")
        val adapter = DiscoverAdapter()
        val parent = activity.discover().view as ViewGroup
        // viewFor clears the adapter's rows, adds one row and creates the holder for that row's
        // view type at position 0, returning the class of its bucketView.
        fun viewFor(row: DiscoverRow): Class<*> {
            adapter.rows.clear()
            adapter.rows.add(row)
            return adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)).bucketView.javaClass
        }

        // A plain DiscoverBucket gets BucketClickHandler; each wrapper row around the same bucket
        // gets its own view.
        assertEquals(BucketClickHandler::class.java, viewFor(bucket))
        assertEquals(RatingView::class.java, viewFor(RatingRow(bucket)))
        assertEquals(SeltaRiaView::class.java, viewFor(SeltaRiaRow(bucket)))
        assertEquals(SupermarketBucketView::class.java, viewFor(SupermarketBucketRow(bucket)))
        assertEquals(NothingWithinDistanceView::class.java, viewFor(NothingWithinDistanceRow(bucket)))
    }

    @Test
    fun aUserWithALoyaltyCardSeesItsStampsInTheFeedsBanner() {
        // Three stamps set on the backend's user must show as three visible star icons in
        // stampsBox.
        backend.state.users.getValue(userId).data.mobileUserLoyaltyCard = MobileUserLoyaltyCard(loyaltyStamps = 3)
        val activity = start()
        val banner = activity.findViewById<LoyaltyCardView>(R.id.cvLoyaltyBanner)
        awaitUntil(Duration.ofMillis(100)) { banner.visibility == View.VISIBLE }
        val stamps = banner.findViewById<ViewGroup>(R.id.stampsBox)
        assertEquals(3, (0 until stamps.childCount).count { stamps.getChildAt(it).findViewById<View>(R.id.ivStampStar).visibility == View.VISIBLE })
    }

    @Test
    fun choosingTheDiscoverTabAgainTakesTheFeedBackToItsFirstRow() {
        val activity = start()
        val list = activity.findViewById<RecyclerView>(R.id.bucketListRecyclerView)
        val rows = activity.discover().discoverAdapter.rows
        awaitUntil(Duration.ofMillis(100)) { rows.size > 1 && list.childCount > 0 }
        val manager = list.layoutManager as LinearLayoutManager
        // Scrolling to the last row moves the first visible position past 0, so the later return
        // to 0 can only come from choosing the tab again.
        list.scrollToPosition(rows.size - 1)
        awaitUntil(Duration.ofMillis(100)) { manager.findFirstVisibleItemPosition() > 0 }

        // Selecting Discover while it is already shown is the reselection that scrolls the feed
        // back.
        activity.mainBinding!!.bottomNavigation.selectedItemId = R.id.item_discover
        awaitUntil(Duration.ofMillis(100)) { manager.findFirstVisibleItemPosition() == 0 }
    }

    @Test
    fun withoutASearchLocationTheFeedAsksForOneAndAFailingBackendOffersARetry() {
        AppSettings2.setSelectedLocation("No selected location")
        val activity = start()
        val error = activity.findViewById<GenericErrorView>(R.id.errorView)
        awaitUntil(Duration.ofMillis(100)) { error.visibility == View.VISIBLE }
        // With no location set, the error title carries the pick-location string.
        assertEquals(activity.getString(R.string.error_state_pick_location_title), error.findViewById<TextView>(R.id.errorTitle).text)

        AppSettings2.setSelectedLocation("Copenhagen")
        // With the server shut down and a location set, refreshDiscover's request fails, which
        // shows the retry button.
        backend.shutdown()
        activity.discover().refreshDiscover()
        awaitUntil(Duration.ofMillis(100)) { error.findViewById<View>(R.id.errorRetryButton).visibility == View.VISIBLE }
    }

    @Test
    fun choosingALocationFromTheEmptyFeedOpensThePickerAndThePickedPlaceFillsTheFeed() {
        AppSettings2.setSelectedLocation("No selected location")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val error = activity.findViewById<GenericErrorView>(R.id.errorView)
        awaitUntil(Duration.ofMillis(100)) { error.visibility == View.VISIBLE }
        val choose = error.findViewById<Button>(R.id.errorRetryButton)
        // Without a location, the retry button carries the pick-location text and opens the picker
        // for a result.
        assertEquals(activity.getString(R.string.error_state_pick_location_title), choose.text)
        choose.performClick()
        val opened = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LocationPickerActivity::class.java.name, opened.intent.component!!.className)
        assertEquals(1212, opened.requestCode)

        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, opened.intent).setup().get()
        val binding = picker.view.binding!!
        binding.stampThreeView.performClick()
        awaitUntil(Duration.ofMillis(100)) { picker.view.bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED }
        binding.stampThreeView.setText("Copenhagen")
        awaitUntil(Duration.ofMillis(100)) { binding.addressList.adapter.count > 0 }
        binding.addressList.performItemClick(null, 0, 0)
        binding.btnSave.performClick()
        // Saving a place finishes the picker; its result is not handed back here, so the feed is
        // reloaded through pause and resume below.
        assertTrue(picker.isFinishing)

        // Back on the main screen, the feed loads around the picked place.
        val picked = runBlocking { app.component.sessionStore.get().fetchLocation() }!!
        // fetchLocation returns the place the picker stored; the expected buckets are requested
        // for it with the same filter as in the first test.
        val sent = runBlocking { app.component.apiService.get().discoverAllBuckets(DiscoverAllBucketsRequest(location = picked)) }
            .getOrThrow().discoverBuckets.filter { it.bucketType == "ITEM" && it.displayType != "FLASH_SALES" }
        controller.pause().resume()
        val adapter = activity.discover().discoverAdapter
        awaitUntil(Duration.ofMillis(100)) { adapter.rows.isNotEmpty() }
        assertEquals(View.GONE, error.visibility)
        assertTrue(sent.isNotEmpty())
        assertEquals(sent.map { it.id }, adapter.rows.filterIsInstance<DiscoverBucket>().map { it.id })
        // The feed's location label follows the picked place too.
        assertEquals(AppSettings2.selectedLocationName(), activity.findViewById<TextView>(R.id.locationView).text.toString())
    }

    @Test
    fun leavingDiscoverBeforeItsFirstLayoutLeavesTheMainScreenRunning() {
        val activity = start()
        // Idling after the first switch lets the change to Browse complete before the quick second
        // pair of taps.
        activity.findViewById<View>(R.id.item_browse).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Back to Discover and away again before its new view is laid out: its first-layout listener runs after the view is gone.
        activity.findViewById<View>(R.id.item_discover).performClick()
        activity.findViewById<View>(R.id.item_browse).performClick()
        // Half a second of looper time runs the pending listeners; Browse still being resumed
        // means nothing closed the main screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(activity.supportFragmentManager.findFragmentByTag("BROWSE")!!.isResumed)
    }

    @Test
    fun withoutFavouritesTheFavouritesTabShowsItsEmptyState() {
        // Emptying the backend's favourites before the start means the tab loads an empty list.
        backend.state.users.getValue(userId).favourites.clear()
        val activity = start()
        activity.findViewById<View>(R.id.item_favorites).performClick()
        val favourites = activity.supportFragmentManager.findFragmentByTag("FAVORITES") as FavoritesFragment
        awaitUntil(Duration.ofMillis(100)) { favourites.binding!!.emptyFavoriteContent.emptyFavoriteContent.visibility == View.VISIBLE }
        // The list is hidden while the empty state shows.
        assertEquals(View.GONE, favourites.binding!!.favoritesRv.visibility)
    }
}
