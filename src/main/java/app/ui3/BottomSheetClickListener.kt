/*
 * Dismisses the share dialog, then runs its story action for kind 0 or its feed action for any
 * other kind.
 */
package app.ui3

import android.view.View

class BottomSheetClickListener(val owner: ShareBottomSheetDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                owner.dismiss()
                owner.onStoryClick.run()
            }
            else -> {
                owner.dismiss()
                owner.onFeedClick.run()
            }
        }
    }
}
