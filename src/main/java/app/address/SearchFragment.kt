package app.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.AddressFormBinding
import app.callbacks.EditorActionListener
import app.ui3.CheckoutProgressDialog
import app.ui.voucher.FormTextWatcher
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.AddressField
import com.google.android.material.textfield.TextInputLayout

/**
 * The parcel delivery address form, the first step of CheckoutProgressDialog. Each field is checked as it is
 * typed (FormTextWatcher); Done sends the address to the backend (validateAndSetAddress), whose rejected fields
 * are marked. Arguments: "item", "userAddress" (prefilled), and the rejected fields keyed by name (AddressFieldSpec).
 */
class SearchFragment : Fragment() {

    private val viewModel: EmbeddedCheckoutViewModel by activityViewModels()

    lateinit var binding: AddressFormBinding

    /** The form's field blocks; house number and addition show only for NL/BE parcels. */
    private val blocks: Map<AddressField, TextInputLayout>
        get() = mapOf(
            AddressField.NAME to binding.nameEtBlock,
            AddressField.ADDRESS_LINE1 to binding.address1EtBlock,
            AddressField.ADDRESS_LINE2 to binding.address2EtBlock,
            AddressField.HOUSE_NUMBER to binding.nlHouseNumberEtBlock,
            AddressField.HOUSE_NUMBER_ADDITION to binding.nlHNAdditionEtBlock,
            AddressField.POSTAL_CODE to binding.postalCodeEtBlock,
            AddressField.CITY to binding.cityEtBlock,
        )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AddressFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val country = viewModel.getItem()?.store?.storeLocation?.address?.pickupCountry?.isoCode
        if (country == "NL" || country == "BE") {
            binding.nlHouseNumberEtBlock.visibility = View.VISIBLE
            binding.nlHNAdditionEtBlock.visibility = View.VISIBLE
        }
        arguments?.getParcelable<UserAddress>("userAddress")?.let { address ->
            binding.nameEtBlock.editText?.setText(address.name)
            binding.address1EtBlock.editText?.setText(address.address1 ?: address.streetName)
            binding.address2EtBlock.editText?.setText(address.address2)
            binding.nlHouseNumberEtBlock.editText?.setText(address.houseNumber)
            binding.nlHNAdditionEtBlock.editText?.setText(address.houseNumberAddition)
            binding.postalCodeEtBlock.editText?.setText(address.postalCode)
            binding.cityEtBlock.editText?.setText(address.city)
        }
        blocks.forEach { (field, block) ->
            block.editText?.addTextChangedListener(FormTextWatcher(field, 1, this))
            block.editText?.setOnEditorActionListener(EditorActionListener(5, this))
            arguments?.getParcelable<AddressFieldSpec>(field.toString())?.let { showInvalid(block) }
        }
        binding.btnSave.setOnClickListener { onSearchDone() }
        // The fields the backend rejects are marked; a valid address is saved and the order overview
        // (CheckoutOverviewFragment) follows.
        viewModel.validationLiveData.value.observe(viewLifecycleOwner) { response ->
            response.invalidFields?.forEach { field -> blocks[field]?.let { showInvalid(it) } }
        }
        viewModel.validLiveData.value.value = false // a form shown again (the overview's Edit) waits for its own answer
        viewModel.validLiveData.value.observe(viewLifecycleOwner) { valid ->
            if (valid) (parentFragment as? CheckoutProgressDialog)?.showCheckoutFragment()
        }
    }

    private fun showInvalid(block: TextInputLayout) {
        block.error = getString(R.string.address_form_field_invalid)
    }

    private fun text(block: TextInputLayout): String? =
        block.editText?.text?.toString()?.trim()?.takeIf { block.visibility == View.VISIBLE && it.isNotEmpty() }

    /** Clears a field's error once it holds text again. */
    fun validateAddressField(field: AddressField, block: TextInputLayout) {
        if (text(block) != null) block.error = null
    }

    fun validateName() = validateAddressField(AddressField.NAME, binding.nameEtBlock)

    /** The form has no email block (the account's email is used); a watcher on one would check it here. */
    fun validateEmail() = blocks[AddressField.EMAIL]?.let { validateAddressField(AddressField.EMAIL, it) }

    /** The form has no phone blocks; a watcher on one would check it here. */
    fun validatePhone() = blocks[AddressField.PHONE_NUMBER]?.let { validateAddressField(AddressField.PHONE_NUMBER, it) }

    /** The form has no state block; a watcher on one would check it here. */
    fun validateState() = blocks[AddressField.STATE]?.let { validateAddressField(AddressField.STATE, it) }

    /** Keeps the address typed so far as the checkout's pending address. */
    fun applySearchInput() {
        viewModel.pendingUserAddress = UserAddress(
            name = text(binding.nameEtBlock),
            address1 = text(binding.address1EtBlock),
            address2 = text(binding.address2EtBlock),
            // NL/BE addresses (with a house number) give their street as the street name too, which their overview shows.
            streetName = text(binding.address1EtBlock).takeIf { binding.nlHouseNumberEtBlock.visibility == View.VISIBLE },
            houseNumber = text(binding.nlHouseNumberEtBlock),
            houseNumberAddition = text(binding.nlHNAdditionEtBlock),
            postalCode = text(binding.postalCodeEtBlock),
            city = text(binding.cityEtBlock),
            country = viewModel.getItem()?.store?.storeLocation?.address?.pickupCountry?.isoCode,
        )
    }

    /** Moves the focus to the next shown field. */
    fun onSearchNext() {
        val shown = blocks.values.filter { it.visibility == View.VISIBLE }
        val current = shown.indexOfFirst { it.editText?.hasFocus() == true }
        shown.getOrNull(current + 1)?.editText?.requestFocus()
    }

    /** Sends the address typed in the form to the backend to validate and save. */
    fun onSearchDone() {
        applySearchInput()
        viewModel.pendingUserAddress?.let { viewModel.validateAndSetAddress(it) }
    }
}
