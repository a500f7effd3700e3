/*
 * Dispatches a stored action code to the matching row behaviour; only code 28 does anything,
 * sending the main screen to its manufacturer destination.
 */
package handlers

import app.discover2.DiscoverBucketView
import app.navigation.Destination
import com.app.tgtg.activities.main.MainActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * No-argument actions of the app's rows, one class for all (an R8 lambda group); [kind] picks the row [target] is.
 * 28, Discover's parcels bucket (DiscoverBucketView): its info card's button shows the parcels tab.
 */
class IndexedAction(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        // Any other kind falls through and does nothing.
        when (kind) {
            28 -> {
                // The target must be that view, and its context must lead to MainActivity, or the
                // casts throw ClassCastException.
                val row = target as DiscoverBucketView
                (FragmentComponentManager.findActivity(row.context) as MainActivity).navigateTo(Destination.MANUFACTURER, "Manufacturer_Bucket")
            }
        }
    }
}
