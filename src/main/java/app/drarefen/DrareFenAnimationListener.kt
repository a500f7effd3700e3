/*
 * Runs when an animation ends on the phone input screen, in two stages linked through
 * AnimationCallbacks.onEnd. Stage 0 fades in both buttons and the hint, limits the logo animation,
 * and fades in the input row. It then scales the row horizontally and attaches a new stage-1
 * listener to that scale. Stage 1 makes both phone fields focusable and posts two delayed tasks on
 * the main looper. Each stage removes the callbacks object it was built with from the finished
 * animator.
 */
package app.drarefen

import android.animation.Animator
import android.os.Handler
import android.os.Looper
import app.binding.PhoneInputBinding
import app.ui.AnimationCallbacks
import androidx.core.util.Consumer as Callback
import app.manufacturers.about.ActivityRunnable
import app.ui.callbacks.TaskRunnable as DelayedRunnable
import com.app.tgtg.activities.postpurchase.phone.DrareFenFragment

class DrareFenAnimationListener(
    private val binding: PhoneInputBinding,
    private val listener: AnimationCallbacks,
    private val fragment: DrareFenFragment,
    private val stage: Int,
) : Callback<Animator>
{
    override fun accept(t: Animator) {
        when (stage) {
            0 -> {
                binding.negativeButton.animate().alpha(1f).setDuration(800L).setStartDelay(800L)
                    .start()
                binding.positiveButton.animate().alpha(1f).setDuration(800L).setStartDelay(800L)
                    .start()
                binding.hintText.animate().alpha(1f).setDuration(800L).setStartDelay(800L).start()

                // Stops the logo animation at half of its full progress.
                binding.logoAnimation.setMaxProgress(0.5f)

                // This new object belongs to the next stage and hides the field of the same name.
                // Stage 0 therefore removes the field below by writing this.listener.
                val listener = AnimationCallbacks()
                binding.inputRow.animate()
                    .alpha(1f)
                    .setDuration(200L)
                    .setStartDelay(200L)
                    .start()

                val scaleAnimator = binding.inputRow.animate()
                    .scaleX(1f)
                    .setDuration(400L)
                // Continue with the second stage once the input row has scaled in
                listener.onEnd = DrareFenAnimationListener(binding, listener, fragment, 1)
                scaleAnimator
                    .setListener(listener)
                    .start()

                t.removeListener(this.listener)
            }
            else -> {
                // The fields become focusable only here, after the scale-in has ended.
                binding.phonePrefixInput.isFocusable = true
                binding.phonePrefixInput.isFocusableInTouchMode = true

                binding.phoneNumberInput.apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                }

                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(DelayedRunnable(binding, 26, fragment), 500L)
                // The two posts are independent, so this 200 ms task runs before the 500 ms one
                // even though it is posted second.
                handler.postDelayed(ActivityRunnable(2, binding), 200L)

                t.removeListener(listener)
            }
        }
    }
}
