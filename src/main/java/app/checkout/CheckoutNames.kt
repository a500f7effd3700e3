/*
 * Supplies the names that the merged callbacks call: an extension that forwards a step position to
 * the how-it-works animation, and a suspend function object. When the latter is invoked with a
 * coroutine scope, it submits its voucher code through the add-voucher view model.
 */
package app.checkout

import app.ui.voucher.addVoucherCoroutine
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherViewModel
import kotlinx.coroutines.CoroutineScope

// Names the checkout's merged callbacks (MultiActionConsumer) give to members that stand elsewhere under other names.

/** Starts the step at [position] of "how it works" ([HowDoesItWorkActivity.startStepAnimation]). */
fun HowDoesItWorkActivity.startStepAnimation(position: Int) = startStepAnimation(step = position)

/** The add-voucher submit as a coroutine block: adds [voucherCode] ([addVoucherCoroutine]). */
class AddVoucherCoroutine(
    private val viewModel: AddVoucherViewModel,
    private val voucherCode: String,
) : suspend (CoroutineScope) -> Unit {
    // Suspends until the view model's voucher call returns; the scope passed in is not used.
    override suspend fun invoke(scope: CoroutineScope) = viewModel.addVoucherCoroutine(voucherCode)
}
