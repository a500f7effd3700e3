package app.ui.voucher

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.StateViewBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity

/**
 * The add-voucher screen's branch (0) of app.ui.voucher.FormTextWatcher: typing hides the code's error, gives the
 * field its plain background back and enables the submit button while the code is not blank. Interim: the screen
 * points at it until FormTextWatcher compiles (its address branch needs the address form, not yet built); then it
 * points back and this class goes.
 */
class VoucherFormTextWatcher(private val owner: Any?, private val type: Int, private val secondary: Any?) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        s ?: return
        (owner as AddVoucherActivity).run {
            (binding.footerView as TextView).visibility = View.GONE
            (binding.titleView as EditText).background = ContextCompat.getDrawable(this, R.drawable.signup_input_background)
            ((secondary as StateViewBinding).contentView as Button).isEnabled = s.isNotBlank()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
