package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers

import analytics.EventTrackingManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.continuations.UserRepository

/**
 * The voucher-claimed screen. Its extras stay in [savedStateHandle]: "IS_ONBOARDING" tells the
 * back handler to go on to Discover instead of back.
 */
class VoucherClaimedViewModel(
    val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel()
