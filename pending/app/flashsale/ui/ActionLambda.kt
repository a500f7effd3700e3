/*
 * Recomposes one of three action buttons for Compose: invoke takes the Composer and calls again
 * the composable picked by variant, with the stored modifier, action and default flags, and with
 * changed given its lowest bit set through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flashsale.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import buttons.SecondaryActionButton
import components.TextActionButton
import discovery.ActionBiggerDiscoveryButton
import kotlin.Unit
import kotlin.jvm.internal.Lambda

class ActionLambda(
    val modifier: Modifier,
    val action: () -> Unit,
    val changed: Int,
    val defaultFlags: Int,
    val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, force: Int) {
        // The variant selects which composable this restart lambda recomposes.
        when (variant) {
            0 -> ActionBiggerDiscoveryButton(modifier, action, composer, updateChangedFlags(changed or 1), defaultFlags)
            // Only 0 and 1 are matched, so any other variant value reaches TextActionButton.
            1 -> SecondaryActionButton(modifier, action, composer, updateChangedFlags(changed or 1), defaultFlags)
            else -> TextActionButton(modifier, action, composer, updateChangedFlags(changed or 1), defaultFlags)
        }
    }
}
