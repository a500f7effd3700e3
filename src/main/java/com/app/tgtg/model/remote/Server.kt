/*
 * Describes a backend server that is stored as JSON through toJson and fromJson, and derives its
 * base URL from the domain.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class Server(
    val name: String = "Prod (nearest)",
    val domain: String = "backend.example",
    val production: Boolean = true,
    val https: Boolean = true,
    val port: Int? = null,
) {

    fun toJson(): String {
        return Json.encodeToString(serializer(), this)
    }

    val url: String
        get() = when {
            // Production forces https, and the port is never added to the URL.
            https || production -> "https://$domain"

            else -> "http://$domain"
        }

    companion object {
        /**
         * Null input returns null, and malformed JSON throws.
         */
        fun fromJson(jsonString: String?): Server? {
            return jsonString?.let { Json.decodeFromString(serializer(), it) }
        }
    }
}
