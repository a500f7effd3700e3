/*
 * The widget's favourite items; the list is empty when the key is absent.
 */
package com.app.tgtg.model.remote.widgets.response

import kotlinx.serialization.Serializable

@Serializable
data class FavouriteWidgetResponse(
    val items: List<FavouriteWidgetItem> = emptyList(),
)
