/*
 * Serializable request holding one optional email, null unless set; being a var, it can be
 * assigned after construction.
 */
package com.app.tgtg.model.remote.user.requests

@kotlinx.serialization.Serializable
data class ResetPasswordRequest(
    var email: String? = null
)
