/*
 * Handles a result returned to the contact-us screen, branching on the condition fixed at
 * construction. For CHECK_RATING it forwards result code 1002 as the screen's own result, marks
 * the view model as having received a result and triggers back navigation. For any other
 * condition, an OK result adds the returned image URI, or the camera URI, to the view model's
 * attachments. It also inserts a thumbnail view into the attachments layout and disables adding
 * once two attachments exist.
 */
package app.contactus

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import app.discover.DispatchLambda as SwitchClickHandler
import util.ViewUtils

class ActivityResultHandler(
        private val activity: ContactUsActivity,
        private val condition: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(activityResult: ActivityResult) {
        handleResult(activityResult)
    }

    private fun handleResult(activityResult: ActivityResult) {
        @Suppress("NON_EXHAUSTIVE_WHEN")
        when(condition) {
            CHECK_RATING -> {
                // The finishing and destroyed checks stop the screen from setting a result or
                // navigating back after teardown has begun.
                if (activityResult.resultCode == 1002 &&
                        !activity.isFinishing &&
                        !activity.isDestroyed) {

                    activity.setResult(1002)
                    activity.viewModel().resultReceived = true
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }

            else -> {
                if(activityResult.resultCode == Activity.RESULT_OK) {

                    // Falls back to the camera image when the result carries no URI
                    val returnUri =
                            activityResult.data?.data ?: activity.cameraImageUri

                    if(returnUri == null)
                        Toast.makeText(
                                activity, R.string.generic_err_undefined_error,
                                Toast.LENGTH_SHORT).show()
                    else {
                        activity.viewModel().attachments.add(returnUri)
                        View.inflate(activity, R.layout.contact_us_attachment_view, null)
                                .apply {
                                    val image = findViewById<ImageView>(R.id.ivImage)
                                    image.setImageURI(returnUri)
                                    val attachments = activity.binding.attachmentsLayout
                                    // Inserting at childCount - 1 places each thumbnail before the
                                    // layout's last child, so that child stays last: with three
                                    // children, the new view goes to index 2 and the former last
                                    // child moves to 3.
                                    val lastIndex = attachments.childCount - 1
                                    attachments.addView(this, lastIndex)
                                    ViewUtils.setOnSafeClickListener(this,
                                            SwitchClickHandler(activity, 14, this))
                                }
                        // After the first add the size is 1 and adding stays enabled; the second
                        // add makes the size 2 and disables it.
                        activity.setAddAttachmentEnabled(activity.viewModel().attachments.size < 2)
                    }
                }
            }
        }
    }

    companion object {
        const val CHECK_RATING = 0

        const val GET_IMAGE = 1
    }
}
