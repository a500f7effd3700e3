/*
 * Handles popup button clicks. Every kind dismisses the popup first and then runs its
 * positiveBtnAction, either directly for kinds 1 to 4 or through a PopupDismissRunnable posted on
 * the main looper.
 */
package app.contactus

import android.os.Handler
import android.os.Looper
import android.view.View

// Dismisses the popup, then runs its action at once or after a delay, by kind.
class PopupClickHandler(private val popup: ContactUsPopup, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        onClick(arg as View)
    }

    fun onClick(view: View) = when (kind) {
        0 -> popup.apply {
            dismiss()
            // Kind 0 runs the action 100 ms after dismissing, and unlisted kinds wait 300 ms. The
            // action is read only when the runnable fires, so a change made during the delay is
            // what runs.
            Handler(Looper.getMainLooper()).postDelayed(
                PopupDismissRunnable(this, 0),
                100L,
            )
        }
        1 -> popup.apply { dismiss();positiveBtnAction?.run() }
        2 -> popup.apply { dismiss();positiveBtnAction?.run() }
        3 -> popup.apply { dismiss();positiveBtnAction?.run() }
        4 -> popup.apply { dismiss();positiveBtnAction?.run() }
        else -> popup.apply {
            dismiss()
            Handler(Looper.getMainLooper()).postDelayed(
                PopupDismissRunnable(this, 1),
                300L,
            )
        }
    }


}
