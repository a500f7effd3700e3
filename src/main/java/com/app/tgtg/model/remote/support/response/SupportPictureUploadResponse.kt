/*
 * Serializable holder for a response's array of URL strings.
 */
package com.app.tgtg.model.remote.support.response

import kotlinx.serialization.Serializable

/**
 * urls stays null when the decoded input omits that field.
 */
@Serializable
data class SupportPictureUploadResponse(
    var urls: Array<String>? = null
)
