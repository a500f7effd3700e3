/*
 * Part of the backend stand-in (see BackendServer.kt): the request, reply and routing pieces. Bodies are read and
 * written with the app's own @Serializable models; errors go out as {"errors":[{"code":"SOME_CODE"}]}.
 */
package com.app.tgtg.backend

import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/** How the stand-in reads and writes JSON: the app's models, items as {"type":"ITEM",…} like BasicItem.json. */
val wire = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
    explicitNulls = false
    coerceInputValues = true
    isLenient = true
    serializersModule = BasicItem.json.serializersModule
}

/** A refused request: the HTTP status and the error code the app's error mapper reads. */
class ApiException(val status: Int, val code: String, message: String? = null) : RuntimeException(message ?: code)

fun notFound(code: String) = ApiException(404, code)
fun badRequest(code: String) = ApiException(400, code)
fun conflict(code: String) = ApiException(409, code)
fun unauthorized() = ApiException(401, "UNAUTHORIZED")

/** An answer: a status, a body (empty for none) and its content type. */
class Reply(val status: Int, val body: String, val contentType: String = "application/json", val bytes: ByteArray? = null) {
    companion object {
        fun bytes(data: ByteArray, contentType: String) = Reply(200, "", contentType, data)
        fun <T> json(serializer: KSerializer<T>, value: T, status: Int = 200) = Reply(status, wire.encodeToString(serializer, value))
        fun empty(status: Int = 200) = Reply(status, "", "text/plain")
        fun html(text: String, status: Int = 200) = Reply(status, text, "text/html; charset=utf-8")
        fun error(e: ApiException) = Reply(e.status, buildJsonObject {
            put("errors", buildJsonArray { add(buildJsonObject { put("code", e.code); e.message?.takeIf { it != e.code }?.let { put("message", it) } }) })
        }.toString())
    }
}

/** One request as a handler sees it: path parameters, query, body, and the signed-in user if any. */
class Call(
    val method: String,
    val path: String,
    val params: List<String>,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val bodyBytes: ByteArray,
    val state: BackendState,
    val userId: String?,
    val accessToken: String?,
) {
    fun param(i: Int) = params[i]
    val bodyText: String get() = String(bodyBytes, Charsets.UTF_8)

    /** The body as the app's model; an unreadable body is a 400 BAD_REQUEST. */
    fun <T> body(serializer: KSerializer<T>): T = try {
        wire.decodeFromString(serializer, bodyText.ifBlank { "{}" })
    } catch (e: Exception) {
        throw ApiException(400, "BAD_REQUEST", "unreadable body: ${e.message?.lineSequence()?.firstOrNull()}")
    }

    /** The body as a plain JSON object, for keys the app's request models don't declare. */
    val raw: JsonObject get() = runCatching { wire.parseToJsonElement(bodyText.ifBlank { "{}" }).jsonObject }.getOrElse { JsonObject(emptyMap()) }

    /** The signed-in user; 401 UNAUTHORIZED when the request carries no valid access token. */
    fun user(): User = userId?.let { state.users[it] } ?: throw unauthorized()
}

enum class Access {
    /** Served to anyone; a valid token still names the user. */
    PUBLIC,
    /** Needs `Authorization: Bearer <access token>` unless the request carries `withoutAuthorization: true`. */
    USER,
}

class Route(val method: String, val pattern: String, val access: Access, val handler: (Call) -> Reply) {
    private val parts = pattern.split('/')
    val paramCount = parts.count { it.startsWith("{") }

    /** The path parameters when [path] fits the pattern (a `{name}` takes one non-empty segment), else null. */
    fun match(method: String, path: String): List<String>? {
        if (method != this.method) return null
        val segs = path.split('/')
        if (segs.size != parts.size) return null
        val out = ArrayList<String>()
        for (i in parts.indices) {
            val p = parts[i]
            if (p.startsWith("{")) { if (segs[i].isEmpty()) return null; out += segs[i] } else if (p != segs[i]) return null
        }
        return out
    }
}

/** The route table: handlers by area add their routes here. */
class Routes {
    val all = ArrayList<Route>()
    fun post(pattern: String, access: Access = Access.USER, handler: (Call) -> Reply) { all += Route("POST", pattern, access, handler) }
    fun get(pattern: String, access: Access = Access.PUBLIC, handler: (Call) -> Reply) { all += Route("GET", pattern, access, handler) }

    /** The route for a request: literal segments win over parameters ("order/v7/active" before "order/v7/{id}"). */
    fun find(method: String, path: String): Pair<Route, List<String>>? =
        all.sortedBy { it.paramCount }.firstNotNullOfOrNull { r -> r.match(method, path)?.let { r to it } }
}
