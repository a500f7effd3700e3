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
    }
}
