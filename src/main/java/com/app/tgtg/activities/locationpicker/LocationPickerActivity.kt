/*
 * Hosts the location search. onCreate attaches a LocationSearchFragment, wires the view model's
 * three LiveData to LocationPickerResultHandler and starts loading the business locations. The
 * activity keeps the search text, the "nothing found" flag and the marker positions that the
 * handlers and the fragment read. saveSearchLocation stores the radius and then leaves, either
 * into the main screen or back to the caller with a result.
 */
package com.app.tgtg.activities.locationpicker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.location.LocationPickerResultHandler
import app.location.LocationSearchFragment
import app.location.loadLocationsAction
import app.order4.AppSettings2
import app.ui.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.coroutines.launch
import app.injection.activities.ActivityInjectorBase

/**
 * Where the offers are searched: the user searches a place, or takes the device's location, and
 * sets the radius; the business locations show on the map. Its view is [view]
 * (LocationSearchFragment); the view model's answers reach it through LocationPickerResultHandler.
 * Opened from the onboarding ("IS_ONBOARDING", then the main screen follows) or for a result
 * (NavigationHelper.openLocationPicker, request 1212).
 *
 * Its base, app.injection.activities.ActivityInjectorBase with id 10, sets only tokenManager.
 */
class LocationPickerActivity : ActivityInjectorBase(10) {

    val viewModel: LocationPickerViewModel by viewModels()

    lateinit var view: LocationSearchFragment

    /** What was searched last. */
    var searchText: String = ""

    /** As [searchText]. */
    val query: String
        get() = searchText

    /** Whether the "nothing found" state shows for the current run of empty answers. */
    var noResultsShown = false

    /** The business locations, to be marked on the map. */
    var markerLocations: List<LatLngInfo> = emptyList()

    val context: Context
        get() = this

    fun requireContext(): Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_picker)
        // After a configuration change the FragmentManager restores the fragment, so it is reused;
        // a new one is added with commitNow, so view is attached before the observers below
        // deliver.
        view = supportFragmentManager.findFragmentById(R.id.locationPickerContainer) as LocationSearchFragment?
            ?: LocationSearchFragment().also {
                supportFragmentManager.beginTransaction().add(R.id.locationPickerContainer, it).commitNow()
            }
        viewModel._selectedLocation.observe(this) { LocationPickerResultHandler(this, 0).invoke(it) }
        // Stores without latLngInfo are dropped, so only real positions reach the map.
        viewModel._loading.observe(this) { stores -> LocationPickerResultHandler(this, 1).invoke(stores.mapNotNull { it.latLngInfo }) }
        viewModel._errorMessage.observe(this) { LocationPickerResultHandler(this, 2).invoke(it) }
        // The load runs in the view model's scope, so it is not cancelled when the activity is
        // destroyed for a rotation.
        viewModel.viewModelScope.launch { viewModel.loadLocationsAction() }
    }

    /** Empties the found places: the list gives way to the general hint. */
    fun clearResults() {
        searchText = ""
        // Reset so that the next empty answer shows the "nothing found" state again.
        noResultsShown = false
        view.setAddresses(emptyList())
        view.showList(false)
        view.showLoading(true)
        view.setHintForList(R.string.location_picker_hint_for_list)
    }

    /**
     * Keeps [radiusKm] as the search radius with the location chosen, and goes on: to the main
     * screen in the onboarding, otherwise back to the caller with RESULT_OK.
     */
    fun saveSearchLocation(radiusKm: Float) {
        // The Float widens to Double, so 2.5f stays 2.5; the radius is saved before finishing in
        // both branches.
        AppSettings2.setSearchRadius(radiusKm.toDouble())
        if (intent.getBooleanExtra("IS_ONBOARDING", false)) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            setResult(RESULT_OK)
        }
        finish()
    }
}
