/*
 * Runs when a step animation finishes and sets up the next step. It shows that step's dotted line
 * and views, marks the activity as no longer animating and records the position. It then registers
 * a StepLayoutListener on the next dotted line, so advanceIfVisible runs on later layout passes.
 */
package app.howitworks

import android.animation.Animator
import androidx.core.util.Consumer
import app.binding.HowDoesItWorkBinding
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity

internal class StepAnimationEndConsumer(
    private val activity: HowDoesItWorkActivity,
    private val binding: HowDoesItWorkBinding,
    private val position: Int,
    private val stepIndex: Int
) : Consumer<Animator?> {
    override fun accept(animator: Animator?) {
        // stepIndex names the step that just ended, so index 0 prepares the second step's views
        // and index 3 prepares the fifth.
        when (stepIndex) {
            0 -> {
                // Second step
                activity.prepareStepViews(binding.secondStepDottedAnimation, binding.secondStepView, binding.secondStepNumber)
                // Clearing isAnimating and updating currentStep come after prepareStepViews, so
                // the new step's views are set up before the activity's state shows the step as
                // done.
                activity.isAnimating = false
                activity.currentStep = position
                // The listener is added to the dotted line's ViewTreeObserver, so it fires on each
                // global layout pass from now on, not only once.
                binding.secondStepDottedAnimation.viewTreeObserver.addOnGlobalLayoutListener(
                    StepLayoutListener(activity, stepIndex)
                )
            }
            1 -> {
                // Third step
                activity.prepareStepViews(binding.thirdStepDottedAnimation, binding.thirdStepView, binding.thirdStepNumber)
                activity.isAnimating = false
                activity.currentStep = position
                binding.thirdStepDottedAnimation.viewTreeObserver.addOnGlobalLayoutListener(
                    StepLayoutListener(activity, stepIndex)
                )
            }
            2 -> {
                // Fourth step
                activity.prepareStepViews(binding.fourthStepDottedAnimation, binding.fourthStepView, binding.fourthStepNumber)
                activity.isAnimating = false
                activity.currentStep = position
                binding.fourthStepDottedAnimation.viewTreeObserver.addOnGlobalLayoutListener(
                    StepLayoutListener(activity, stepIndex)
                )
            }
            3 -> {
                // Fifth step
                activity.prepareStepViews(binding.fifthStepDottedAnimation, binding.fifthStepView, binding.fifthStepNumber)
                activity.isAnimating = false
                activity.currentStep = position
                binding.fifthStepDottedAnimation.viewTreeObserver.addOnGlobalLayoutListener(
                    StepLayoutListener(activity, 4)
                )
            }
            else -> {
                // Last step: the button and the read-more text
                activity.prepareStepViews(binding.lastStepDottedAnimation, binding.btnPositive, binding.readMoreText)
                activity.isAnimating = false
                activity.currentStep = position
                binding.lastStepDottedAnimation.viewTreeObserver.addOnGlobalLayoutListener(
                    StepLayoutListener(activity, 3)
                )
            }
        }
    }
}
