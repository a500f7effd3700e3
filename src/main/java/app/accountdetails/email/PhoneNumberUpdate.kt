/*
 * Runnable that writes a captured phone number and country code into the pending update.
 * EditDataClickHandler's remove-phone click builds it with the values it read before blanking them
 * to empty strings. Both kind branches assign the same two fields.
 */
package app.accountdetails.email

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.userRepository

class PhoneNumberUpdate(
    val model: EditDataViewModel,
    val phoneNumber: String?,
    val countryCode: String?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                model.userRepository.pendingUpdate().phoneNumber = phoneNumber
                model.userRepository.pendingUpdate().phoneCountryCode = countryCode
            }

            else -> {
                model.userRepository.pendingUpdate().phoneNumber = phoneNumber
                model.userRepository.pendingUpdate().phoneCountryCode = countryCode
            }
        }
    }
}
