/*
 * Builds a value for the order activity based on mode: mode 0 an OrderCardView, 1 a LoadingDialog,
 * 2 a review manager. Any other mode shows the tracker over the root view, requests order
 * cancellation and returns Unit.
 */
package app.orderview.callbacks

import com.google.android.play.core.review.ReviewManagerFactory as ComponentFactory
import app.order2.OrderCardView
import app.ui3.LoadingDialog
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity

class ActivityLazyInitializer(val activity: ManufacturerOrderActivity, val mode: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        when (mode) {
            0 -> return OrderCardView(activity)
            1 -> return LoadingDialog(activity)
            2 -> return ComponentFactory.create(activity)
            else -> {
                activity.tracker.show(activity.binding.root)
                activity.orderViewModel.cancelOrder()
                return Unit
            }
        }
    }
}
