/*
 * Each invocation passes content and the composer to a single composable picked by compositionId.
 * The composables come from CoroutineScopeFactory, ActionWidgets, ViewExtensions and ViewUtils.
 */
package app.flashsale.ui

import androidx.compose.runtime.Composer
import com.google.android.gms.internal.measurement.k3_2
import components.CoroutineScopeFactory
import extensions.ViewExtensions
import viewutils.ViewUtils
import widgets.ActionWidgets

// Renders one of several click-driven composables, chosen by compositionId.
class ScreenContentLambda(
    private val content: () -> Unit,
    private val updateChanged: Int,
    private val compositionId: Int
) : (Composer, Int) -> Unit {
    /**
     * The changed parameter is unused. Every branch passes updateChanged with bit 0 set, so 6
     * becomes 7 and 7 stays 7.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        // Ids 0 through 5 each map to one composable. Any other value, including a negative one,
        // falls through to ViewUtils.ActionDialog.
        when (compositionId) {
            0 -> CoroutineScopeFactory.ActionButton(content, composer, k3_2.r0(updateChanged or 1))
            1 -> ActionWidgets.ActionRow(
                content,
                composer,
                k3_2.r0(updateChanged or 1)
            )
            2 -> CoroutineScopeFactory.ActionText(
                content,
                composer,
                k3_2.r0(updateChanged or 1)
            )
            3 -> CoroutineScopeFactory.ActionIcon(
                content,
                composer,
                k3_2.r0(updateChanged or 1)
            )
            4 -> ViewExtensions.ActionCard(content, composer, k3_2.r0(updateChanged or 1))
            5 -> ViewUtils.ActionBanner(content, composer, k3_2.r0(updateChanged or 1))
            else -> ViewUtils.ActionDialog(
                content,
                composer,
                k3_2.r0(updateChanged or 1)
            )
        }
    }
}
