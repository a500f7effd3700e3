/*
 * Adds a voucher by its code. Any failure is posted to errorEvent and ends the call. On success
 * the returned voucher, if present, is appended to the manager's voucher list, and the response is
 * posted to addVoucherEvent wrapped in a ValueHolder.
 */
package app.ui.voucher

import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherViewModel
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import uievents.ValueHolder
import app.continuations.vouchersState

internal suspend fun AddVoucherViewModel.addVoucherCoroutine(voucherCode: String) {
    voucherManager.addVoucher(voucherCode).run {
        val code = this
        // The error is posted before the branch, so a failed result has already reached errorEvent
        // by the time it returns.
        code.exceptionOrNull()?.let { errorEvent.value = it }
        val valueHolder = when {
            // On failure it returns once errorEvent told the screen (a refused code or a failed call).
            code.isFailure -> return
            else -> {
                val newCode: AddVoucherResponse = code.getOrThrow()
                val newVoucher = newCode.voucher
                // A response without a voucher leaves the list unchanged but is still posted.
                if (newVoucher != null) {
                    voucherManager.vouchersState.let {
                        // A new list is assigned rather than changing the old one in place.
                        it.value = it.value.toMutableList().apply {
                            add(newVoucher)
                        }
                    }
                }
                ValueHolder(newCode)
            }
        }
        addVoucherEvent.value.value = valueHolder
    }
}
