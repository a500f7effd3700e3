/*
 * Runs when a BottomSheetDialog shows. It finds the Material sheet container and sets its
 * behaviour to expanded with skipCollapsed, so dragging down dismisses the sheet instead of
 * stopping half open.
 */
package sheets

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Opens a bottom sheet fully once its dialog shows ([kind] 2: the filter sheet, whose sections don't fit a
 * half-open sheet): expanded, and closing straight from there.
 */
class DialogShowListener(private val fragment: DialogFragment, private val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // The cast throws for any dialog that is not a BottomSheetDialog. A missing sheet view
        // returns quietly and keeps the default behaviour.
        val sheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        BottomSheetBehavior.from(sheet).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }
}
