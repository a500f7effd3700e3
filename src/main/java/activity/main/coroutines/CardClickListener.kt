/*
 * Handles a click on the profile prompt's "maybe later" button. Only kind 0 does anything, and its
 * three untyped arguments are cast to a shared flag, the bottom sheet and the main activity.
 */
package activity.main.coroutines

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialog as BottomSheetBase
import kotlin.jvm.internal.Ref

class CardClickListener(private val kind: Int, private val target: Any, private val data: Any, private val extra: Any)
    : View.OnClickListener {
    override fun onClick(view: View?) {
        when(kind){ // other kinds wait in pending/activity/main/coroutines/CardClickListener.kt
            0 -> {
                // If an argument has the wrong type, the click throws ClassCastException.
                val buttonClicked = target as Ref.BooleanRef
                val dialog = data as BottomSheetBase
                val activity = extra as MainActivity
                val z = MainActivity.refreshPending
                // The flag is set before dismissing, so the dialog's dismiss listener sees that a
                // button was pressed and does not also log a "dismiss" event.
                buttonClicked.element = true
                dialog.dismiss()
                activity.run {
                    viewModel.trackEvent(
                        AnalyticsEvent.TEMP_ACTION_COMPLETE_PROFILE,
                        mapOf(AnalyticsParam.ACTION to "maybe_later")
                    )
                }
            }
        }
    }
}
