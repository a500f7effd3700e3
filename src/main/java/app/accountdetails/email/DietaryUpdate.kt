/*
 * Runnable that writes a captured dietary preference, possibly null, back into the user
 * repository's pending update. Kind 0 only assigns it; any other kind, as built by
 * EditDataClickHandler's clear-dietary click, also resets the clear-dietary flag to null.
 */
package app.accountdetails.email

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.userRepository
import com.app.tgtg.model.remote.user.requests.DietaryPreferences

class DietaryUpdate(
    val model: EditDataViewModel,
    val preferences: DietaryPreferences?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> model.userRepository.pendingUpdate().dietary = preferences

            else -> {
                with(model) {
                    with(userRepository.pendingUpdate()) {
                        dietary = this@DietaryUpdate.preferences
                        setClearDietary(null)
                    }
                }
            }
        }
    }
}
