/*
 * Sends view clicks to one of several bodies chosen by kind, and each body casts target to the
 * type that kind expects: an activity, a fragment, a picker popup or a dialog. A target of the
 * wrong type throws ClassCastException, and an unknown kind does nothing. The share body builds a
 * plain-text send intent that carries the purchase's sharing URL and routes it by the ShareType
 * tag of the clicked view. The server picker body inflates its popup, wires the buttons, shows the
 * popup and only then loads the server list in the activity's lifecycle scope.
 */
package app.ui3

import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.ui.BaseActivity
import android.content.Intent
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import sharing.ShareType
import actions.ShareAction
import app.share.ShareTarget
import com.app.tgtg.R
import app.discover.SearchFragment
import com.app.tgtg.activities.filter.SortSelectorActivity
import kotlinx.coroutines.launch

/**
 * The app's click listeners, one body per [kind] (an R8 lambda group):
 *  1 — the in-app update's "downloaded" snackbar action: installs the downloaded update (BaseActivity).
 *  8 — the Discover search's sort box: opens the sort choice (SortSelectorActivity) (SearchFragment).
 *  15 — a share button of the purchase-success screen (its tag the [ShareType]): shares the purchase's sharing link
 *       to that app, or through the system's share sheet for GENERIC (PurchaseSuccessFragment); INSTAGRAM opens
 *       Instagram's own choice of story or feed (app.ui3.ShareBottomSheetDialog, kept as the screen's bottomSheet).
 *  26 — the settings screen's version label: opens the server picker (app.ui3.ServerPickerPopup) over it, listing
 *       the servers the environment list names (LoadServersCoroutine); OK asks to switch (ActionClickListener 0),
 *       cancel closes it (1). A tap within a second of the last one is ignored.
 *  29 — the payment error's OK button: closes the error (app.ui3.PaymentErrorDialog).
 */
class ClickListeners(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            1 -> (target as BaseActivity).getEventBus().completeUpdate()
            8 -> (target as SearchFragment).let { it.startActivity(Intent(it.requireContext(), SortSelectorActivity::class.java)) }
            15 -> {
                val fragment = target as PurchaseSuccessFragment
                val send = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, fragment.getSuccessViewModel().getSharingUrl())
                // This tag does not start the intent directly: it opens a bottom sheet listing the
                // matching activities of that one package and returns.
                if (v.tag == ShareType.INSTAGRAM) {
                    // Instagram's share activities (story, feed) are offered in a sheet of their own
                    val pm = fragment.requireContext().packageManager
                    send.setPackage("com.instagram.android")
                    // Each activity that the package-restricted intent resolves to becomes a
                    // ShareTarget of icon, class name and resolve info; an empty result still
                    // shows the sheet.
                    val targets = ArrayList(pm.queryIntentActivities(send, 0).map { ShareTarget(it.loadIcon(pm), it.activityInfo.name, it) })
                    val sheet = ShareBottomSheetDialog(
                        fragment.requireContext(), targets,
                        ShareAction(fragment, send, "com.instagram.share.handleractivity.StoryShareHandlerActivity"),
                        ShareAction(fragment, send, "com.instagram.share.handleractivity.ShareHandlerActivity"),
                        fragment,
                    )
                    fragment.bottomSheet = sheet
                    sheet.show()
                    return
                }
                // The cast throws if the view has no ShareType tag; the INSTAGRAM branch only sets
                // the package because the when must be exhaustive, and that tag has already
                // returned above.
                val intent = when (v.tag as ShareType) {
                    ShareType.FACEBOOK -> send.setPackage("com.facebook.katana")
                    ShareType.INSTAGRAM -> send.setPackage("com.instagram.android")
                    ShareType.SNAPCHAT -> send.setPackage("com.snapchat.android")
                    ShareType.TWITTER -> send.setPackage("com.twitter.android")
                    // GENERIC wraps the intent in the system chooser with no title instead of
                    // aiming at one package.
                    ShareType.GENERIC -> Intent.createChooser(send, null)
                }
                fragment.startActivity(intent)
            }
            26 -> {
                val picker = target as ServerPickerPopup
                // elapsedRealtime is unaffected by wall-clock changes; for example, a last tap at
                // 5000 ms and a new one at 5800 ms give 800 < 1000, so the new tap is dropped and
                // lastClickTime stays 5000.
                val now = SystemClock.elapsedRealtime()
                if (now - picker.lastClickTime < 1000) return
                picker.lastClickTime = now
                // Inflated with no parent, so the root's layout params are not applied; the
                // PopupWindow sets the size instead.
                val content = LayoutInflater.from(picker.activity).inflate(R.layout.server_picker_popup, null)
                picker.anchorView = v
                picker.serverGroup = content.findViewById(R.id.rgServers)
                picker.confirmButton = content.findViewById(R.id.btnConfirm)
                picker.cancelButton = content.findViewById(R.id.btnCancel)
                // Both buttons go through ActionClickListener with the same picker: 0 for confirm
                // and 1 for cancel.
                picker.confirmButton!!.setOnClickListener { ActionClickListener(picker, 0).accept(it) }
                picker.cancelButton!!.setOnClickListener { ActionClickListener(picker, 1).accept(it) }
                // With focusable true the popup takes input focus, so the back key reaches it and
                // not the screen behind.
                picker.popup = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                // The popup is centred in the window that holds the clicked view; the servers load
                // after it shows, in the activity's lifecycle scope, which requires the activity
                // to be a ComponentActivity and cancels the load when the activity is destroyed.
                picker.popup!!.showAtLocation(v, Gravity.CENTER, 0, 0)
                (picker.activity as ComponentActivity).lifecycleScope.launch { LoadServersCoroutine(picker).run() }
            }
            29 -> (target as PaymentErrorDialog).dismiss()
        }
    }
}
