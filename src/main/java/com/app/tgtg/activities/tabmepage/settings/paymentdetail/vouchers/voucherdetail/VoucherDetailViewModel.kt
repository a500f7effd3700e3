/*
 * Loads a voucher and its filtered stores for the detail screen and publishes the outcome through
 * three LiveData fields. Both loaders run on viewModelScope. They set loadingState to true,
 * publish the details paired with the stores into voucherState or the caught exception into
 * errorState, then set loadingState to false. savedStateHandle is public so that the activity can
 * read its launch arguments.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.voucher.FilteredStore
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import kotlinx.coroutines.launch
import app.continuations.VoucherManager

class VoucherDetailViewModel(
    val savedStateHandle: SavedStateHandle,
    val voucherRepository: VoucherManager
) : ViewModel() {

    /**
     * Emits only when both the details and the stores are available, never one without the other.
     */
    val voucherState by lazy { MutableLiveData<Pair<VoucherDetails, Array<FilteredStore>>>() }
    val errorState by lazy { MutableLiveData<Throwable>() }
    val loadingState by lazy { MutableLiveData<Boolean>() }

    fun loadVoucherDetails(voucherId: String) {
        viewModelScope.launch {
            loadingState.value = true
            try {
                // Details and stores are fetched one after the other. A failure in either one
                // posts only to errorState, with no partial voucherState.
                val voucherDetails = voucherRepository.getVoucherDetails(voucherId)
                voucherState.value = voucherDetails to voucherRepository.getFilteredStores(voucherId)
            } catch (e: Exception) {
                errorState.value = e
            }
            // Reached after both success and a caught Exception, so the use button is re-enabled
            // either way.
            loadingState.value = false
        }
    }

    // The details are already known here, only the stores still have to be fetched
    fun loadFilteredStores(voucherId: String, voucherDetails: VoucherDetails) {
        viewModelScope.launch {
            loadingState.value = true
            try {
                // Pairs the caller's details, unchanged, with the freshly fetched stores.
                voucherState.value = voucherDetails to voucherRepository.getFilteredStores(voucherId)
            } catch (e: Exception) {
                errorState.value = e
            }
            loadingState.value = false
        }
    }
}
