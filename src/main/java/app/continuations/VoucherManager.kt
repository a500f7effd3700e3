package app.continuations

import api.ApiService
import app.order4.AppSettings2
import com.app.tgtg.model.remote.voucher.FilteredStore
import com.app.tgtg.model.remote.voucher.Voucher
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.request.VoucherFilterRequest
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Voucher calls for the current user, with a cached active-voucher flag and a flow of the active
 * vouchers.
 */
class VoucherManager(
    private val apiService: ApiService,
    private val userRepository: UserRepository,
) {
    var hasActiveVouchers: Boolean = false

    private val vouchersState = MutableStateFlow<List<Voucher>>(emptyList())
    val vouchersFlow: StateFlow<List<Voucher>> = vouchersState.asStateFlow()

    /** The active vouchers' state, for a voucher added by the user (see [vouchersState] below). */
    internal fun activeVouchersState(): MutableStateFlow<List<Voucher>> = vouchersState

    @JvmName("addVoucher")
    suspend fun addVoucher(voucherCode: String) = apiService.addVoucher(
        AddVoucherRequest(
            userId = userRepository.getUser().userId,
            voucherCode = voucherCode,
            uniqueDeviceId = AppSettings2.appsettings.getString("unique_device_id", "")!!,
        )
    )

    /**
     * The result is returned as received, so callers can still handle a failure themselves.
     */
    @JvmName("refreshHasActiveVouchers")
    suspend fun refreshHasActiveVouchers(): Result<VoucherList> {
        val result = apiService.getVoucherList(
            VoucherListRequest(userId = userRepository.getUser().userId)
        )

        // Left unchanged when the response carries no voucher list
        result.getOrNull()?.vouchers?.filter { it.state == VoucherState.ACTIVE }?.let {
            // Only set when the call succeeds with a list; an empty or all-inactive list sets it
            // to false.
            hasActiveVouchers = it.isNotEmpty()
        }

        return result
    }

    suspend fun publishActiveVouchers(isForced: Boolean) {
        // Collectors are cleared first, so when the call is not forced the flow simply stays
        // empty.
        vouchersState.emit(emptyList())
        if (!isForced) return

        val result = apiService.getVoucherList(
            VoucherListRequest(userId = userRepository.getUser().userId)
        )
        // On failure or a missing list, the flow keeps the empty list emitted above.
        result.getOrNull()?.vouchers?.let { vouchers ->
            vouchersState.emit(vouchers.filter { it.state == VoucherState.ACTIVE })
        }
    }

    @JvmName("getVoucherDetail")
    suspend fun getVoucherDetail(voucherId: String) = apiService.getVoucherDetail(
        voucherId = voucherId,
        voucherDetailRequest = VoucherDetailRequest(
            userId = userRepository.getUser().userId,
        )
    )

    @JvmName("filterVouchers")
    suspend fun filterVouchers(searchText: String) = apiService.filterVouchers(
        searchText = searchText,
        voucherFilterRequest = VoucherFilterRequest(
            userId = userRepository.getUser().userId,
        )
    )

    /** The voucher's details; a failed call throws its error (the detail screen catches it). */
    suspend fun getVoucherDetails(voucherId: String): VoucherDetails = getVoucherDetail(voucherId).getOrThrow()

    /**
     * The stores the voucher's filter lists: the stores it can be used at (whitelist) or, failing
     * that, the ones it can't (blacklist); empty for a voucher without a filter. A failed call throws.
     */
    suspend fun getFilteredStores(voucherId: String): Array<FilteredStore> {
        val response = filterVouchers(voucherId).getOrThrow()
        return response.whitelist.takeIf { it.isNotEmpty() } ?: response.blacklist
    }
}

/** The active vouchers' state, under the name the add-voucher screen (app.ui.voucher.AddVoucherCoroutine) appends to it by. */
internal val VoucherManager.vouchersState: MutableStateFlow<List<Voucher>> get() = activeVouchersState()
