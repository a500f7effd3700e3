package app.callbacks

import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

/**
 * Lazily computed sizes of the app's screens in one class (an R8 lambda group); [kind] picks the screen [target]
 * is. Kind 19, a parcel's details: how much of the scroll view's bottom the reserve bar covers (its height), so
 * that a FAQ question counts as seen only above it.
 */
class ScrollOffsetProvider(private val kind: Int, private val target: Any) : () -> Int {

    override fun invoke(): Int = when (kind) {
        19 -> (target as ManufacturerItemDetailsActivity).binding.bottomNavMnu.height
        else -> 0
    }
}
