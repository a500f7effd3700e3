/*
 * Resolves which backend the app uses from ApiHolder.server. A set server with production false
 * means development, and no set server falls back to a default Server.
 */
package app.order4

import api.ApiHolder
import com.app.tgtg.model.remote.Server

/** The backend environment the app runs against, as the server setting picks it. */
object AppEnvironment {

    /** True when the app talks to a development (non-production) server. */
    fun isDevelopment(): Boolean = ApiHolder.server?.production == false

    /** The server the app talks to: the one picked, or the default (production) one. */
    fun currentServer(): Server = ApiHolder.server ?: Server()

    fun getCurrentServer(): Server = currentServer()
}
