/*
 * Requests the filter data for one voucher and posts it, paired with the details it was given, to
 * errorState on success; on failure the error goes to loadingState.
 */
package voucherdetail

import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import uievents.ValueHolder

class LoadVoucherFilterCoroutine(
    private val viewModel: VoucherDetailViewModel,
    private val voucherId: String,
    private val voucherDetails: VoucherDetails,
) {
    suspend fun run() {
        viewModel.voucherRepository.filterVouchers(voucherId)
            .onSuccess {
                // The pair is (filter response, details), the order in which VoucherDetailAction's
                // default branch casts it.
                viewModel.errorState.value = ValueHolder(Pair(it, voucherDetails))
            }.onFailure {
                viewModel.loadingState.value = ValueHolder(it)
            }
    }
}
