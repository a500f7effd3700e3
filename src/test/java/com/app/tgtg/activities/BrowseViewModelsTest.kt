/*
 * Builds five view models from the app component's own dependencies, as the factory would, and
 * drives their load functions directly against a signed-in BackendServer. Before each test the
 * user signs in and the search location is set to Copenhagen through AppSettings2; searchFrom
 * moves it. Loads run under runBlocking on the free functions the screens call, and awaitUntil
 * covers results that arrive later on the main looper. The item ids checked are those the backend
 * serves.
 */
package com.app.tgtg.activities

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.browse.coroutine.itemsLoad
import app.continuations.LocationRepository
import app.di.AppComponent
import app.itemview.ItemLoadAction
import app.location.loadLocationsAction
import app.location.searchLocationAction
import app.order4.AppSettings2
import bravenor.support.loadBucketCoroutine
import charity.CharityRepository
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresViewModel
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import filtering.FilterParams
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import solbenia.removeHiddenStoreCoroutine
import java.time.Duration

/** The Browse tab's, "see all", offer, location-picker and hidden-store view models, built as the view-model factory builds them. */
@RunWith(RobolectricTestRunner::class)
class BrowseViewModelsTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    /**
     * A getter, so each use reads app.component afresh rather than one captured when the test
     * instance was built.
     */
    private val component get() = app.component
    private val backend = BackendServer.start()
    /**
     * Set by signIn before every test; the hidden-store test uses it to reach the user's record in
     * the backend state.
     */
    private lateinit var userId: String

    @Before
    fun signIn() {
        ApiHolder.server = backend.server
        userId = runBlocking { app.logIn(backend) }
        searchFrom(55.6761, 12.5683) // Copenhagen
    }

    @After
    fun stopBackend() = backend.shutdown()

    private fun searchFrom(latitude: Double, longitude: Double) {
        AppSettings2.lastLatitude = latitude
        AppSettings2.lastLongitude = longitude
    }

    /**
     * Reads a LiveData holding a list of Item as its item ids; the casts fail if the value is null
     * or holds anything else.
     */
    private fun <T> LiveData<T>.ids() = (value as List<*>).map { (it as Item).information.itemId }

    @Test
    fun theBrowseListShowsTheOffersAroundTheSearchLocationThatPassTheAppliedFilters() {
        val model = BrowseViewModel(component.itemRepository.get(), component.notificationPreferences.get(), component.sessionStore.get(),
            component.sessionRepository.get(), component.migrationHelper.get(), component.receiptRepository.get(),
            AppComponent.provideTrackingManager(component), component.dispatcherProvider.get(), component.reviewRepository.get())
        // The filters go into the migration helper's shared state, which the browse load reads.
        component.migrationHelper.get().updateFilters(FilterParams(isDefault = false, hideSoldOut = true))

        runBlocking { itemsLoad(this, model, 30.0, 1) }
        // Copenhagen's offers but the sold-out 3021, nearest first.
        assertEquals(listOf("3011", "3001", "3002"), model.itemsLiveData.value.ids())
        assertEquals(false, model.isEmptyState.value.value)

        // A first page asks for the search location again.
        searchFrom(51.5074, -0.1278) // London
        runBlocking { itemsLoad(this, model, 30.0, 1) }
        // lastLocation records where the first page was asked for, now London's coordinates.
        assertEquals(LatLngInfo(51.5074, -0.1278), model.lastLocation)
        assertEquals(listOf("3061", "3051"), model.itemsLiveData.value.ids())
    }

    @Test
    fun aSeeAllBucketLoadsAsManyOffersAsAskedForAndStopsLoadingOnceShown() {
        val model = BrowseBucketViewModel(component.itemRepository.get(), component.sessionRepository.get(),
            component.notificationPreferences.get(), component.reviewRepository.get())
        model.fillerType = "NearBy"
        // Here nextToken is the count asked for: 2 gives the first two NearBy offers, and null
        // below gives all three.
        model.nextToken = 2
        model.loading.value = true

        runBlocking { loadBucketCoroutine(model) }
        assertEquals(listOf("3011", "3001"), model.bucketLive.value!!.items!!.map { it.information.itemId })
        assertEquals(true, model.loaded.value)
        // loading is still true right after the load and turns false only once the looper clock
        // moves 500 ms, so it is cleared by a delayed post.
        assertEquals(true, model.loading.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(false, model.loading.value)

        model.nextToken = null
        runBlocking { loadBucketCoroutine(model) }
        assertEquals(listOf("3011", "3001", "3002"), model.bucketLive.value!!.items!!.map { it.information.itemId })
    }

    @Test
    fun aSoldOutOfferIsShownWithAvailableOffersNearItsStoreInstead() {
        val model = ItemViewViewModel(component.itemRepository.get(), component.receiptRepository.get(), component.notificationPreferences.get(),
            SavedStateHandle(mapOf("item_id" to "3021")), component.sessionStore.get(), component.reviewRepository.get(),
            CharityRepository(app), component.sessionRepository.get(), component.pushRegistrar.get())

        // The item loads here; suggestions for a sold-out item arrive later, hence awaitUntil on
        // blockedData.
        runBlocking { ItemLoadAction(model).load() }
        assertEquals("3021", model.item.value!!.information.itemId)
        assertTrue(model.isLoaded)
        awaitUntil { model.blockedData.value != null }
        val suggested = model.blockedData.value!!
        // Sorted before comparing, because only which offers are suggested is checked, not their
        // order.
        assertEquals(listOf("3001", "3002", "3011"), suggested.map { it.information.itemId }.sorted())
        assertTrue(suggested.all { it.isAvailable })
        assertTrue(model.hasSuggestion)
    }

    @Test
    fun aFoundPlaceCanBeMadeTheSearchLocationAndTheBusinessLocationsAreKept() {
        val store = component.sessionStore.get()
        val model = LocationPickerViewModel(LocationRepository(component.apiService.get()), component.receiptRepository.get(), store,
            component.notificationPreferences.get())

        runBlocking {
            // The search fills the selected location from the query; loadLocationsAction then
            // loads the business locations into the session store and _loading.
            model.searchLocationAction(LocationRequest(query = "Amsterdam"))
            model.loadLocationsAction()
        }
        val amsterdam = model._selectedLocation.value!!.locations!!.single().location!!
        assertEquals(7, store.locations!!.size)
        assertEquals(store.locations, model._loading.value)

        // Saving makes Amsterdam the session store's current location; the 1e-9 delta allows only
        // rounding.
        model.saveLocation(LatLngInfo(amsterdam.latitude, amsterdam.longitude))
        assertEquals(52.3676, store.currentLocation().latitude, 1e-9)
        assertEquals(4.9041, store.currentLocation().longitude, 1e-9)
    }

    @Test
    fun removingAHiddenStoreTakesItOffTheUsersListAndReloadsTheList() {
        // Hides store 2001 for this user directly in the backend state, so its offers 3001 and
        // 3002 make up the hidden list.
        backend.state.users.getValue(userId).hiddenStoresUnlocked += "2001"
        val model = HiddenStoresViewModel(component.itemRepository.get(), component.receiptRepository.get())
        model.refreshSolbeNia()
        awaitUntil { model.solbeNia.value != null }
        assertEquals(listOf("3001", "3002"), model.solbeNia.ids().sorted())

        // Removing the first listed offer unhides store 2001, so the reloaded list comes back
        // empty.
        runBlocking { removeHiddenStoreCoroutine(model, model.solbeNia.value!!.first()) }
        awaitUntil { model.solbeNia.value!!.isEmpty() }
        assertTrue(model.solbeNia.value!!.isEmpty())
        assertFalse(backend.state.users.getValue(userId).hiddenStoresUnlocked.contains("2001"))
    }
}
