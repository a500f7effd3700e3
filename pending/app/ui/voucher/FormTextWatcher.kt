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

    override fun afterTextChanged(s: Editable?) {
        // type picks how owner and secondary are cast: 0 expects an AddVoucherActivity and a
        // StateViewBinding; any other value expects an AddressField and a SearchFragment. A
        // mismatch throws ClassCastException.
        when (type) {
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
