package app.accountdetails.email

import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel

class AddressesUpdate(
    val model: EditDataViewModel,
    val addresses: List<*>,
    val kind: Int,
) : Runnable {
    /**
     * Both kinds set the same list on the pending update.
     */
    override fun run() {
        when (kind) {
            0 -> model.userRepository.pendingUpdate().userAddresses = addresses as List<UserAddress?>

            else -> model.userRepository.pendingUpdate().userAddresses = addresses as List<UserAddress?>
        }
    }
}
