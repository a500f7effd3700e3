package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/** A 3-D Secure step of a card payment, as the backend hands it on (checkout.payment.ThreeDSPayment). */
@Serializable
class ThreeDSecureObject
