/*
 * Enumerates four keyboard types, including digits-only, email-address and all-caps modes.
 */
package com.app.tgtg.model.remote

enum class ServerKeyboardTypes {
    NORMAL,
    ONLY_DIGITS,
    EMAIL_ADDRESS,
    ALL_CAPS,
}
