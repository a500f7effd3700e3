/*
 * Finds the checkout dialog's bottom-sheet frame once it shows, stores that frame's behaviour on
 * the fragment and opens it fully.
 */
package app.checkout

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The checkout sheet is shown: its bottom-sheet behaviour is kept by the sheet and opens it fully. */
class SheetShowListener(private val fragment: EmbeddedCheckoutFragment, private val kind: Int) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        // Without the design_bottom_sheet frame, nothing is stored and the fragment keeps its
        // previous behaviour.
        val sheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        fragment.bottomSheetBehavior = BottomSheetBehavior.from(sheet).apply {
            // With the collapsed state skipped, dragging the expanded sheet down hides it instead
            // of collapsing it.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
