/*
 * Runs the given end callback on each accept, including a null animator. Both type branches make
 * the same call, so type has no effect.
 */
package app.orders

import android.animation.Animator
import androidx.core.util.Consumer

class AnimationEndConsumer(
    private val type: Int,
    private val animationEnd: () -> Unit,
) : Consumer<Animator?> {
    override fun accept(animator: Animator?) {
        when (type) {
            0 -> {
                animationEnd.invoke()
            }

            else -> {
                animationEnd.invoke()
            }
        }
    }
}
