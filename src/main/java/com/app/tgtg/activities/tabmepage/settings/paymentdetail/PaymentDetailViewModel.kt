/*
 * Holds the payment-methods screen's results as LiveData: the loaded methods, two delete results
 * split by which list the card was in, the vouchers and any error. fetchPaymentMethods and
 * deleteCard launch in viewModelScope and hand the work to fetchPaymentMethodsCoroutine and
 * deleteCardCoroutine. fetchVouchers does its work inline and routes a failure to errorEvent.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiService
import app.continuations.UserRepository
import app.continuations.VoucherManager
import app.order4.BiometricDao
import app.paymentdetail.deleteCardCoroutine
import app.paymentdetail.fetchPaymentMethodsCoroutine
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.voucher.response.VoucherList
import kotlinx.coroutines.launch

/**
 * The payment-methods screen: the user's payment methods (saved and expired cards, accepted
 * types), deleting a saved card (on the account, then on this device: [biometricDao] and the
 * card's key), and the user's vouchers.
 */
class PaymentDetailViewModel(
    val voucherManager: VoucherManager,
    val paymentRepository: ApiService,
    val biometricDao: BiometricDao,
    val userSettingsRepository: UserRepository,
) : ViewModel() {

    val paymentMethodsLiveData = MutableLiveData<ArrayList<PaymentMethods>>()

    /** (deleted, list position) of a card deleted from the saved cards. */
    val savedCardDeleteResult = MutableLiveData<Pair<Boolean, Int>>()

    /** (deleted, list position) of a card deleted from the expired cards. */
    val cardDeleteResult = MutableLiveData<Pair<Boolean, Int>>()

    /**
     * Shared by every failing call here, so an observer cannot tell which call failed.
     */
    val errorEvent = MutableLiveData<Throwable>()

    val vouchersLiveData = MutableLiveData<VoucherList>()

    fun fetchPaymentMethods(request: PaymentMethodsRequest) {
        // Cancelled if the view model is cleared, so a result never reaches a destroyed screen.
        viewModelScope.launch { fetchPaymentMethodsCoroutine(request) }
    }

    fun deleteCard(request: DeleteCardRequest, isSavedCard: Boolean, position: Int) {
        // isSavedCard and position are only passed through, so the result can name the list and
        // row it belongs to.
        viewModelScope.launch { deleteCardCoroutine(request, isSavedCard, position) }
    }

    /** Loads the user's vouchers (refreshing the manager's active-voucher flag); a failure goes to [errorEvent]. */
    fun fetchVouchers() {
        viewModelScope.launch {
            // Exactly one of the two handlers runs. A failure leaves vouchersLiveData holding its
            // last value.
            voucherManager.refreshHasActiveVouchers()
                .onSuccess { vouchersLiveData.value = it }
                .onFailure { errorEvent.value = it }
        }
    }
}
