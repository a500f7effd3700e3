package androidx.core.app

import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Completion listeners of the screens' Play in-app review requests (an R8 lambda group); [kind] picks the screen
 * [target] is. Kind 10, the parcel order: once Play hands out a review card, the review flow is launched over the
 * screen (Play decides whether it is shown); a failed request shows nothing.
 */
class f_2(private val kind: Int, private val target: Any) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        when (kind) {
            10 -> {
                val activity = target as ManufacturerOrderActivity
                if (task.isSuccessful) {
                    (activity.lazyInAppReview.value as ReviewManager).launchReviewFlow(activity, task.result)
                }
            }
        }
    }
}
