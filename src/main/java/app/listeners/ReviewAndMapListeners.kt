/*
 * One object serves both Play review completions and Google Maps camera-idle events. It dispatches
 * on kind and casts target to the type that kind expects. Kinds that don't match a callback are
 * ignored by it.
 */
package app.listeners

import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity
import clustering.ClusterManagerAdapter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import app.order2.OrderRatingView
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * Completion listeners of the screens' Play in-app review requests (an R8 lambda group); [kind] picks the screen
 * [target] is. Kind 11, the order screen's rating card, launches the flow over its activity. Kind 10, the parcel order: once Play hands out a review card, the review flow is launched over the
 * screen (Play decides whether it is shown); a failed request shows nothing. Kind 14, the Browse map's camera rest: the
 * cluster manager clusters the markers again.
 */
class ReviewAndMapListeners(private val kind: Int, private val target: Any) : OnCompleteListener<ReviewInfo>, GoogleMap.OnCameraIdleListener {

    override fun onCameraIdle() {
        when (kind) {
            // Forwards the camera's rest to the cluster manager so the markers are clustered
            // again.
            14 -> (target as ClusterManagerAdapter).clusterManager.onCameraIdle()
        }
    }

    override fun onComplete(task: Task<ReviewInfo>) {
        when (kind) {
            11 -> {
                // The order screen's rating card: launches the review flow over its activity.
                val view = target as OrderRatingView
                // task.result is read only after success, because reading the result of a failed
                // task throws.
                if (task.isSuccessful) {
                    // The view's context has to be the OrderActivity itself; a wrapped context
                    // fails the cast.
                    view.manager.launchReviewFlow(view.context as OrderActivity, task.result)
                }
            }
            10 -> {
                val activity = target as ManufacturerOrderActivity
                // Reading the lazy's value creates the manager on first use; it is then cast to
                // ReviewManager.
                if (task.isSuccessful) {
                    (activity.lazyInAppReview.value as ReviewManager).launchReviewFlow(activity, task.result)
                }
            }
        }
    }
}
