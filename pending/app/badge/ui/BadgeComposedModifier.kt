/*
 * Builds a clickable modifier for one badge during composition. invoke forwards to
 * composeModifier, which takes an interaction source from the composer's remembered slot and
 * passes it to b1_2.q together with a BadgeClickAction for the badge. The changed flags are
 * ignored.
 */
package app.badge.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.app.tgtg.model.remote.badge.Badge
import i0.b1_2
import kotlin.jvm.internal.Lambda
import u.g0_2

/**
 * [Function3] composed-modifier factory that makes a badge clickable with a remembered interaction source.
 */
class BadgeComposedModifier(
    private val onClick: (String) -> Unit,
    private val badge: Badge,
    private val variant: Int
) : Lambda<Modifier>(3), Function3<Modifier, Composer, Int, Modifier> {

    fun composeModifier(modifier: Modifier, composer: Composer): Modifier {
        val empty = Composer.Empty
        // The two branches differ only in the variant given to BadgeClickAction, and any variant
        // other than 0 takes the second branch.
        when (variant) {
            0 -> {
                // The outer and inner groups must close in reverse order before the return, or the
                // composer's group structure falls out of step.
                composer.startReplaceableGroup(1587470550)
                composer.startReplaceableGroup(-492369756)
                val remembered = composer.rememberedValue()
                // A stored value is reused, and only an empty slot makes g0_2.t supply a new
                // source.
                val interactionSource = if (remembered == empty) g0_2.t(composer) else remembered
                composer.endReplaceableGroup()
                val clickableModifier = b1_2.q(modifier, interactionSource as MutableInteractionSource, null, false, null, BadgeClickAction(onClick, badge, 0), 28)
                composer.endReplaceableGroup()
                return clickableModifier
            }
            else -> {
                composer.startReplaceableGroup(1587470550)
                composer.startReplaceableGroup(-492369756)
                val remembered = composer.rememberedValue()
                val interactionSource = if (remembered == empty) g0_2.t(composer) else remembered
                composer.endReplaceableGroup()
                val clickableModifier = b1_2.q(modifier, interactionSource as MutableInteractionSource, null, false, null, BadgeClickAction(onClick, badge, 1), 28)
                composer.endReplaceableGroup()
                return clickableModifier
            }
        }
    }

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier = composeModifier(modifier, composer)
}
