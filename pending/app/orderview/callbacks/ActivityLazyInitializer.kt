package app.orderview.callbacks

import app.factory.ComponentFactory
import app.order2.OrderCardView
import app.ui3.LoadingDialog
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity

/**
 * Mode picks what is built: 0 an OrderCardView, 1 a LoadingDialog, 2 a factory component; any
 * other value runs order cancellation and returns Unit.
 */
class ActivityLazyInitializer(val activity: ManufacturerOrderActivity, val mode: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        when (mode) {
            0 -> return OrderCardView(activity)
        }
    }
}
