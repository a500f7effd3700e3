/*
 * Produces, for an order screen, either a view or dialog bound to the activity or the result of a
 * side effect, with kind making the choice. View kinds construct a fresh object on every call, so
 * callers never share instances. Side-effect kinds run dispatch, which either shows the helper and
 * confirms the order, or swaps in the collection animation and may schedule the loyalty card
 * dialog.
 */
package app.orders

import android.view.View
import com.app.tgtg.activities.orderview.OrderActivity
import com.google.android.gms.internal.measurement.k3_2
import n5.h0_2
import app.ui3.LoadingDialog
import app.order2.OrderCardView
import app.order2.OrderOverviewView
import app.order2.OrderRatingView
import app.order2.OrderStatusView
import app.order2.WhatsNextView
import uievents.ValueHolder
import un.l0_2

/**
 * kind 0 and kinds 2 to 7 build views or dialogs. Kinds 1, 8, 9 and any others run side effects
 * through dispatch.
 */
class OrderActionDispatcher(
    val activity: OrderActivity,
    val kind: Int,
) : () -> Any? {

    private fun dispatch() {
        when (kind) {
            1 -> {
                val localizationHelper = activity.localizationHelper
                // The helper is shown on the root before the confirm call starts.
                localizationHelper.show(activity.binding.orderRoot)
                activity.orderViewModel.confirmOrder()
            }
            else -> {
                // Swap the collect view for the confirmation animation
                activity.binding.includedLayout.collectContainer.visibility = View.GONE
                val step2 = activity.binding.includedLayout.collectedAnimation
                step2.visibility = View.VISIBLE
                // The animation is loaded from the named asset before its range is set, so the 60%
                // to 100% range applies to that file.
                step2.setAnimation("order_collection_confirmed.json")

                // The animation plays only from 60% to 100% of its length.
                step2.f.t(0.6f, 1.0f)
                step2.e()

                // Show the loyalty card after a delay
                if (activity.orderViewModel.shouldShowLoyaltyCard()) {
                    val scope = ye.k_2.T(activity)
                    h0_2.C(
                        scope,
                        zn.n_2.a,
                        null,
                        {
                            // This waits 3000 ms inside the coroutine, so the dialog is dropped if
                            // the scope is cancelled first.
                            l0_2.a(3000L)
                            OrderActivity.showLoyaltyCardDialog(activity)
                        },
                        2,
                    )
                }
            }
        }
    }

    /**
     * The kinds that call dispatch return Unit.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> OrderCardView(activity)
        1 -> dispatch()
        2 -> LoadingDialog(activity)
        3 -> h0_2.l(activity)
        4 -> OrderOverviewView(activity)
        // The rating view is the only one built with a second argument, which is derived from the
        // activity.
        5 -> OrderRatingView(activity, ye.k_2.T(activity))
        6 -> OrderStatusView(activity)
        7 -> WhatsNextView(activity)
        else -> dispatch()
    }
}
