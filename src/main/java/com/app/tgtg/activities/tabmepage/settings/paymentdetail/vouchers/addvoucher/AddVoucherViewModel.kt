/*
 * A view model that holds the add-voucher screen's state: the saved-state handle carrying the
 * screen's extras, the voucher manager, and two LiveData outputs for success and failure. The
 * screen learns results only through those outputs, and it sends analytics only through
 * trackEvent.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher

import analytics.AnalyticsEvent
import analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.continuations.VoucherManager
import uievents.ValueHolder

/**
 * The add-voucher screen: a code is added to the user's account through [voucherManager]
 * (app.ui.voucher.addVoucherCoroutine), and the answer of a successful add is posted once to
 * [addVoucherEvent], a failure to [errorEvent]. The screen is opened with "code" and "IS_ONBOARDING" extras.
 */
class AddVoucherViewModel(
    val savedStateHandle: SavedStateHandle,
    val voucherManager: VoucherManager,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    /** The answer (an AddVoucherResponse) of an added voucher, with its handled flag. */
    val addVoucherEvent = lazy { MutableLiveData<ValueHolder>() }

    /** Why a code was not added: the backend's refusal (ApiErrorException) or a failed call. */
    val errorEvent = MutableLiveData<Throwable>()

    /** True when the screen was opened from onboarding: back then leads to Discover. */
    fun isOnboarding(): Boolean = savedStateHandle.get<Boolean>("IS_ONBOARDING") ?: false

    /**
     * Passes the event unchanged to the private tracking manager, so callers reach analytics only
     * through this method.
     */
    fun trackEvent(event: AnalyticsEvent) {
        eventTrackingManager.trackEvent(event)
    }
}
