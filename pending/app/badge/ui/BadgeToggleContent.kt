/*
 * Holds the arguments of a toggle composable so that it can be called again later with a composer,
 * picking ActionToggleModule or ToggleSwitch by variant.
 */
package app.badge.ui

import actiontoggle.ActionToggleModule
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.measurement.k3_2
import kotlin.jvm.internal.Lambda
import toggle.ToggleSwitch

/**
 * [Function2] that re-invokes one of the toggle composables, chosen by [variant].
 */
class BadgeToggleContent(
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val content: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val variant: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    fun Content(composer: Composer, changed: Int) {
        val currentVariant = variant
        val flags = changedFlags
        // Variant 0 selects ActionToggleModule and any other value selects ToggleSwitch. Both get
        // the stored flags with the lowest bit set, passed through k3_2.r0.
        when (currentVariant) {
            0 -> ActionToggleModule(modifier, enabled, content, composer, k3_2.r0(flags or 1), defaultFlags)
            else -> ToggleSwitch(modifier, enabled, content, composer, k3_2.r0(flags or 1), defaultFlags)
        }
    }

    /**
     * The changed argument is not passed on.
     */
    override fun invoke(composer: Composer, changed: Int) {
        Content(composer, changed)
    }
}
