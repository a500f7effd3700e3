/*
 * A Consumer<Animator> whose accept ignores the animator. It fills the primary fade's listener
 * slot without any side effect.
 */
package app.howitworks

import android.animation.Animator
import androidx.core.util.Consumer

/**
 * Told when a "how it works" step's primary view has faded in (AnimationStartConsumer kind 0). The step goes on from
 * its secondary view's fade, which reports to the step's own listener, so nothing is left to do here.
 */
internal class PrimaryFadeInCallback : Consumer<Animator> {
    override fun accept(animator: Animator) = Unit
}
