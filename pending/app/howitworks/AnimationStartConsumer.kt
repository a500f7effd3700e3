/*
 * Runs when an animation starts and moves a redeem bottom sheet into its next state, with kind
 * choosing between two layouts. Kind 1 works on the order screen's included layout: it wires the
 * close and code-tap handlers, shows the shortened code, and fades in the info and redeemer views.
 * Every other kind works on the sheet's own layout: it hides the redeemer, fades in the
 * collection-confirmed layout and starts a delayed refresh in the given scope. The animator
 * argument is never read, so the same consumer behaves the same whatever animation triggers it.
 */
package app.howitworks

import android.animation.Animator
import android.view.View
import androidx.core.util.Consumer
import animation.AnimationCallbacks
import app.binding.OrderRedeemBottomSheetBinding
import app.discover.DispatchLambda
import app.donation.ui.DonationLayoutListener
import app.order.compose.DelayedRefreshCoroutine
import app.orders.OrderActionHandler
import app.orders.OrderLayoutListener
import app.ui.compose.BottomSheetState
import app.ui.compose.SheetCallback
import com.app.tgtg.activities.orderview.OrderActivity
import extensions.setOnClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import units.dpToPx

/**
 * Dispatches on kind; arg0, arg1 and extra are cast differently per branch, so a wrong pairing
 * throws ClassCastException.
 */
class AnimationStartConsumer(
    private val kind: Int,
    private val arg0: Any?,
    private val arg1: Any?,
    private val extra: Any?,
) : Consumer<Animator?> {
    override fun accept(animator: Animator?) {
        when (kind) {
            1 -> {
                // Kind 1 expects the redeem sheet binding, the OrderActivity and the code text.
                val binding = arg0 as OrderRedeemBottomSheetBinding
                val activity = arg1 as OrderActivity
                val text = extra as String

                // The close button's handler is built from the activity and kind 8, so its
                // behaviour is decided inside OrderActionHandler.
                binding.imClose.setOnClick(OrderActionHandler(activity, 8))

                // Tapping the big code hands the full text to a DispatchLambda of kind 3, not the
                // four characters shown on screen.
                activity.binding.includedLayout.bigOrderIdRedeem.setOnClick(DispatchLambda(text, 3, activity))

                activity.binding.includedLayout.redeemLabel.visibility = View.GONE
                // Only the last four characters of the code are shown
                activity.binding.includedLayout.bigOrderIdRedeem.text = text.takeLast(4)

                val redeemInfoView = activity.binding.includedLayout.redeemInfoView
                // Alpha is set to 0 before the view is made visible, so it never flashes fully
                // opaque.
                redeemInfoView.alpha = 0f
                redeemInfoView.visibility = View.VISIBLE
                redeemInfoView.animate().alpha(1f).setDuration(250).start()

                // The redeemer view gets the same 250 ms fade as the info view, so both appear
                // together.
                val orderRedeemerView = activity.binding.includedLayout.orderRedeemer
                orderRedeemerView.alpha = 0f
                orderRedeemerView.visibility = View.VISIBLE
                orderRedeemerView.animate().alpha(1f).setDuration(250).start()

                val orderRedeemer = activity.binding.includedLayout.orderRedeemer
                // Each accept call registers another listener on the same view, so running this
                // branch twice leaves two listeners attached.
                orderRedeemer.viewTreeObserver.addOnGlobalLayoutListener(
                    OrderLayoutListener(orderRedeemer, activity, 1),
                )
            }

            else -> {
                // Any other kind expects the sheet binding, a CoroutineScope and the
                // BottomSheetState.
                val binding = arg0 as OrderRedeemBottomSheetBinding
                val scope = arg1 as CoroutineScope
                val sheetState = extra as BottomSheetState

                binding.imClose.setOnClick(SheetCallback(3, sheetState, scope))

                // The redeemer is hidden before the confirmed layout fades in, so the two are
                // never shown at once.
                binding.orderRedeemer.visibility = View.GONE
                val collectionConfirmedLayout = binding.collectionConfirmedLayout
                collectionConfirmedLayout.alpha = 0f
                collectionConfirmedLayout.visibility = View.VISIBLE
                collectionConfirmedLayout.animate().alpha(1f).setDuration(250).start()

                collectionConfirmedLayout.viewTreeObserver.addOnGlobalLayoutListener(
                    DonationLayoutListener(4, collectionConfirmedLayout, binding),
                )

                // The refresh runs in the caller's scope, so cancelling that scope also cancels
                // it.
                scope.launch(block = DelayedRefreshCoroutine(sheetState))
            }
        }
    }
}
