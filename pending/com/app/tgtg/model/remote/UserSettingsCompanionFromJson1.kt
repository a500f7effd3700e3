/*
 * Provides a function that sets flagEnabled to true on whichever JsonConfigBuilder is passed in.
 */
package com.app.tgtg.model.remote

import ho.JsonConfigBuilder

internal object UserSettingsCompanionFromJsonUS1 : (JsonConfigBuilder) -> Unit {
    override fun invoke(builder: JsonConfigBuilder) {
        builder.flagEnabled = true
    }
}
