/*
 * Adds a Kotlin icon property to MarkerOptions.
 */
package maps.marker

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.MarkerOptions

/** A map marker's options, whose [icon] is set as a property. */
class MarkerBuilder : MarkerOptions() {
    /**
     * The renamed JVM getter keeps it apart from MarkerOptions' own getIcon().
     */
    @get:JvmName("iconDescriptor")
    var icon: BitmapDescriptor? = null
        set(value) {
            field = value
            icon(value)
        }
}
