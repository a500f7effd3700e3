/*
 * Forwards one value to a DiscoverLocationView by arity: 0 sets the location text from a String,
 * and any other arity reads a Long as double bits and sets the distance.
 */
package app.ui3

import com.app.tgtg.customview.DiscoverLocationView

class DiscoverLocationCallback(
    val locationView: DiscoverLocationView,
    val arity: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (arity) {
            0 -> locationView.updateLocationText(value as String)
            else -> {
                // The value arrives as the raw bits of a double.
                val doubleValue = Double.fromBits(value as Long)
                locationView.updateDistance(doubleValue)
            }
        }
    }
}
