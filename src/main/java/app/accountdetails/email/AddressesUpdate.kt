/*
 * Runnable that writes its captured address list into the user repository's pending update; kind 0
 * and every other kind run the same assignment.
 */
package app.accountdetails.email

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.userRepository

class AddressesUpdate(
    val model: EditDataViewModel,
    val addresses: List<*>,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> model.userRepository.pendingUpdate().setUserAddresses(addresses)

            else -> model.userRepository.pendingUpdate().setUserAddresses(addresses)
        }
    }
}
