/*
 * Wraps one of three screen functions as a two-argument lambda, so it can be called again later
 * with the same event and dismiss callbacks. Each call passes the stored flags on with their
 * lowest bit set.
 */
package app.compose

import choice.ChoiceScreen
import com.google.android.gms.internal.measurement.k3_2
import grid.GridLayoutUtils
import kotlin.jvm.internal.Lambda
import n0.i_2
import panel.PanelScreen

/**
 * Calls the composable selected by kind again with the captured callbacks.
 */
class ComposableFunction(
    private val onEvent: (Any) -> Unit,
    private val onDismiss: (Any) -> Unit,
    private val changedFlags: Int,
    private val kind: Int
) : Lambda(2), Function2<i_2?,  Int, Unit> {
    override fun invoke(p1: i_2?, p2: Int) {
        // p2 is ignored, and every branch takes its flags from changedFlags alone. Kind 0 picks
        // the grid layout and 1 the choice screen. Any other value, including a negative one,
        // falls through to the panel screen.
        when(kind){
            0 -> GridLayoutUtils.show(
                onEvent, onDismiss,
                p1, k3_2.r0(changedFlags or 0b1)
            )

            1 -> ChoiceScreen.show(
                onEvent, onDismiss, p1,
                k3_2.r0(changedFlags or 0b1)
            )

            else -> PanelScreen.show(
                onEvent,
                onDismiss, p1, k3_2.r0(changedFlags or 0b1)
            )
        }

    }
}
