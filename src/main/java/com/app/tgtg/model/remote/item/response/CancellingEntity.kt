/*
 * Each constant reads from, and is written as, exactly its own name in the backend's JSON.
 */
package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

@Serializable
enum class CancellingEntity {
    USER,
    CONSUMER,
    STORE,
    ADMIN
}
