/*
 * Checks the Discover feed's flash-sales row under Robolectric against an in-process
 * BackendServer. signInNearCopenhagen logs in and stores a selected location and coordinates in
 * AppSettings2, so every MainActivity built afterwards loads the feed for that place.
 * flashSaleCard builds the main screen, scrolls the feed's RecyclerView to the row titled Flash
 * sales, and returns the first CardView in the first SeltaRiaView found in the window. The tests
 * then click that card, advance the main looper to watch its countdown, or hand the view a changed
 * row.
 */
package app.discover

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.discover2.SeltaRiaView
import app.order4.AppSettings2
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.SeltaRiaRow
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.backend.Offer
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import kotlinx.coroutines.runBlocking
import java.time.Duration
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Discover feed's flash-sales row, its carousel (DiscoverSeltaRiaAdapter): its cards count down and open their flash sale. */
@RunWith(RobolectricTestRunner::class)
class DiscoverFlashSaleCardTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    /**
     * One server per test instance, shut down by stopBackend.
     */
    private val backend = BackendServer.start()

    @Before
    fun signInNearCopenhagen() {
        ApiHolder.server = backend.server
        runBlocking { app.logIn(backend) }
        // Set after logIn and before any activity is built, so the feed is loaded for these
        // coordinates.
        AppSettings2.setSelectedLocation("Copenhagen")
        AppSettings2.lastLatitude = 55.6867
        AppSettings2.lastLongitude = 12.55
    }

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * A depth-first search of the view tree. A matching view is returned alone, without searching
     * its children, and a view that does not match and is not a ViewGroup gives an empty list.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> =
        if (type.isInstance(this)) listOf(type.cast(this)!!)
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all(type) } }.orEmpty()

    /** The main screen with the flash-sales row in view, and that row's first card once it is laid out. */
    private fun flashSaleCard(): Pair<MainActivity, CardView> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rows = (main.supportFragmentManager.findFragmentByTag("DISCOVER") as DiscoverFragment).discoverAdapter.rows
        // The row must be in the adapter before its index can be used for scrolling.
        awaitUntil(Duration.ofMillis(100)) { rows.any { it.title == "Flash sales" } }
        // Scrolling to the row's index makes the RecyclerView bind it, which adds its SeltaRiaView
        // to the window's views.
        main.findViewById<RecyclerView>(R.id.bucketListRecyclerView).scrollToPosition(rows.indexOfFirst { it.title == "Flash sales" })
        // Searched from the decor view on each call, so a card that is bound only after the scroll
        // is still found.
        fun card() = main.window.decorView.all(SeltaRiaView::class.java).firstOrNull()?.all(CardView::class.java)?.firstOrNull()
        awaitUntil(Duration.ofMillis(100)) { card() != null }
        return main to card()!!
    }

    @Test
    fun aFlashSaleCardOnDiscoverOpensItsFlashSaleScreen() {
        val (main, card) = flashSaleCard()
        val flashSale = backend.state.offers.values.first { it.seed.flashSale }
        // The card's title is the store name and the branch joined by " - ".
        assertEquals(flashSale.store.name + " - " + flashSale.store.branch, card.findViewById<TextView>(R.id.storeName).text.toString())
        card.performClick()

        // The click starts SeltaRiaItemActivity with the sale's id and with DISCOVER as the screen
        // it was opened from.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(SeltaRiaItemActivity::class.java.name, opened.component!!.className)
        assertEquals(flashSale.id, opened.getStringExtra("item_id"))
        assertEquals("DISCOVER", opened.getStringExtra("openedFrom"))
    }

    @Test
    fun aFlashSaleCardCountsDownToItsEndAndThenShowsItIsOutOfTime() {
        // The stand-in's flash sale ends in two minutes.
        val sale = backend.state.offers.values.first { it.seed.flashSale }
        // The offer is replaced by one whose pickup end is 120 s from now, while its other
        // constructor arguments are kept.
        backend.state.offers[sale.id] = Offer(sale.seed, sale.store, sale.stock, sale.pickupStart, Instant.now().plusSeconds(120), sale.addedAt)
        val (main, card) = flashSaleCard()
        val timer = card.findViewById<TextView>(R.id.collect_timer)
        // The text is mm:ss, so a value starting with 01: means between 60 and 119 seconds are
        // left, for example 01:58.
        awaitUntil(Duration.ofMillis(100)) { timer.text.startsWith("01:") }
        val left = timer.text.toString()

        // idleFor moves the main looper's clock on by ten seconds and runs the timer's tasks that
        // fall due in that time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // Converts mm:ss to seconds; 01:58 gives 1 × 60 + 58 = 118.
        val seconds = { text: CharSequence -> text.substring(0, 2).toInt() * 60 + text.substring(3).toInt() }
        assertTrue(seconds(left) - seconds(timer.text) in 9..10) // a tick a second (the first one may fall before the text was read)
        assertEquals(View.VISIBLE, timer.visibility)

        // Another 120 s takes the clock past the sale's end, since fewer than 120 s were left.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(120))
        assertEquals(View.GONE, timer.visibility)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.out_of_time).visibility)
        // Out of time, the card no longer opens its flash sale.
        card.performClick()
        // No activity is started for an expired card.
        assertTrue(shadowOf(main).nextStartedActivity == null)
    }

    @Test
    fun aFlashSaleRowRefreshedWithItsSaleChangedShowsTheChangeOnItsCard() {
        val (main, _) = flashSaleCard()
        val view = main.window.decorView.all(SeltaRiaView::class.java).first()
        val bucket = (main.supportFragmentManager.findFragmentByTag("DISCOVER") as DiscoverFragment).discoverAdapter.rows
            .filterIsInstance<SeltaRiaRow>().single().bucket
        val sale = bucket.items!!.single() as SeltaRiaItem
        // The view receives a copy of the row with another store name and no branch, as a
        // refreshed row would bring.
        view.setDiscoverRow(SeltaRiaRow(bucket.copy(items = mutableListOf(sale.copy(store = sale.store.copy(storeName = "Other shop", branch = null))))))
        // Idling the main looper lets the carousel rebind its cards.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val carousel = view.findViewById<RecyclerView>(R.id.flashSalesRecyclerView)
        // The changed sale is read at carousel position 1, and with no branch its title is the
        // store name alone, without " - ".
        assertEquals("Other shop", carousel.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.storeName)?.text?.toString())
    }
}
