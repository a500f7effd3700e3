/*
 * Zero-argument callback that writes false into a shared boolean state for every kind except 6,
 * which writes true. Kind 2 also stores a per-user marker in user settings.
 */
package app.badges

import app.settings.AppSettings
import state.ArrowState

class ResetTooltipLambda(
    private val flagState: ArrowState,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        resetFlag()
    }

    fun resetFlag() {
        when (kind) {
            0 -> flagState.value = false
            1 -> flagState.value = false
            2 -> {
                flagState.value = false
                // The settings key is prefixed with currentUserId, so a null id is first reloaded
                // from the general settings under "currentUserId" before the key is built.
                val editor = AppSettings.userSettings.edit()
                if (AppSettings.currentUserId == null) {
                    AppSettings.currentUserId = AppSettings.settings.getString("currentUserId", null)
                }
                editor.putBoolean(AppSettings.currentUserId + "isSeltaRiaTooltipShown", true).apply()
            }
            3 -> flagState.value =false
            4 -> flagState.value = false
            5 -> flagState.value = false
            6 -> flagState.value = true
            7 ->flagState.value = false
            8 -> flagState.value = false
            9 -> flagState.value = false
            else -> flagState.value = false
        }
    }
}
