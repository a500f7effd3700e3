/*
 * Marks a list entry as a payment option or a header.
 */
package com.app.tgtg.model.remote.payment

enum class ListOptionType {
    PAYMENT_OPTION,
    HEADER
}
