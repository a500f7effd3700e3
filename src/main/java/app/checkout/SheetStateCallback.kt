/*
 * Passes bottom-sheet state changes on to the sheet that kind picks, and ignores slides.
 */
package app.checkout

import android.view.View
import app.ui3.ShareBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * State callbacks of the app's bottom sheets, one class for several sheets; [kind] picks the sheet [target] is.
 * 2: the purchase-success screen's Instagram share sheet is cancelled once it is dragged away (hidden), which
 * gives the screen its share buttons back (its cancel listener).
 */
class SheetStateCallback(private val kind: Int, private val target: Any) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (kind) {
            // For kind 2, target must be a ShareBottomSheetDialog or the cast throws; other states
            // and kinds do nothing.
            2 -> if (newState == BottomSheetBehavior.STATE_HIDDEN) (target as ShareBottomSheetDialog).cancel()
        }
    }

    /**
     * Left empty: slide progress needs no reaction.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
