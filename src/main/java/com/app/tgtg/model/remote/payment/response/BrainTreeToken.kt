/*
 * Wraps an optional token string that kotlinx can serialize and Android can pass between
 * components as a Parcelable.
 */
package com.app.tgtg.model.remote.payment.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@kotlinx.serialization.Serializable
class BrainTreeToken(val token: String? = null) : Parcelable
