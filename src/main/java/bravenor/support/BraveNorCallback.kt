/*
 * Routes a payload to one of six reactions on a BrowseBucketActivity, picked by the kind fixed at
 * construction. The reactions are: track an impression, show a loaded bucket, show or dismiss a
 * loading dialog, react to a store-load result by leaving the screen, hide the message bar, or
 * press back. Each kind casts the payload to its own type, so a payload of the wrong type throws.
 */
package bravenor.support

import analytics.ImpressionEvent
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.customview.MessageBarView
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import app.ui3.LoadingDialog
import android.content.Intent
import com.app.tgtg.activities.main.MainActivity
import app.navigation.NavigationHelper

// One callback class serves several observers and listeners of the activity, selected by kind.
class BraveNorCallback(val activity: BrowseBucketActivity, val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(payload: Any?) {
        when (kind) {
            0 -> {
                // Non-null cast: a null or non-ImpressionEvent payload throws here.
                val impressionEvent = payload as ImpressionEvent
                activity.viewModel().eventTracker.trackImpression(impressionEvent)
            }

            1 -> {
                // A null bucket is ignored, so the current bucket and display type stay as they
                // were.
                val bucket = payload as DiscoverBucket?
                if (bucket != null) {
                    activity.bucket = bucket
                    activity.displayType = bucket.displayType
                    activity.showBucket()
                }
            }

            2 -> {
                val loading = payload as Boolean?
                if (loading == null) {
                    return
                }
                if (loading) {
                    // The dialog is made once and kept on the activity, so later true values reuse
                    // it; false only dismisses an existing one.
                    if (activity.loadingDialog == null) {
                        activity.loadingDialog = LoadingDialog(activity)
                    }
                    // Read back into a local because the activity field is a mutable nullable
                    // property and cannot be smart-cast.
                    val dialog = activity.loadingDialog
                    if (dialog != null) {
                        val root = activity.binding.coordinatorLayout as CoordinatorLayout
                        dialog.show(root)
                    }
                } else {
                    val dialog2 = activity.loadingDialog
                    if (dialog2 != null) {
                        dialog2.dismiss()
                    }
                }
            }

            3 -> {
                val shownBasket = payload as Boolean?
                if (shownBasket == null) {
                    return
                }
                // False shows an error toast; either value then leads to leaving the screen below.
                if (!shownBasket) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.item_view_error_on_load_store),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // If the activity is already finishing, navigation is skipped so the screen is not
                // closed twice; the toast still shows.
                if (activity.isFinishing) {
                    return
                }
                // As task root, finishing would leave no screen behind, so the main screen is
                // opened instead.
                if (activity.isTaskRoot) {
                    NavigationHelper.openMain(activity, false)
                } else {
                    activity.finish()
                }
            }

            4 -> {
                // Non-null cast; false leaves the message bar as it is.
                val closeSoldOut = payload as Boolean
                if (closeSoldOut) {
                    val messageBar = activity.binding.messageBarView as MessageBarView
                    messageBar.hide()
                }
            }

            else -> {
                // Any kind other than 0 to 4 ignores the payload and acts as a back press.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
