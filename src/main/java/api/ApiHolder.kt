package api

import com.app.tgtg.model.remote.Server

class ApiHolder(
    val apiService: ApiService
) {
    /**
     * Shared process-wide; instance and server start as null and retryCount at zero.
     */
    companion object {
        var instance: ApiHolder? = null
        var server: Server? = null
        var retryCount: Int = 0

        /** [instance], once the app has set it up. */
        val authenticatedInstance: ApiHolder
            get() = instance!!

        /** Points every later call at [server] (see app.di.AppComponent's server interceptor). */
        fun selectServer(server: Server) {
            this.server = server
        }
    }
}
