/*
 * Dispatches on screenType to HelpCenterScreen, HelpCenterContent or HelpCenterSection and hands
 * each the captured HelpCenterViewModel. The caller's changed argument is not used. Every branch
 * passes the constructor's changedFlags with bit 1 set through k3_2.r0, so all three targets get
 * identical flag values on every call.
 */
package app.helpdesk.callbacks

import androidx.compose.runtime.Composer
import app.content.HelpCenterContent
import app.order4.HelpCenterSection
import app.screens.HelpCenterScreen
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import com.google.android.gms.internal.measurement.k3_2

class HelpCenterContentLambda(
    val viewModel: HelpCenterViewModel,
    val changedFlags: Int,
    val screenType: Int // 0: screen, 1: content, else: section
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (screenType) {
            0 -> HelpCenterScreen(
                viewModel = viewModel,
                composer = composer,
                changedFlags = k3_2.r0(changedFlags or 1)
            )

            1 -> HelpCenterContent(
                viewModel = viewModel,
                composer = composer,
                changedFlags = k3_2.r0(changedFlags or 1)
            )

            else -> HelpCenterSection(
                viewModel = viewModel,
                composer = composer,
                changedFlags = k3_2.r0(changedFlags or 1)
            )
        }
    }
}
