/*
 * Builds a discover request from location, screen density, the current user and settings flags,
 * then fetches all buckets through the repository's API service. On success it syncs the shared
 * favourites state, sets the repository's refreshing flag and notifies the listener before
 * returning the result unchanged. A failed result skips all of these steps.
 */
package app.continuations

import utils.DimensionUtils
import app.order4.AppSettings2
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverRequestConstants
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import listeners.FavoritesForSaleListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DiscoverBucketsLoader(
    private val repository: DiscoverRepository,
    private val favoritesSink: FavoritesForSaleListener,
    private val experiment: Boolean?,
    private val extraArgs: List<String>,
) {
    suspend fun load(): Result<DiscoverAllBucketsResponse> {
        // 1. Construire la requête
        val request = DiscoverAllBucketsRequest(
            location = repository.locationManager.getLocation(),
            density = DimensionUtils.getDensity(),
            buckets = extraArgs,
            userId = repository.userRepository.getUser().userId,
            experimentVariant = DiscoverRequestConstants.EXPERIMENT.value.toString(),
            experiment = experiment,
            getMockedItem = DiscoverRequestConstants.DEBUG_MODE.value.toString().toBoolean(),
            isFromGPS = readIsFromGps(),
        )

        // 2. Appeler l'API
        val result = repository.apiService.getAllBuckets(request)

        // 3. Mettre à jour les favoris si succès
        val response = result.getOrNull()
        if (response != null) {
            // Only the first bucket with this display type is used; the value is null when no
            // bucket has it.
            val favoritesBucketResponse = response.discoverBuckets.find {
                it.displayType == "FAVORITES"
            }
            // A missing favourites bucket or null items leaves the keys untouched, while an empty
            // list clears them.
            favoritesBucketResponse?.items?.let {
                val _favIds = it.map { item -> item.information.itemId }.toSet()
                // Clearing first makes the set hold exactly this response's ids, and duplicate ids
                // collapse into one.
                repository.favoritesRepository.keys.clear()
                repository.favoritesRepository.keys.addAll(_favIds)
                repository.favoritesRepository.state.emit(repository.favoritesRepository.keys.toList())
            }

            // True if any item in any bucket has dynamic price info; a bucket with null items
            // counts as false.
            repository.isRefreshing = response.discoverBuckets.any { discoverBucketResponse ->
                discoverBucketResponse.items?.any { discoverItem ->
                    discoverItem.information.dynamicPriceInfo != null
                } ?: false
            }

            // For example, favourites with 0 and 3 items available give true, and no favourites
            // bucket gives false.
            val isLiveUpdateActive = favoritesBucketResponse
                ?.items
                ?.any { it.itemsAvailable > 0 }
                ?: false

            // 4. Notifier le résultat sur le thread principal
            withContext(Dispatchers.Main) {
                favoritesSink.onFavoritesForSaleObtained(isLiveUpdateActive, null)
            }
        }

        return result
    }

    // Lit le drapeau "isFromGPS" de l'utilisateur courant
    private fun readIsFromGps(): Boolean {
        val usersettings = AppSettings2.usersettings
        if (AppSettings2.currentUserId == null) {
            // The user id is read from settings only while the cached value is still null.
            AppSettings2.currentUserId = AppSettings2.settings.getString("currentUserId", null)
        }
        return usersettings.getBoolean(AppSettings2.currentUserId + "isFromGPS", false)
    }
}
