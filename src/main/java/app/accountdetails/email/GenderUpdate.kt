/*
 * Runnable that writes a captured gender, possibly null, into the pending update. Kind 0 only
 * assigns it; other kinds, built by the clear-gender click, also reset the clear-gender flag to
 * null.
 */
package app.accountdetails.email

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.userRepository
import com.app.tgtg.model.remote.user.requests.UserGender

class GenderUpdate(
    val model: EditDataViewModel,
    val gender: UserGender?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> model.userRepository.pendingUpdate().gender = gender

            else -> {
                with(model) {
                    with(userRepository.pendingUpdate()) {
                        this.gender = this@GenderUpdate.gender
                        // Null here undoes the true set by the clear-gender click.
                        setClearGender(null)
                    }
                }
            }
        }
    }
}
