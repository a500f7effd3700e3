package app.checkout

import analytics.AnalyticsEvent
import android.view.View
import android.widget.EditText
import androidx.core.util.Consumer
import androidx.lifecycle.viewModelScope
import app.binding.StateViewBinding
import app.ui.voucher.addVoucherCoroutine
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import kotlinx.coroutines.launch
import utils.DimensionUtils

/**
 * The add-voucher screen's branch of app.checkout.MultiActionConsumer (its submit button): an empty code shows the
 * invalid-code error and sends nothing; otherwise the submit is tracked and the code added to the account. Interim:
 * the screen points at it until MultiActionConsumer holds this branch in the build; then it points there and this
 * class goes.
 */
class AddVoucherConsumer(
    val receiver: Any?,
    val kind: Int,
    val argument: Any?
) : Consumer<Any?> {

    override fun accept(item: Any?) {
        val fragment = receiver as AddVoucherActivity
        val stamp = argument as StateViewBinding
        item as View
        val user = (stamp.titleView as EditText).text.toString()
        if (DimensionUtils.isNullOrEmpty(user)) {
            fragment.showError(R.string.voucher_add_error_invalid_voucher)
        } else {
            val viewModel2 = fragment.viewModel
            viewModel2.trackEvent(AnalyticsEvent.ACTION_SUBMIT_ADD_VOUCHER)
            val viewModel3 = fragment.viewModel
            viewModel3.viewModelScope.launch { viewModel3.addVoucherCoroutine(user) }
        }
    }
}
