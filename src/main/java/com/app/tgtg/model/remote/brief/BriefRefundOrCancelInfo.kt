package com.app.tgtg.model.remote.brief

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A refunded or cancelled order's settlement: how it was paid back and in how many bank days. */
@Serializable
data class BriefRefundOrCancelInfo(
    @SerialName("payment_state")
    val briefPaymentState: BriefPaymentState? = null,
    @SerialName("expected_bank_processing_days")
    val expectedBankProcessingDays: Int? = null,
)
