package deeplink

import android.view.animation.Animation
import app.binding.MotionContentBinding

/**
 * Single-argument callback whose behaviour is chosen by [kind]; [target] is the object it acts on.
 */
class ActionHandler(
    val kind: Int,
    val target: Any?
) : kotlin.jvm.internal.Lambda<Any?>(1),
    Function1<Any?, Any?> {
    /**
     * Runs when an animation event reaches this handler. It starts a follow-up animation or
     * reveals the navigation views, depending on kind.
     */
    fun onAnimation(animation: Animation) {
        when (kind) { // other kinds wait in pending/deeplink/ActionHandler.kt
            else -> {
                val content = target as MotionContentBinding
                // 0 is View.VISIBLE.
                content.bottomNavShadowMnu.setVisibility(0)
                content.bottomNavLayoutMnu.setVisibility(0)
            }
        }
    }
    /**
     * Single entry point. It routes value to a helper or handles it inline by kind. It returns
     * Unit for every kind except 24, which returns a Boolean.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) { // other kinds wait in pending/deeplink/ActionHandler.kt
            // Kind 26 matches no case inside onAnimation and so ends in its else branch, which
            // shows the bottom navigation views.
            26 -> {
                onAnimation(value as Animation)
                return Unit
            }
        }
        return Unit
    }
}
