/*
 * Sends the user's refund choice for the support ticket saved in the view model's state, then
 * turns the server's answer into UI state. Loading is cleared on success and on failure, and a
 * failure is posted as the error value. A completed refund with a saved order id removes the local
 * order, stores the returned brief and flags the main screen to refresh. Any completed refund then
 * posts a popup that matches the brief's payment state. Any other refund state posts the
 * email-confirmed popup.
 */
package app.autorefund

import androidx.lifecycle.viewModelScope
import app.contactus.PopupState
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundViewModel
import com.app.tgtg.model.remote.brief.BriefPaymentState
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.RefundState
import kotlinx.coroutines.launch

suspend fun submitRefundChoice(viewModel: AutoRefundViewModel, refundType: RefundType) {
    // If no ticket response is saved, the refunding id is null and the request is still sent.
    val choiceRequest = ConsumerRefundChoiceRequest(
        (viewModel.savedStateHandle.get<ConsumerSupportResponse>(
            "supportTicketResponse"
        ))?.refundingUuid,
        refundType
    )

    viewModel.supportRepository.submitRefundChoice(choiceRequest).onSuccess { response ->
        viewModel.loadingLazy.value.value = false
        when (response.refundState) {
            RefundState.COMPLETED -> {
                val orderId =
                    viewModel.savedStateHandle.get<String>("orderid")
                orderId?.let {
                    // The deletion and the brief refresh each run in their own coroutine in the
                    // view model's scope. This function does not wait for them, and they may
                    // interleave.
                    viewModel.viewModelScope.launch {
                        submitRefund(
                            viewModel,
                            it
                        )
                    }

                    viewModel.viewModelScope.launch {
                        refreshOrder(
                            viewModel,
                            briefOrder = response.briefOrder
                        )
                    }
                    // The refresh flag is set only when an order id is saved, and it is set before
                    // either launched task finishes.
                    MainActivity.SHOULD_REFRESH = true
                }
                // Payment states other than these three post no popup, so the screen gets only the
                // cleared loading state.
                when (response.briefOrder.briefRefundOrCancelInfo?.briefPaymentState) {
                    BriefPaymentState.REFUNDED_VOUCHER_REINSTATED -> {
                        viewModel.refundLazy.value.value = Pair(
                            PopupState.REFUNDED_VOUCHER_REINSTATED,
                            response.briefOrder.briefRefundOrCancelInfo?.expectedBankProcessingDays
                        )
                    }
                    BriefPaymentState.REFUNDED_RES_LIFTED -> {
                        viewModel.refundLazy.value.value = Pair(
                            PopupState.REFUNDED_RES_LIFTED,
                            response.briefOrder.briefRefundOrCancelInfo?.expectedBankProcessingDays
                        )
                    }
                    BriefPaymentState.REFUNDED_MONEY_RETURNED -> {
                        viewModel.refundLazy.value.value = Pair(
                            PopupState.REFUNDED_MONEY_RETURNED,
                            response.briefOrder.briefRefundOrCancelInfo?.expectedBankProcessingDays
                        )
                    }
                    else -> {

                    }

                }

            }
            else -> {
                viewModel.refundLazy.value.value = Pair(PopupState.EMAIL_CONFIRMED, null)
            }
        }
    }.onFailure {
        // Loading is cleared before the error is posted, as in the success path.
        viewModel.loadingLazy.value.value = false
        viewModel.errorLazy.value.value = it
    }
}
