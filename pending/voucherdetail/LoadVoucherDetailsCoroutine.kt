/*
 * Fetches one voucher's details from the view model's repository, then posts a Pair of the voucher
 * id and the details to voucherState on success, or the error to loadingState on failure.
 */
package voucherdetail

import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel
import uievents.ValueHolder

class LoadVoucherDetailsCoroutine(
    private val viewModel: VoucherDetailViewModel,
    private val voucherId: String,
) {
    suspend fun run() {
        viewModel.voucherRepository.getVoucherDetail(voucherId)
            .onSuccess {
                viewModel.voucherState.value = ValueHolder(Pair(voucherId, it))
            }.onFailure {
                viewModel.loadingState.value = ValueHolder(it)
            }
    }
}
