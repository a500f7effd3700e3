/*
 * Handles a click on a GenericErrorView with the action chosen by actionType, each time first
 * finding the Activity behind the view's context. The actions are opening the location picker,
 * asking for fine location permission, showing an alert that offers to go to settings, or asking
 * for location settings to be turned on.
 */
package app.ui3

import android.Manifest
import android.app.Activity
import android.view.View
import androidx.core.app.ActivityCompat
import app.discover2.LambdaDispatcher
import app.navigation.NavigationHelper
import app.order4.AppSettings2
import app.order4.LocationSettingsHelper
import app.order4.defaultConfig
import app.order4.provide
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView
import dagger.hilt.android.internal.managers.FragmentComponentManager

class GenericErrorClickHandler(
    private val view: GenericErrorView,
    private val actionType: Int
) : Function1<View, Unit>
{
    override fun invoke(v: View) {
        when (actionType) {
            // Modes 0 and 1 do the same thing.
            0 -> {
                val activity = FragmentComponentManager.findActivity(view.context) as Activity
                NavigationHelper.openLocationPicker(activity)
            }
            1 -> {
                val activity = FragmentComponentManager.findActivity(view.context) as Activity
                NavigationHelper.openLocationPicker(activity)
            }
            2 -> {
                val activity = FragmentComponentManager.findActivity(view.context) as Activity
                // 201 is the request code the activity's permission result arrives with.
                ActivityCompat.requestPermissions(
                    activity, arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ),
                    201
                )
                // The flag is written right after the request is made, not after the user answers,
                // and apply writes it asynchronously.
                AppSettings2.appsettings
                    .edit()
                    .putBoolean("hasAskedForLocation", true)
                    .apply()
            }
            3 -> {
                val activity = FragmentComponentManager.findActivity(view.context) as Activity
                AlertDialogBuilder(activity).apply {
                    setTitle(R.string.generic_error_view_alert_go_to_settings_title)
                    setDescription(R.string.generic_error_view_alert_go_to_settings_description)
                    setPositiveText(R.string.generic_error_view_alert_go_to_settings_positive_btn)
                    // The positive button runs a LambdaDispatcher built with 12 and the error
                    // view; the negative button has no action and only closes the popup.
                    positiveAction = LambdaDispatcher(
                        12,
                        view
                    )
                    setNegativeText(R.string.generic_error_view_alert_go_to_settings_negative_btn)
                    allCaps = false
                    show()
                }
            }
            else -> {
                // Any other value resolves a LocationSettingsHelper from the default config and
                // the view's context and asks it to request location settings for the activity.
                val activity = FragmentComponentManager.findActivity(view.context) as Activity
                val provider = LocationSettingsHelper.defaultConfig
                val v = view.context
                val helper = provider.provide(v) as LocationSettingsHelper
                helper.requestLocationSettings(activity)
            }
        }
    }
}
