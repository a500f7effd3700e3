package app.donation.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import app.binding.ItemDetailBinding2
import app.binding.MotionContentBinding
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.customview.BottomFadingScrollView
import androidx.core.view.updatePadding as updateSpacing
import vd.ClickListenerAdapter

// Handles the first layout pass of several screens; `kind` selects which one.
// In the build: kind 0 (the donation screen), kind 2 (an offer's screen: its content clears the bottom panel), kind 3
// (a parcel's details: its content clears the reserve bar) and the AlertDialogBuilder's scroll view (any other kind);
// kinds 1 and 4 wait in pending/app/donation/ui/DonationLayoutListener.kt (see there).
class DonationLayoutListener(
    val kind: Int,
    val view: ViewGroup,
    val source: Any,
): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                val activity = source as DonationActivity
                // Removing the listener first makes this run once; later layout passes would
                // otherwise re-apply spacing and restart the animation.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                with(activity) {
                    // Pads the content by the panel's height so the bottom panel never covers the
                    // last rows.
                    binding.contentBinding.container.updateSpacing(bottom = binding.leftPanel.height)
                    // Starts the panel one and a half panel heights below its resting place, e.g.
                    // 120 px tall starts 180 px down, and slides it up to zero.
                    val animation = TranslateAnimation(
                        0f,
                        0f,
                        (binding.leftPanel.height * 1.5).toFloat(),
                        0f
                    )
                    animation.duration = 500
                    // Kind 2 of DonationActionHandler reveals the right panel once the slide ends.
                    animation.setAnimationListener(
                        ClickListenerAdapter(
                            DonationActionHandler(activity, 2),
                            DonationActionHandler(activity, 3),
                            4
                        )
                    )
                    // The slide only begins after a 500 ms wait on the main thread, so it lasts
                    // from 500 to 1000 ms after the first layout.
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.leftPanel.animation = animation
                    }, 500)
                }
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

            3 -> {
                val binding = source as MotionContentBinding
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.itemViewScrollViewMnu.updateSpacing(bottom = binding.footerLayout.height)
                return
            }

            else -> {
                // Unknown kinds expect `view` to be a BottomFadingScrollView and `source` an
                // ImageView.
                val scrollView = view as BottomFadingScrollView
                val child = scrollView.getChildAt(0)
                if (child != null) {
                    // Hide the indicator when the content is taller than the scroll view.
                    if (scrollView.height < child.height + scrollView.paddingTop + scrollView.paddingBottom) {
                        (source as ImageView).visibility = View.GONE
                    }
                }
                scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                return
            }
        }
    }
}
