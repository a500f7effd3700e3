/*
 * Checks the state the favourites widget shows, as computed by reviewRepository, for a signed-out
 * user, a user with favourites, a business-mode user and a user with none. It also checks that
 * favouriting from a Discover card or from a flash-sale screen reaches a placed widget.
 * loadWidgetState returns a state directly, while addWidget starts loading into widgetState, which
 * the tests poll while the main looper runs. Expected ids and store names are read from the
 * backend's state.
 */
package app.dranelor

import com.app.tgtg.logIn
import android.content.Intent
import app.discover.DiscoverFragment
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.await
import com.app.tgtg.awaitUntil
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.releaseComposeDispatcher
import java.time.Duration
import org.robolectric.Robolectric
import android.os.Looper
import androidx.core.content.edit
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.order4.AppSettings2
import com.app.tgtg.MainApplication
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The favourites widget's state, loaded by the app's DraneLorRepository from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FavouritesWidgetTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()
    private val email = "alex@example.com"

    @Before
    fun pointAtBackend() {
        ApiHolder.server = backend.server
    }

    @After
    fun stopBackend() = backend.shutdown()

    private fun logIn(): String = runBlocking { app.logIn(backend, email) }

    @Test
    fun aPlacedWidgetShowsTheUsersFavouritesAndWhyThereAreNone() {
        val repository = app.component.reviewRepository.get()
        // Before any login the state is NoUser.
        assertEquals(NoUser, runBlocking { repository.loadWidgetState() })

        val userId = logIn()
        val api = app.component.apiService.get()
        val user = backend.state.users.getValue(userId)
        // An in-stock offer not yet among the favourites, so favouriting it adds an id, and the
        // itemsAvailable check below has a stocked item to look at.
        val newFavourite = backend.state.offers.values.first { it.id !in user.favourites && it.stock > 0 }
        runBlocking { api.updateFavorite(newFavourite.id, SetFavoriteRequest(true)).getOrThrow() }

        repository.addWidget("largeWidget")
        // Polls for up to 30 seconds in 10 ms steps, idling the main looper each time so work
        // posted to it can run.
        val end = System.currentTimeMillis() + 30_000
        while (repository.widgetState.value !is Available && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val shown = repository.widgetState.value as Available
        // user.favourites is read after the update, so it includes the new favourite; the widget
        // must list the ids in the same order and show each offer's store name.
        assertEquals(user.favourites.toList(), shown.items!!.map { it.itemId })
        assertEquals(user.favourites.map { backend.state.offers.getValue(it).store.name }, shown.items!!.map { it.storeName })
        assertTrue(shown.items!!.first { it.itemId == newFavourite.id }.itemsAvailable > 0)
        // Kept for redrawing the widget without a call.
        assertEquals(shown, repository.widgetStore.lastState)

        // commit writes the flag synchronously, so business mode is in effect for the next load,
        // which must give MyStoreUser; it is then switched off again for the last check.
        AppSettings2.settings.edit().putBoolean("isBusinessMode", true).commit()
        assertEquals(MyStoreUser, runBlocking { repository.loadWidgetState() })
        AppSettings2.settings.edit().putBoolean("isBusinessMode", false).commit()

        // Unfavouriting every id leaves the user with none, which must give NoFavourites.
        runBlocking { for (id in user.favourites.toList()) api.updateFavorite(id, SetFavoriteRequest(false)).getOrThrow() }
        assertEquals(NoFavourites, runBlocking { repository.loadWidgetState() })
    }

    @Test
    fun thePlacedWidgetFollowsTheHeartOfADiscoverCardAndOfAFlashSale() {
        logIn()
        // Location is set so the Discover feed opened below has a NearBy bucket for this point.
        AppSettings2.setSelectedLocation("Copenhagen")
        AppSettings2.lastLatitude = 55.6867
        AppSettings2.lastLongitude = 12.55
        val repository = app.component.reviewRepository.get()
        repository.addWidget("largeWidget")
        // Ids the widget shows now; empty while the state is not Available or has no items.
        fun shown() = (repository.widgetState.value as? Available)?.items.orEmpty().map { it.itemId }
        awaitUntil(Duration.ofMillis(100)) { shown().isNotEmpty() }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val feed = (main.supportFragmentManager.findFragmentByTag("DISCOVER") as DiscoverFragment).discoverAdapter
        // await yields the NearBy bucket once the feed holds one.
        val nearby = await { feed.rows.filterIsInstance<DiscoverBucket>().firstOrNull { it.fillerType == "NearBy" } }
        val item = nearby.items!!.first { !it.favorite }
        // Calls the adapter's favourite handler as a heart tap would, with an item that is not yet
        // a favourite.
        feed.favoriteClickConsumer!!.invoke(item)
        awaitUntil(Duration.ofMillis(100)) { item.information.itemId in shown() }

        val flashSale = backend.state.offers.values.first { it.seed.flashSale }.id
        releaseComposeDispatcher()
        val screen = Robolectric.buildActivity(SeltaRiaItemActivity::class.java,
            Intent(app, SeltaRiaItemActivity::class.java).putExtra("item_id", flashSale)).setup().get()
        // changeFavorite is called only after the screen's view model has loaded the flash sale,
        // so it acts on that item.
        awaitUntil(Duration.ofMillis(100)) { screen.viewModel.getCurrentItem() != null }
        screen.viewModel.changeFavorite()
        awaitUntil(Duration.ofMillis(100)) { flashSale in shown() }
    }
}
