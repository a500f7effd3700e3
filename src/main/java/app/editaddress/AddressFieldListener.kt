/*
 * Enables or disables the edit-address save action each time one address field's text changes. It
 * compares that text only with the matching field of the view model's current address, so the
 * field edited last decides the state.
 */
package app.editaddress

import app.ui3.TextCallback
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.customview.InputFieldView

class AddressFieldListener(private val view: InputFieldView, private val activity: EditAddressActivity) : TextCallback {
    override fun onText(text: String) {
        val binding = activity.binding!!
        // The view is matched by identity against five bound fields, and any other view leaves
        // save unchanged. With no current address, any text differs from null and enables save.
        // Retyping the saved value, for example city "Lyon" over "Lyon", disables it.
        when (view) {
            binding.panel -> {
                val userAddress = activity.viewModel().currentAddress()
                activity.setSaveEnabled(value = text != userAddress?.address1)
            }

            binding.footer -> {
                val userAddress = activity.viewModel().currentAddress()
                activity.setSaveEnabled(value = text != userAddress?.address2)
            }

            binding.extra -> {
                val userAddress = activity.viewModel().currentAddress()
                activity.setSaveEnabled(value = text != userAddress?.state)
            }

            binding.labelView -> {
                val userAddress = activity.viewModel().currentAddress()
                activity.setSaveEnabled(value = text != userAddress?.postalCode)
            }

            binding.badge -> {
                val userAddress = activity.viewModel().currentAddress()
                activity.setSaveEnabled(value = text != userAddress?.city)
            }
        }
    }

}
