package app.order4

import api.ApiHolder

/** The backend environment the app runs against, as the server setting picks it. */
object AppEnvironment {

    /** True when the app talks to a development (non-production) server. */
    fun isDevelopment(): Boolean = ApiHolder.server?.production == false
}
