/*
 * Destinations a badge button can lead to, matched by exact constant name.
 */
package com.app.tgtg.model.remote.badge

enum class BadgeCTADestination {
    DISCOVER,
    NOTIFICATION_SETTINGS,
    ORDER_LIST,
    ADD_TO_FAVORITES,
    MAGIC_PARCEL
}
