/*
 * Compose callback that, according to screenType, calls HelpCenterCallbackScreen,
 * HelpCenterCallbackContent or HelpCenterCallbackSection with the same captured help-desk action
 * and content lambda. The changed argument supplied by the caller is ignored. Every branch instead
 * passes the constructor's changedFlags with its lowest bit set through k3_2.r0, so each
 * invocation reuses the captured flags.
 */
package app.helpdesk.callbacks

import androidx.compose.runtime.Composer
import app.content.HelpCenterCallbackContent
import app.order4.HelpCenterCallbackSection
import app.screens.HelpCenterCallbackScreen
import com.google.android.gms.internal.measurement.k3_2

class HelpCenterCallbackLambda(
    val argument: Int,
    val content: () -> Unit,
    val changedFlags: Int,
    val screenType: Int // 0: screen, 1: content, else: section
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (screenType) {
            0 -> HelpCenterCallbackScreen(
                helpDeskAction = argument,
                actions = content,
                composer = composer,
                changedFlags = k3_2.r0(changedFlags or 1)
            )

            1 -> HelpCenterCallbackContent(
                helpDeskAction = argument,
                actions = content,
                composer = composer,
                changedFlags = k3_2.r0(changedFlags or 1)
            )

            else -> HelpCenterCallbackSection(
                helpDeskAction = argument,
                actions = content,
                composer = composer,
                changedFlags = k3_2.r0(changedFlags or 1)
            )
        }
    }
}
