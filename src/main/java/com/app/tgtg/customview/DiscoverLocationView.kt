/*
 * A text view that shows the chosen search location's name, optionally with a distance. Once a
 * change action is set, a tap opens the location picker, and locationChanged refreshes the text
 * and then runs that action.
 */
package com.app.tgtg.customview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import com.app.tgtg.R
import androidx.appcompat.widget.AppCompatTextView
import app.navigation.NavigationHelper
import app.order4.AppSettings2
import app.ui3.DiscoverLocationCallback
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** The name of the place a list searches around (the chosen search location). */
class DiscoverLocationView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var onChangeLocation: (() -> Unit)? = null

    /** Shows the search location chosen now. */
    fun refresh() {
        // The current name is read from AppSettings2 and shown through DiscoverLocationCallback
        // with kind 0.
        DiscoverLocationCallback(this, 0).invoke(AppSettings2.selectedLocationName())
    }

    /** Shows [locationText], the search location's name. */
    fun updateLocationText(locationText: String) {
        text = locationText
    }

    /** The search location's name with [distance] (km) after it. */
    fun updateDistance(distance: Double) {
        text = context.getString(R.string.discover_location_with_distance, AppSettings2.selectedLocationName(), distance)
    }

    /**
     * [action] runs when the search location changes from here: a tap on the name opens the location picker
     * (request 1212), whose saved place the main screen hands back ([locationChanged]).
     */
    fun setOnChangeLocation(action: () -> Unit) {
        onChangeLocation = action
        // The view's context may be a wrapper, so the hosting activity is looked up from it before
        // the picker opens.
        setOnClickListener { NavigationHelper.openLocationPicker(FragmentComponentManager.findActivity(context) as Activity) }
    }

    /** The location picker opened from here saved a search location. */
    fun locationChanged() {
        // The refresh comes first, so the action runs with the new name already shown; before
        // setOnChangeLocation is called, only the refresh happens.
        refresh()
        onChangeLocation?.invoke()
    }
}
