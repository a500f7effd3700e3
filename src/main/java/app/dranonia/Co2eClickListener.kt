/*
 * Handles clicks on the CO2e saved screen, with the action fixed by the type given at
 * construction. Type 0 sends a back press through the activity's back dispatcher. Any other type
 * builds an info popup from its layout binding and shows it, and the popup's positive button
 * dismisses it.
 */
package app.dranonia

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import app.binding.Co2eInfoPopupBinding
import com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedActivity

class Co2eClickListener(val activity: Co2eSavedActivity, val type: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when(type) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()

            else -> {
                // Each click builds a new Dialog and inflates a new binding, so every tap shows
                // its own popup.
                val dialog = Dialog(activity)
                val dialogBinding = Co2eInfoPopupBinding.inflate(activity.layoutInflater)
                with(dialogBinding) {

                    btnPositive.setOnClickListener { dialog.dismiss() }

                    dialog.setContentView(root)
                    // The window is sized and its background cleared after setContentView, so the
                    // popup spans the full width and keeps the layout's own background.
                    dialog.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    dialog.window?.setBackgroundDrawable(
                        ColorDrawable(Color.TRANSPARENT)
                    )
                    dialog.show()
                }
            }
        }
    }
}
