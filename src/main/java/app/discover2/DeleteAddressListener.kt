/*
 * For kind 5, replaces the pending update's addresses with the list minus the editor's address
 * type, then saves it. The unfiltered list goes to AddressesUpdate so it can be restored. Any
 * other kind does nothing.
 */
package app.discover2

import app.accountdetails.email.AddressesUpdate
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.userRepository

/**
 * A dialog's confirmed action, picked by [kind]: 5 deletes the address the address editor
 * ([target], an EditAddressActivity) shows, saving the user without it; a failed save puts the
 * addresses back (AddressesUpdate kind 1).
 */
class DeleteAddressListener(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> {
                val model = (target as EditAddressActivity).viewModel
                val addresses = model.getUserAddresses().orEmpty()
                model.userRepository.pendingUpdate().userAddresses =
                    addresses.filter { it?.userAddressType != model.getAddressType() }
                // The saved list is set on the pending update before submitChanges runs, so the
                // save sends the filtered list.
                model.submitChanges(AddressesUpdate(model, addresses, 1))
            }
        }
    }
}
