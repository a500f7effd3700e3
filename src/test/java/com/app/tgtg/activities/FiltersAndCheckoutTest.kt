/*
 * Runs two checks against a signed-in BackendServer. The first is that the shared filter state
 * narrows the items the API lists, and that renewing the filters through FiltersViewModel keeps
 * only the search text. The second is that EmbeddedCheckoutViewModel prices each quantity up to an
 * item's stock. Items are listed straight through the app's API service with the current filters,
 * so the tests see what a list screen would request.
 */
package com.app.tgtg.activities

import com.app.tgtg.logIn
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import checkout.payment.BiometricsRepository
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import app.di.AppComponent
import filtering.FilterParams
import filtering.FoodType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The offer filters as the lists request items with them, and the checkout's prices by quantity. */
@RunWith(RobolectricTestRunner::class)
class FiltersAndCheckoutTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()
    /**
     * Every listing and item request in this class searches from these coordinates.
     */
    private val copenhagen = LatLngInfo(55.6761, 12.5683)

    @Before
    fun pointAtBackend() {
        ApiHolder.server = backend.server
    }

    @After
    fun stopBackend() = backend.shutdown()

    private suspend fun logIn() {
        app.logIn(backend)
    }

    /**
     * Lists one page of up to 50 items within radius 30.0 of copenhagen under the given filter; a
     * failed call throws through getOrThrow.
     */
    private fun itemsWith(filter: FilterParams) = runBlocking {
        app.component.apiService.get().listItems(
            ListItemRequest.Builder().setFilter(filter).setLocation(copenhagen).setRadius(30.0).setPageSize(50).build()
        ).getOrThrow().items
    }

    @Test
    fun appliedFiltersNarrowTheItemsUntilTheFiltersAreRenewed() {
        runBlocking { logIn() }
        val state = app.component.migrationHelper.get()
        val viewModel = FiltersViewModel(state, app.component.notificationPreferences.get())
        // The default filters give the full list, which the narrowed list must be smaller than.
        val all = itemsWith(state.getFilters())

        state.updateFilters(FilterParams(isDefault = false, foodTypes = mutableListOf(FoodType.BAKED_GOODS), searchQuery = "bag"))
        val bakery = itemsWith(state.getFilters())
        assertTrue(bakery.isNotEmpty() && bakery.size < all.size)
        assertTrue(bakery.all { it.information.itemCategory == "BAKED_GOODS" })

        // Renewing keeps only the search text; every food type is listed again.
        viewModel.updateFilters(true)
        assertEquals("bag", state.getFilters().searchQuery)
        assertEquals(false, state.getFilters().hasActiveFilters())
        val renewed = itemsWith(state.getFilters())
        assertTrue(renewed.size > bakery.size)
        // The search text still applies: each item has bag in its name or store name, ignoring
        // case, and a null name counts as empty.
        assertTrue(renewed.all { it.information.name.orEmpty().contains("bag", ignoreCase = true) || it.store.storeName.orEmpty().contains("bag", ignoreCase = true) })
    }

    @Test
    fun checkoutPricesEachQuantityUpToTheStock() {
        runBlocking { logIn() }
        val api = app.component.apiService.get()
        // The checkout's payment repository is built by hand from the component's receipt DAO and
        // API.
        val repository = BiometricsRepository(AppComponent.provideReceiptDao(app.component), api, app.component.receiptRepository.get())
        // Each checkout gets the item fetched from the API, carried in saved state under the item
        // key.
        fun checkout(itemId: String) = EmbeddedCheckoutViewModel(
            SavedStateHandle(mapOf("item" to runBlocking { api.getItem(itemId, ItemRequest(origin = copenhagen)).getOrThrow() })),
            app.component.receiptRepository.get(), app.component.notificationPreferences.get(), repository)

        val bread = checkout("3001") // stock 5, no purchase limit, 39.00 DKK
        // 3 at 39.00 DKK is 3 × 3900 = 11700 minor units.
        assertEquals(3 * 3900, bread.getPriceSpecification(3)?.total?.minorUnits)
        // 6 is above the stock of 5, so there is no price.
        assertNull(bread.getPriceSpecification(6))
    }
}
