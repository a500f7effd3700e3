/*
 * Drives LocationPickerActivity outside onboarding under Robolectric, against an in-process
 * BackendServer. start() builds the activity with IS_ONBOARDING set to false. The tests then
 * search by text, give the view model a search answer directly, read the map markers, or hand the
 * location fetcher a device position. Results are checked where the picked place ends up:
 * AppSettings2, the search radius in DimensionUtils, and the session store's fetchLocation.
 */
package com.app.tgtg.activities.locationpicker

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.order4.AppSettings2
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import com.google.android.material.bottomsheet.BottomSheetBehavior
import hd.ItemPosition
import java.time.Duration
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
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
import utils.DimensionUtils

/** The location picker of a signed-in user, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LocationPickerTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @Before
    fun signIn() {
        ApiHolder.server = backend.server
        runBlocking { app.logIn(backend) }
    }

    @After
    fun stopBackend() = backend.shutdown()

    private fun start() = Robolectric.buildActivity(LocationPickerActivity::class.java,
        Intent(app, LocationPickerActivity::class.java).putExtra("IS_ONBOARDING", false)).setup().get()

    @Test
    fun aFoundPlacePickedWithARadiusBecomesTheListsSearchLocation() {
        val activity = start()
        val binding = activity.view.binding!!
        // Clicking the search field opens the bottom sheet; the text is typed only after the sheet
        // has expanded.
        binding.stampThreeView.performClick()
        // The search runs in the opened sheet.
        awaitUntil(Duration.ofMillis(50)) { activity.view.bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED }
        binding.stampThreeView.setText("Amsterdam")
        // The list fills with the backend's answer to the search text.
        awaitUntil(Duration.ofMillis(50)) { binding.addressList.adapter.count > 0 }
        assertEquals("Amsterdam, NL", binding.addressList.adapter.getItem(0))

        // The radius is set before the pick and the save, so the save reads 12.
        binding.radiusSlider.value = 12f
        // performItemClick with a null view picks row 0, the place found above.
        binding.addressList.performItemClick(null, 0, 0)
        binding.btnSave.performClick()

        // Saving finishes the activity with RESULT_OK.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Selected location", AppSettings2.selectedLocation())
        assertEquals(12f, DimensionUtils.getSearchRadius())
        // Where the Discover and Browse lists search from.
        val location = runBlocking { app.component.sessionStore.get().fetchLocation() }
        // The coordinates of the picked place are what fetchLocation returns afterwards.
        assertEquals(LatLngInfo(52.3676, 4.9041), location)
    }

    @Test
    fun aSearchAnsweredWithoutAPlaceListShowsTheNoResultsHint() {
        val activity = start()
        activity.searchText = "Zzzzqq"
        // The answer is put into the view model directly, with null locations, so no search
        // request is made.
        activity.viewModel._selectedLocation.value = SearchLocationResponse(locations = null)

        val binding = activity.view.binding!!
        assertEquals(View.GONE, binding.addressList.visibility)
        assertEquals(View.VISIBLE, binding.tvHintForList.visibility)
        assertEquals(app.getString(R.string.location_picker_no_search_result_found_for_list), binding.tvHintForList.text.toString())
    }

    @Test
    fun theBusinessLocationsAreKeptForTheMap() {
        val activity = start()
        awaitUntil(Duration.ofMillis(50)) { activity.markerLocations.isNotEmpty() }
        // Stores with an unlockCode are not shown on the map; comparing sets ignores both order
        // and duplicates.
        assertEquals(backend.state.stores.values.filter { it.unlockCode == null }.map { LatLngInfo(it.latitude, it.longitude) }.toSet(), activity.markerLocations.toSet())
    }

    @Test
    fun theDevicesFixBecomesTheSearchLocationNamedByTheBackend() {
        // The fine location permission and an enabled GPS provider let the My location button ask
        // for a position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val activity = start()
        activity.view.binding!!.myLocationButton.performClick()

        // No Play services answer here: the test hands the fetcher the fix the fused provider would.
        val fetcher = activity.viewModel.locationPickerStoreManager.locationSource()
        // Reading locationCallback fails until the fetcher has set it up, so success means the
        // fetcher is now waiting for a position.
        awaitUntil(Duration.ofMillis(50)) { runCatching { fetcher.locationCallback }.isSuccess }
        // The position is stored first, and then the waiting continuation is resumed, so the
        // fetcher finds the position when it continues.
        fetcher.currentLatLng = ItemPosition(52.37, 4.90)
        @Suppress("UNCHECKED_CAST")
        (fetcher.locationCallback.source as CancellableContinuation<Unit>).resume(Unit)
        // The backend's name for the place is stored under the key prefix plus _address, and its
        // arrival is awaited as the end of the flow.
        awaitUntil(Duration.ofMillis(50)) { AppSettings2.settings.getString(AppSettings2.keyPrefix() + "_address", null) != null }

        assertEquals("Your location", AppSettings2.selectedLocation())
        // The device position becomes the search location, unchanged.
        assertEquals(LatLngInfo(52.37, 4.90), runBlocking { app.component.sessionStore.get().fetchLocation() })
        assertEquals("Amsterdam", AppSettings2.settings.getString(AppSettings2.keyPrefix() + "_address", null))
    }
}
