/*
 * Stand-in for the app's backend service (the HTTP API of api/ApiService.kt and api/TokenRefreshApi.kt), which
 * can't be had here. A small server on 127.0.0.1 (okhttp's MockWebServer does the HTTP part; the Dispatcher below
 * routes by method and path) with in-memory state seeded from stubs/backend/seed.json: accounts and tokens, stores
 * and their offers, favourites, discover buckets, orders and payments (no real payment provider: a payment
 * completes at once, or is declined for a card the seed marks so), vouchers, support requests, impact and badges.
 * Every answer is computed from the request and the state; errors are HTTP 4xx with {"errors":[{"code":"…"}]}.
 *
 * The start command (stubs/device DeviceHost) starts it and points the app at it through the app's own server
 * setting. Tests: `val backend = BackendServer.start()`, then `backend.server` (a Server for the currentServer
 * preference), `backend.url`, `backend.state` (read it for assertions; the PIN and link of a login are in
 * `state.outbox`), `backend.shutdown()`. Run alone (for curl or a browser):
 *   mvn -q -B exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.app.tgtg.backend.BackendServer [-Dexec.args=PORT]
 */
package com.app.tgtg.backend

import com.app.tgtg.model.remote.Server
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class BackendServer private constructor(val state: BackendState, port: Int) {
    private val http = MockWebServer()
    private val routes = Routes().also {
        authRoutes(it); userRoutes(it); itemRoutes(it); orderRoutes(it); accountRoutes(it)
    }

    init {
        http.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        http.start(java.net.InetAddress.getByName("127.0.0.1"), port)
        state.baseUrl = "http://127.0.0.1:${http.port}"
    }

    val port: Int get() = http.port
    /** http://127.0.0.1:PORT */
    val url: String get() = state.baseUrl
    /** The server setting that points the app here (its JSON is the `currentServer` preference). */
    val server: Server get() = Server(name = "Local stand-in", domain = "127.0.0.1:$port", production = false, https = false)

    fun shutdown() = http.shutdown()

    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl
        val path = (url?.encodedPath ?: request.path?.substringBefore('?') ?: "/").removePrefix("/")
        val method = request.method ?: "GET"
        val headers = request.headers.associate { it.first.lowercase() to it.second }
        val reply = try {
            synchronized(state) {
                state.sweep()
                val (route, params) = routes.find(method, path) ?: throw ApiException(404, "NOT_FOUND", "no route $method /$path")
                val bearer = headers["authorization"]?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()
                val session = bearer?.let { state.validSession(it) }
                val public = route.access == Access.PUBLIC || headers["withoutauthorization"] == "true"
                if (!public && session == null) throw unauthorized()
                val query = url?.let { u -> u.queryParameterNames.associateWith { u.queryParameter(it).orEmpty() } } ?: emptyMap()
                route.handler(Call(method, path, params, query, headers, request.body.readByteArray(), state, session?.userId, session?.accessToken))
            }
        } catch (e: ApiException) {
            Reply.error(e)
        } catch (e: Exception) {
            System.err.println("[backend stand-in] $method /$path failed: $e")
            Reply.error(ApiException(500, "INTERNAL_ERROR", e.toString()))
        }
        if (System.getProperty("backend.log") != null) println("[backend stand-in] $method /$path -> ${reply.status}")
        return MockResponse().setResponseCode(reply.status).also {
            if (reply.body.isNotEmpty() || reply.bytes != null || reply.status != 200) it.setHeader("Content-Type", reply.contentType)
            if (reply.bytes != null) it.setBody(okio.Buffer().write(reply.bytes)) else it.setBody(reply.body)
        }
    }

    companion object {
        /** Starts a stand-in with fresh state from the seed on a free port (or [port]). */
        @JvmStatic @JvmOverloads
        fun start(port: Int = 0, seed: Seed = Seed.load()): BackendServer = BackendServer(BackendState(seed), port)

        /** Runs the stand-in alone until the process is stopped. */
        @JvmStatic fun main(args: Array<String>) {
            val backend = start(args.firstOrNull()?.toIntOrNull() ?: 0)
            println("backend stand-in on ${backend.url}")
            Thread.currentThread().join()
        }
    }
}
