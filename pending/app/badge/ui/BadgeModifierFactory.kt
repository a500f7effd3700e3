/*
 * Produces a clickable modifier during composition for a callback that takes no arguments. invoke
 * forwards to composeModifier, which reads an interaction source from the composer's remembered
 * slot. It passes that source to b1_2.q together with a wrapper around the callback that depends
 * on the variant. The changed flags are not consulted. Every branch runs the same group and
 * remember steps, so only the wrapper differs between variants.
 */
package app.badge.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import callbacks.InvokeCallback
import i0.b1_2
import kotlin.jvm.internal.Lambda
import u.g0_2
import w.d0_2

/**
 * [Function3] composed-modifier factory that makes an element clickable with a remembered
 * interaction source; [variant] selects the click callback wrapper.
 */
class BadgeModifierFactory(
    private val variant: Int,
    private val content: () -> Unit
) : Lambda<Modifier>(3), Function3<Modifier, Composer, Int, Modifier> {

    /**
     * The incoming modifier is the first argument to b1_2.q, and its result is returned as is.
     * Groups are opened on the given composer, so it has to be the one currently composing.
     */
    fun composeModifier(modifier: Modifier, composer: Composer): Modifier {
        val empty = Composer.Empty
        val callback = content
        // Variants 0 to 3 wrap the callback in d0_2 with codes 12, 16, 17 and 22. Variants 4 to 7
        // use InvokeCallback with 3, 5, 10 and 11. Any other value, for example 8 or -1, falls
        // through to InvokeCallback with 13.
        when (variant) {
            0 -> {
                // Two nested groups are opened with fixed keys and closed in reverse order before
                // the return; a missing end call would leave the composer's groups unbalanced.
                composer.startReplaceableGroup(1587470550)
                composer.startReplaceableGroup(-492369756)
                val remembered = composer.rememberedValue()
                // A stored source is reused, and only an empty slot makes g0_2.t supply one. The
                // cast assumes the slot holds a MutableInteractionSource.
                val interactionSource = if (remembered == empty) g0_2.t(composer) else remembered
                composer.endReplaceableGroup()
                // The inner group is already closed when b1_2.q is called, so that call sits in
                // the outer group only.
                val clickableModifier = b1_2.q(modifier, interactionSource as MutableInteractionSource, null, false, null, d0_2(12, callback), 28)
                composer.endReplaceableGroup()
                return clickableModifier
            }
            // Same steps as variant 0; only the d0_2 code changes, to 16.
            1 -> {
                composer.startReplaceableGroup(1587470550)
                composer.startReplaceableGroup(-492369756)
                val remembered = composer.rememberedValue()
                val interactionSource = if (remembered == empty) g0_2.t(composer) else remembered
                composer.endReplaceableGroup()
                val clickableModifier = b1_2.q(modifier, interactionSource as MutableInteractionSource, null, false, null, d0_2(16, callback), 28)
                composer.endReplaceableGroup()
                return clickableModifier
            }
            // Variant 2 differs only in using d0_2 code 17.
            2 -> {
                composer.startReplaceableGroup(1587470550)
                composer.startReplaceableGroup(-492369756)
                val remembered = composer.rememberedValue()
                val interactionSource = if (remembered == empty) g0_2.t(composer) else remembered
                composer.endReplaceableGroup()
                val clickableModifier = b1_2.q(modifier, interactionSource as MutableInteractionSource, null, false, null, d0_2(17, callback), 28)
                composer.endReplaceableGroup()
                return clickableModifier
            }
            // Variant 3 uses d0_2 code 22.
            3 -> {
                composer.startReplaceableGroup(1587470550)
                composer.startReplaceableGroup(-492369756)
                val remembered = composer.rememberedValue()
                val interactionSource = if (remembered == empty) g0_2.t(composer) else remembered
                composer.endReplaceableGroup()
                val clickableModifier = b1_2.q(modifier, interactionSource as MutableInteractionSource, null, false, null, d0_2(22, callback), 28)
                composer.endReplaceableGroup()
                return clickableModifier
            }
            // From variant 4 on, the wrapper type switches to InvokeCallback, starting with code
            // 3.
            4 -> {
                composer.startReplaceableGroup(1587470550)
                composer.startReplaceableGroup(-492369756)
                val remembered = composer.rememberedValue()
                val interactionSource = if (remembered == empty) g0_2.t(composer) else remembered
                composer.endReplaceableGroup()
                val clickableModifier = b1_2.q(modifier, interactionSource as MutableInteractionSource, null, false, null, InvokeCallback(3, callback), 28)
                composer.endReplaceableGroup()
                return clickableModifier
            }
            // Variant 5 passes InvokeCallback code 5.
            5 -> {
                composer.startReplaceableGroup(1587470550)
                composer.startReplaceableGroup(-492369756)
                val remembered = composer.rememberedValue()
                val interactionSource = if (remembered == empty) g0_2.t(composer) else remembered
                composer.endReplaceableGroup()
                val clickableModifier = b1_2.q(modifier, interactionSource as MutableInteractionSource, null, false, null, InvokeCallback(5, callback), 28)
                composer.endReplaceableGroup()
                return clickableModifier
            }
            // Variant 6 passes code 10.
            6 -> {
                composer.startReplaceableGroup(1587470550)
                composer.startReplaceableGroup(-492369756)
                val remembered = composer.rememberedValue()
                val interactionSource = if (remembered == empty) g0_2.t(composer) else remembered
                composer.endReplaceableGroup()
                val clickableModifier = b1_2.q(modifier, interactionSource as MutableInteractionSource, null, false, null, InvokeCallback(10, callback), 28)
                composer.endReplaceableGroup()
                return clickableModifier
            }
            // Variant 7 passes code 11.
            7 -> {
                composer.startReplaceableGroup(1587470550)
                composer.startReplaceableGroup(-492369756)
                val remembered = composer.rememberedValue()
                val interactionSource = if (remembered == empty) g0_2.t(composer) else remembered
                composer.endReplaceableGroup()
                val clickableModifier = b1_2.q(modifier, interactionSource as MutableInteractionSource, null, false, null, InvokeCallback(11, callback), 28)
                composer.endReplaceableGroup()
                return clickableModifier
            }
            else -> {
                // This is the fallback for every unlisted variant and uses InvokeCallback code 13,
                // so no variant value fails.
                composer.startReplaceableGroup(1587470550)
                composer.startReplaceableGroup(-492369756)
                val remembered = composer.rememberedValue()
                val interactionSource = if (remembered == empty) g0_2.t(composer) else remembered
                composer.endReplaceableGroup()
                val clickableModifier = b1_2.q(modifier, interactionSource as MutableInteractionSource, null, false, null, InvokeCallback(13, callback), 28)
                composer.endReplaceableGroup()
                return clickableModifier
            }
        }
    }

    /**
     * The changed argument is dropped, since composeModifier depends only on the stored variant
     * and callback.
     */
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier = composeModifier(modifier, composer)
}
