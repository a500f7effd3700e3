/*
 * Two-state enum marking a card as ACTIVE or EXPIRED.
 */
package com.app.tgtg.model.remote.payment

enum class CardStatus {
    ACTIVE,

    EXPIRED
}
