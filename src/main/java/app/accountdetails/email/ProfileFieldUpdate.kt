/*
 * Runnable that writes one captured string into the pending update: kind 0 sets the name, and any
 * other kind sets the country.
 */
package app.accountdetails.email

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.userRepository

class ProfileFieldUpdate(
    val model: EditDataViewModel,
    val value: String?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                model.userRepository.pendingUpdate().name = value
            }
            else -> {
                model.userRepository.pendingUpdate().country = value
                // The country is also passed to the country repository's storage, not only to the
                // pending update.
                model.countryRepository.storage.saveCountry(value)
            }
        }
    }
}
