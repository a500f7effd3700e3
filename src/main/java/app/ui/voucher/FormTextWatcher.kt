/*
 * A TextWatcher whose type picks what an edit triggers. Type 0 is for the add-voucher screen, with
 * owner as the AddVoucherActivity and secondary as a StateViewBinding: each change hides the
 * footer, restores the input background, and enables the content view only for non-blank text. For
 * any other type, owner is an AddressField and secondary a SearchFragment, and the change runs
 * that field's validator. Only afterTextChanged does any work.
 */
package app.ui.voucher

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.address.SearchFragment
import app.binding.StateViewBinding
import app.resources.ResourceUtils
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.model.remote.user.response.AddressField

/**
 * A text watcher for form input fields
 */
class FormTextWatcher(private val owner: Any?, private val type: Int, private val secondary: Any?) : TextWatcher {

    /**
     * The casts depend on type, so a constructor call that pairs a type with the wrong owner or
     * secondary throws here.
     */
    override fun afterTextChanged(s: Editable?) {
        when (type) {
            0 -> {
                // A null Editable is ignored, which leaves the footer and button state unchanged.
                s ?: return
                (owner as AddVoucherActivity).run {
                    (binding.footerView as TextView).visibility = View.GONE
                    (binding.titleView as EditText).background = ResourceUtils.getDrawable(this, R.drawable.signup_input_background)
                    ((secondary as StateViewBinding).contentView as View).isEnabled = s.isNotBlank()
                }
            }
            else -> {
                // Both phone fields run validatePhone, and STREET_NAME is checked against the same
                // block as ADDRESS_LINE1. Any field not listed is ignored.
                when (owner as AddressField) {
                    AddressField.NAME -> (secondary as SearchFragment).validateName()
                    AddressField.EMAIL -> (secondary as SearchFragment).validateEmail()
                    AddressField.PHONE_COUNTRY_CODE -> (secondary as SearchFragment).validatePhone()
                    AddressField.PHONE_NUMBER -> (secondary as SearchFragment).validatePhone()
                    AddressField.ADDRESS_LINE1 -> (secondary as SearchFragment).validateAddressField(AddressField.ADDRESS_LINE1, (secondary as SearchFragment).binding.address1EtBlock)
                    AddressField.ADDRESS_LINE2 -> (secondary as SearchFragment).validateAddressField(AddressField.ADDRESS_LINE2, (secondary as SearchFragment).binding.address2EtBlock)
                    AddressField.STREET_NAME -> (secondary as SearchFragment).validateAddressField(AddressField.STREET_NAME, (secondary as SearchFragment).binding.address1EtBlock)
                    AddressField.HOUSE_NUMBER -> (secondary as SearchFragment).validateAddressField(AddressField.HOUSE_NUMBER, (secondary as SearchFragment).binding.nlHouseNumberEtBlock)
                    AddressField.HOUSE_NUMBER_ADDITION -> (secondary as SearchFragment).validateAddressField(AddressField.HOUSE_NUMBER_ADDITION, (secondary as SearchFragment).binding.nlHNAdditionEtBlock)
                    AddressField.POSTAL_CODE -> (secondary as SearchFragment).validateAddressField(AddressField.POSTAL_CODE, (secondary as SearchFragment).binding.postalCodeEtBlock)
                    AddressField.CITY -> (secondary as SearchFragment).validateAddressField(AddressField.CITY, (secondary as SearchFragment).binding.cityEtBlock)
                    AddressField.STATE -> (secondary as SearchFragment).validateState()
                    else -> { }
                }
            }
        }
    }

    /**
     * Does nothing; both earlier callbacks are empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
