package app.ui.voucher

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.binding.StateViewBinding
import app.resources.ResourceUtils
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity

/**
 * A text watcher for form input fields
 */
class FormTextWatcher(private val owner: Any?, private val type: Int, private val secondary: Any?) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // type picks how owner and secondary are cast: 0 expects an AddVoucherActivity and a
        // StateViewBinding; any other value expects an AddressField and a SearchFragment. A
        // mismatch throws ClassCastException.
        // other kinds wait in pending/app/ui/voucher/FormTextWatcher.kt
        when (type) {
            0 -> {
                // Only this branch skips null text; the address branch validates regardless.
                s ?: return
                (owner as AddVoucherActivity).run {
                    (binding.footerView as TextView).visibility = View.GONE
                    (binding.titleView as EditText).background = ResourceUtils.getDrawable(this, R.drawable.signup_input_background)
                    ((secondary as StateViewBinding).contentView as View).isEnabled = s.isNotBlank()
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
