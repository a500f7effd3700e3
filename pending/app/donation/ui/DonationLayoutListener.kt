/*
 * A one-shot global-layout listener: on its first layout pass it unregisters itself from the
 * view's tree observer and then acts on source, which must be the type its kind's branch casts it
 * to. Kind 1 starts the tooltip animation on the activity, and kind 4 posts a delayed step to the
 * main looper that freezes the binding's animation view. Any other kind does nothing and stays
 * registered.
 */
package app.donation.ui

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.app.tgtg.activities.itemview.ItemViewActivity
import androidx.core.view.updatePadding as updateSpacing
import app.binding.MotionContentBinding
import app.binding.OrderRedeemBottomSheetBinding

// Handles the first layout pass of several screens; `kind` selects which one.
// What waits of DonationLayoutListener (the rest is in src/main/java/app/donation/ui/DonationLayoutListener.kt):
// kind 1 (the offer screen's favourite tooltip, which no file declares) and 4 (the redeem sheet of another
// order-sheet shape, whose only caller, app/howitworks/AnimationStartConsumer, waits too).
class DonationLayoutListener(
    val kind: Int,
    val view: ViewGroup,
    val source: Any,
): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            1 -> {
                val activity = source as ItemViewActivity
                // The global-layout callback fires on every layout pass, so removing it first
                // keeps the tooltip from being started again later.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                activity.animateFavoriteTooltip(true)
                return
            }

            4 -> {
                val binding = source as OrderRedeemBottomSheetBinding
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // After 300 ms the animation is stopped and set to its last frame, so it shows the
                // finished state.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        // Pausing first stops playback, so the progress set next stays in place.
                        binding.animationView.pauseAnimation()
                        binding.animationView.progress = 1.0f
                    },
                    300
                )
                return
            }

        }
    }
}
