/*
 * Function object that builds a new LocationFetcher for the given context on each call.
 */
package app.location

import android.content.Context

object LocationFetcherFactory: (Context) -> LocationFetcher {
    override fun invoke(context: Context): LocationFetcher {
        return LocationFetcher(context)
    }
}
