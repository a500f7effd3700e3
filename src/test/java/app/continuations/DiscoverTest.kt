/*
 * Drives the item repository's bucket loading and favouriting against a BackendServer started for
 * each test instance, then checks the results against what the API itself returns for the same
 * location. Each test logs in, stores a last-known location, and loads buckets through onIo so the
 * repository's work runs on an IO thread while the main looper is pumped. The
 * FavoritesForSaleListener reports through the shared forSale field. pointAtBackend must run
 * before any call so ApiHolder uses this instance's server, and stopBackend shuts that server down
 * afterwards.
 */
package app.continuations

import com.app.tgtg.logIn
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.order4.AppSettings2
import com.app.tgtg.MainApplication
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import listeners.FavoritesForSaleListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The discover feed and favourites through the app's DiscoverRepository against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DiscoverTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()
    private val email = "alex@example.com"
    private val copenhagen = LatLngInfo(55.6867, 12.55)
    /**
     * Written only by the listener below and null until it is called, so the asserts on it fail if
     * the repository never reported.
     */
    private var forSale: Boolean? = null
    private val listener = object : FavoritesForSaleListener {
        override fun onFavoritesForSaleObtained(hasItemsForSale: Boolean, error: Throwable?) { forSale = hasItemsForSale }
    }

    @Before
    fun pointAtBackend() {
        ApiHolder.server = backend.server
    }

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * Both tests pass the same location here and to the direct discoverAllBuckets request, so the
     * repository's rows can be compared with what the backend sends for that point.
     */
    private fun logInNear(location: LatLngInfo) = runBlocking {
        app.logIn(backend, email)
        AppSettings2.lastLatitude = location.latitude
        AppSettings2.lastLongitude = location.longitude
    }

    /** Runs [block] off the main thread while the main looper runs what it posts there (the listener's call). */
    private fun <T> onIo(block: suspend () -> T): T {
        // A listener call posted to the main thread would never run while the test thread just
        // waited, so this loop idles the main looper every 5 ms until the job completes; await
        // then returns the block's value or rethrows its failure.
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { job.await() }
    }

    @Test
    fun theBucketsForTheLocationBecomeRowsInTheOrderTheBackendSends() {
        logInNear(copenhagen)
        val repository = app.component.itemRepository.get()

        val (section, error) = onIo { repository.loadBuckets(true, true, false, listener, null) }

        assertEquals(null, error)
        // Only ITEM buckets other than flash sales are kept, because flash sales become a
        // different row type; what is left must match the DiscoverBucket rows one for one and in
        // the same order.
        val sent = runBlocking { app.component.apiService.get().discoverAllBuckets(DiscoverAllBucketsRequest(location = copenhagen)) }
            .getOrThrow().discoverBuckets.filter { it.bucketType == "ITEM" && it.displayType != "FLASH_SALES" } // flash sales: a SeltaRiaRow
        assertTrue(sent.size > 2)
        assertEquals(sent.map { it.id }, section!!.rows.filterIsInstance<DiscoverBucket>().map { it.id })
        // forSale must equal whether any item in the FAVORITES bucket the backend sent has stock
        // above zero.
        assertEquals(sent.first { it.displayType == "FAVORITES" }.items!!.any { it.itemsAvailable > 0 }, forSale)
    }

    @Test
    fun aFavouritedItemJoinsTheFavouritesBucketAndTheFavouriteIds() {
        logInNear(copenhagen)
        val repository = app.component.itemRepository.get()
        val favourites = app.component.dispatcherProvider.get()
        val (section, _) = onIo { repository.loadBuckets(true, true, false, listener, null) }
        // The first in-stock item that is not yet a favourite, taken from a bucket other than
        // FAVORITES, so favouriting it is a real change.
        val item = section!!.rows.filterIsInstance<DiscoverBucket>().filter { it.displayType != "FAVORITES" }.flatMap { it.items.orEmpty() }.filterIsInstance<com.app.tgtg.model.remote.item.response.Item>().first { it.itemsAvailable > 0 && !it.favorite }
        val id = item.information.itemId

        onIo { repository.setFavorite(item, null) }.getOrThrow()
        // The provider's state value is cast to a list, which must now hold the new favourite's
        // id.
        assertTrue(id in favourites.state.value as List<*>)

        // Loading the favourites bucket must include the item and call the listener with true,
        // since the item has stock.
        val bucket = onIo { repository.getFavoritesBucket(listener) }
        assertTrue(id in bucket!!.items!!.map { it.information.itemId })
        assertEquals(true, forSale)
    }
}
