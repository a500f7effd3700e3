/*
 * Reads each value from the app settings map on every access, so a change applies to the next
 * request.
 */
package com.app.tgtg.model.remote.discover.request

import app.order4.AppSettings2

/**
 * Values of the discover request that the debug settings can set (in the app-wide settings):
 * the experiment variant asked for, and whether the backend should add a mocked item.
 */
enum class DiscoverRequestConstants(private val key: String, private val default: Any) {
    EXPERIMENT("discoverExperimentVariant", ""),
    DEBUG_MODE("discoverMockedItem", false);

    /**
     * Falls back to the default only when the key is missing; the result is untyped, so callers
     * cast it.
     */
    val value: Any
        get() = AppSettings2.appsettings.all[key] ?: default
}
