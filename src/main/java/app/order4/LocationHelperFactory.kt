package app.order4

import android.content.Context

/**
 * Singleton factory for creating [LocationSettingsHelper] instances.
 */
object LocationHelperFactory : (Context) -> LocationSettingsHelper {
    /**
     * Each call builds a new helper, so helpers created here do not share a location fetcher.
     */
    override fun invoke(context: Context): LocationSettingsHelper = LocationSettingsHelper(context)
}
