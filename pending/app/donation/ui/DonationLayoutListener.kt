package app.donation.ui

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.app.tgtg.activities.itemview.ItemViewActivity
import androidx.core.view.updatePadding as updateSpacing
import app.binding.ItemDetailBinding2
import app.binding.MotionContentBinding
import app.binding.OrderRedeemBottomSheetBinding

// Handles the first layout pass of several screens; `kind` selects which one.
// What waits of DonationLayoutListener (the rest is in src/main/java/app/donation/ui/DonationLayoutListener.kt):
// kinds 1 to 4, each moving there with its screen.
class DonationLayoutListener(
    val kind: Int,
    val view: ViewGroup,
    val source: Any,
): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            1 -> {
                val activity = source as ItemViewActivity
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                activity.animateFavoriteTooltip(true)
                return
            }

            2 -> {
                val binding = source as ItemDetailBinding2
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Gives the scroll view bottom space equal to the content panel's height, measured
                // now that layout has run.
                binding.itemViewScrollView.updateSpacing(bottom = binding.contentPanel.height)
                return
            }

            4 -> {
                val binding = source as OrderRedeemBottomSheetBinding
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // After 300 ms the animation is stopped and set to its last frame, so it shows the
                // finished state.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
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
