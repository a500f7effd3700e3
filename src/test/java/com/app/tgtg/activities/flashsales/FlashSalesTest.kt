/*
 * Exercises flash sales from MainActivity's Discover and favourites tabs and from the bucket list,
 * against a local BackendServer whose offers decide what should appear. Every test signs in and
 * stores a selected location and last coordinates in AppSettings2 before MainActivity is built.
 * The flash-sale tests wait for the Discover adapter to hold the Flash sales row, scroll to it so
 * its SeltaRiaView exists, and follow its see-all button into FlashSalesListActivity. Views are
 * found by walking the hierarchy with all(). Favourite changes are checked by reading the user's
 * state on the server directly. Expected lists come from offers whose seed marks them as flash
 * sales.
 */
package com.app.tgtg.activities.flashsales

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.discover.DiscoverFragment
import app.discover2.SeltaRiaView
import app.discover3.BaseItemView
import app.favorites.FavoritesFragment
import app.favorites.ItemListAdapter
import app.favorites.binding
import app.recycler.BaseItemWrapper
import app.order4.AppSettings2
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.flashsales.list.FlashSalesListActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import android.content.Intent
import com.app.tgtg.logIn
import com.app.tgtg.releaseComposeDispatcher
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Discover flash-sales row's "see all" lists the stand-in's flash sales; one opens its flash-sale screen. */
@RunWith(RobolectricTestRunner::class)
class FlashSalesTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * A depth-first search that stops at a match. A view of the wanted type is returned without
     * searching its children, so nested matches are not listed.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> =
        if (type.isInstance(this)) listOf(type.cast(this)!!)
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all(type) } }.orEmpty()

    @Test
    fun theFlashSalesListShowsTheFlashSalesAndOpensOne() {
        ApiHolder.server = backend.server
        runBlocking { app.logIn(backend) }
        // Set before MainActivity is built so the values are in place when Discover first loads.
        AppSettings2.setSelectedLocation("Copenhagen")
        AppSettings2.lastLatitude = 55.6867
        AppSettings2.lastLongitude = 12.55
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rows = (main.supportFragmentManager.findFragmentByTag("DISCOVER") as DiscoverFragment).discoverAdapter.rows
        awaitUntil(Duration.ofMillis(100)) { rows.any { it.title == "Flash sales" } }
        // The row is off screen until it is scrolled to. Only then is its SeltaRiaView created
        // where all() can find it.
        main.findViewById<RecyclerView>(R.id.bucketListRecyclerView).scrollToPosition(rows.indexOfFirst { it.title == "Flash sales" })
        awaitUntil(Duration.ofMillis(100)) { main.window.decorView.all(SeltaRiaView::class.java).isNotEmpty() }
        main.window.decorView.all(SeltaRiaView::class.java).first().findViewById<View>(R.id.flashSalesSeeAll).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(FlashSalesListActivity::class.java.name, opened.component!!.className)

        val list = Robolectric.buildActivity(FlashSalesListActivity::class.java, opened).setup().get()
        // The expected ids follow the order of the server's offer map, so the assert checks both
        // which cards appear and their order.
        val flashSales = backend.state.offers.values.filter { it.seed.flashSale }.map { it.id }
        awaitUntil(Duration.ofMillis(100)) { list.window.decorView.all(BaseItemView::class.java).isNotEmpty() }
        val cards = list.window.decorView.all(BaseItemView::class.java)
        assertEquals(flashSales, cards.map { (it.item as BasicItem).information.itemId })
        assertEquals("Flash sales", list.findViewById<TextView>(R.id.flashSalesListTitle).text.toString())

        cards.first().performClick()
        val item = shadowOf(list).nextStartedActivity
        assertEquals("com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity", item.component!!.className)
        assertEquals(flashSales.first(), item.getStringExtra("item_id"))
    }

    @Test
    fun theFlashSaleHeartInTheListChangesItsFavourite() {
        ApiHolder.server = backend.server
        val userId = runBlocking { app.logIn(backend) }
        AppSettings2.setSelectedLocation("Copenhagen")
        AppSettings2.lastLatitude = 55.6867
        AppSettings2.lastLongitude = 12.55
        // The user's favourites collection on the server. It is read live, so the waits below see
        // each toggle.
        val favourites = backend.state.users.getValue(userId).favourites
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rows = (main.supportFragmentManager.findFragmentByTag("DISCOVER") as DiscoverFragment).discoverAdapter.rows
        awaitUntil(Duration.ofMillis(100)) { rows.any { it.title == "Flash sales" } }
        main.findViewById<RecyclerView>(R.id.bucketListRecyclerView).scrollToPosition(rows.indexOfFirst { it.title == "Flash sales" })
        awaitUntil(Duration.ofMillis(100)) { main.window.decorView.all(SeltaRiaView::class.java).isNotEmpty() }
        val flashSale = backend.state.offers.values.first { it.seed.flashSale }.id

        main.window.decorView.all(SeltaRiaView::class.java).first().findViewById<View>(R.id.flashSalesSeeAll).performClick()
        val listController = Robolectric.buildActivity(FlashSalesListActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val list = listController.get()
        // Looked up again on every call because the list may rebind or replace the card after a
        // change.
        fun listed() = list.window.decorView.all(BaseItemView::class.java).firstOrNull { (it.item as BasicItem).information.itemId == flashSale }
        fun shownAsFavourite() = (listed()?.item as BasicItem?)?.favorite
        // The flash sale starts unfavourited. Each heart tap must update both the server and the
        // card's item before the next tap.
        awaitUntil(Duration.ofMillis(100)) { shownAsFavourite() == false }
        listed()!!.findViewById<View>(R.id.favoriteIcon).performClick()
        awaitUntil(Duration.ofMillis(100)) { flashSale in favourites && shownAsFavourite() == true }
        listed()!!.findViewById<View>(R.id.favoriteIcon).performClick()
        awaitUntil(Duration.ofMillis(100)) { flashSale !in favourites && shownAsFavourite() == false }

        // The heart changed on the flash sale's own screen shows in the list on the way back.
        releaseComposeDispatcher()
        listed()!!.performClick()
        // Pausing and stopping the list mirrors the item screen covering it, so the later restart
        // is what has to refresh the card.
        listController.pause().stop()
        val screen = Robolectric.buildActivity(SeltaRiaItemActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        awaitUntil(Duration.ofMillis(100)) { screen.viewModel.getCurrentItem() != null }
        // Calls the view model directly instead of tapping the heart on the Compose screen.
        screen.viewModel.changeFavorite()
        awaitUntil(Duration.ofMillis(100)) { flashSale in favourites }
        // Restarting runs the list's restart, start and resume callbacks. After that the card must
        // show the favourite that was set on the other screen.
        listController.restart().start().resume()
        awaitUntil(Duration.ofMillis(100)) { shownAsFavourite() == true }
    }

    @Test
    fun aFavouriteFlashSaleShowsInTheFavouritesTabAndTheFlashSalesBucketsLinkListsIt() {
        ApiHolder.server = backend.server
        val userId = runBlocking { app.logIn(backend) }
        AppSettings2.setSelectedLocation("Copenhagen")
        AppSettings2.lastLatitude = 55.6867
        AppSettings2.lastLongitude = 12.55
        val flashSale = backend.state.offers.values.first { it.seed.flashSale }
        // Favourited directly in server state before MainActivity is built, so the favourites tab
        // finds it on its first load.
        backend.state.users.getValue(userId).favourites += flashSale.id
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.item_favorites).performClick()
        val favourites = (main.supportFragmentManager.findFragmentByTag("FAVORITES") as FavoritesFragment).binding!!.favoritesRv
        // Lists the item ids of the adapter's data. The casts fail if an entry is not a
        // BaseItemWrapper around a BasicItem.
        fun ItemListAdapter.ids() = data!!.map { ((it as BaseItemWrapper).item as BasicItem).information.itemId }
        awaitUntil(Duration.ofMillis(100)) { flashSale.id in (favourites.adapter as ItemListAdapter).ids() }
        // Its card opens the flash sale's own screen, here and in the bucket's list.
        val position = (favourites.adapter as ItemListAdapter).ids().indexOf(flashSale.id)
        favourites.scrollToPosition(position)
        // After the scroll, waits until that position has a bound holder, because the click needs
        // its view.
        awaitUntil(Duration.ofMillis(100)) { favourites.findViewHolderForAdapterPosition(position) != null }
        favourites.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        assertEquals(SeltaRiaItemActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // The bucket's link (/discover/bucket/FlashSales) opens "see all" with its filler type: the flash sales' cards.
        val list = Robolectric.buildActivity(BrowseBucketActivity::class.java,
            Intent(app, BrowseBucketActivity::class.java).putExtra("FILLER_TYPE", "FlashSales")).setup().get()
        // A child count above zero means cards are laid out, so the first child can be clicked.
        awaitUntil(Duration.ofMillis(100)) { list.binding.recyclerView.childCount > 0 }
        assertEquals(listOf(flashSale.id), (list.binding.recyclerView.adapter as ItemListAdapter).ids())
        list.binding.recyclerView.getChildAt(0).performClick()
        assertEquals(SeltaRiaItemActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }
}
