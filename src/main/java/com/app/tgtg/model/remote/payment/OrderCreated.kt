/*
 * Parcelable flag telling whether a created order is recurring.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderCreated(
    val withRecurring: Boolean
) : Parcelable
