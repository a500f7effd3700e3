/*
 * Drives a swipe-to-redeem slider in one of two layouts, chosen by the code. Code 0 uses the
 * swiper binding itself, and any other code uses the bottom sheet that wraps a redeemer. Moving
 * the slider fades the secondary text. Releasing it past 95 triggers redemption, and any other
 * release sends the slider back to the start.
 */
package app.orders

import android.widget.SeekBar
import app.binding.OrderRedeemBottomSheetBinding
import app.binding.OrderSwiperBinding
import com.app.tgtg.activities.orderview.OrderRedeemer
import viewbinding.RootBindingContract
import qe.resetSlider

class SeekBarListener(
    private val parent: Any,
    private val binding: RootBindingContract,
    private val commonViewsCode: Int
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (commonViewsCode) {
            0 -> {
                val swiperBinding = (binding as OrderSwiperBinding)
                // Alpha falls twice as fast as progress rises: 0 gives 1, 25 gives 0.5, and 50
                // gives 0.
                swiperBinding.secondaryText.alpha =
                    1f - ((progress.toFloat() / 100) * 2)
            }

            else -> {
                val swiperBinding = (binding as OrderRedeemBottomSheetBinding)
                    .orderRedeemer.binding
                swiperBinding.secondaryText.alpha =
                    1f - ((progress.toFloat() / 100) * 2)
            }
        }

    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        when (commonViewsCode) {
            0 -> {

            }

            else -> {

            }
        }

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (commonViewsCode) {
            0 -> {
                if (seekBar.progress > 95) {
                    (parent as OrderRedeemer).redeemListener?.run {
                        onRedeem()
                    }
                } else {
                    val swiperBinding = (binding as OrderSwiperBinding)
                    swiperBinding.slideCollect.progress = 0
                }
            }

            else -> {
                if (seekBar.progress > 95) {
                    (parent as SwipeRedeemListener).onRedeem()
                } else {
                    val swiperBinding = (binding as OrderRedeemBottomSheetBinding)
                        .orderRedeemer.binding
                    resetSlider(swiperBinding.slideCollect)
                }
            }
        }

    }
}
