/*
 * Runs a two-stage entrance animation for the email prompt. Kind 0 fades in the buttons and hint,
 * caps the logo's progress and starts the email input's fade and scale. It attaches a fresh
 * AnimationCallbacks whose consumer is a kind-1 instance. Kind 1 then schedules two delayed
 * runnables. Both kinds detach their listener from the Animator passed to accept.
 */
package app.callbacks

import android.animation.Animator
import android.os.Handler
import animation.AnimationCallbacks
import app.manufacturers.about.ActivityRunnable
import app.ui.callbacks.DispatchRunnable
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import app.binding.EmailDialogBinding
import functional.Consumer

/**
 * The kind is picked only by the argument order of the public constructors.
 */
class EmailPromptAnimationConsumer private constructor(private val binding: EmailDialogBinding,
                                   private val listener: AnimationCallbacks,
                                   private val f: EmailPromptFragment,
                                   private val kind:Int): Consumer<Any?> {
    /**
     * Binding-first order gives kind 0, the first stage.
     */
    constructor(binding: EmailDialogBinding, listener: AnimationCallbacks, f: EmailPromptFragment):
            this(binding, listener, f, 0)
    /**
     * Listener-first order gives kind 1, the follow-up stage that the kind-0 branch builds.
     */
    constructor(listener: AnimationCallbacks, binding: EmailDialogBinding, f: EmailPromptFragment):
            this(binding, listener, f, 1)

    override fun accept(view: Any?) {
        when (kind) {
            0 -> {
                // The 800 ms start delay lets the buttons and hint appear after the email input's
                // 200 ms fade has begun.
                binding.btnNegative.animate().alpha(1f).setDuration(800).setStartDelay(800).start()
                binding.btnPositive.animate().alpha(1f).setDuration(800).setStartDelay(800).start()
                binding.hintText.animate().alpha(1f).setDuration(800).setStartDelay(800).start()

                binding.logo.setMaxProgress(0.5f)

                AnimationCallbacks().apply {
                    binding.emailInput.animate().alpha(1f).setDuration(200).setStartDelay(200).start()
                    val scaleAnimator = binding.emailInput.animate().scaleX(1f).setDuration(400)
                    // The chained kind-1 consumer runs from the scale animator's callbacks.
                    this.consumer = EmailPromptAnimationConsumer(this, binding, f)
                    scaleAnimator.setListener(this).start()
                }
                (view as Animator).removeListener(listener)
            }
            else -> {
                // ActivityRunnable runs at about 200 ms, before DispatchRunnable at about 500 ms,
                // even though it is posted second.
                Handler().apply {
                    postDelayed(DispatchRunnable(binding,25,f), 500)
                    postDelayed(ActivityRunnable(1, binding), 200)
                }

                (view as Animator).removeListener(listener)
            }
        }

    }
}
