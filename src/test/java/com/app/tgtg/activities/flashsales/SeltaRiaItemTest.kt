/*
 * Drives SeltaRiaItemActivity under Robolectric against a BackendServer, checking three things for
 * a flash-sale offer: its card appears and Reserve opens the checkout fragment, a cancelled
 * payment releases the order and reopens the checkout, and the card's heart records a favourite.
 * Each test points ApiHolder.server at the backend, logs in, and builds the activity with the
 * offer's id as "item_id". It then polls through await(), which pumps the main looper and draws
 * every window, and nodes(), which maps on-screen Compose text to semantics nodes.
 * releaseComposeDispatcher runs before each test, and the backend is shut down after it.
 */
package com.app.tgtg.activities.flashsales

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.checkout.EmbeddedCheckoutFragment
import app.order4.AppSettings2
import android.widget.Button
import app.checkout.PaymentFragment
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.Stage
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.releaseComposeDispatcher
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A flash sale of the stand-in opens on its card, whose Reserve leads into the checkout sheet. */
@RunWith(RobolectricTestRunner::class)
class SeltaRiaItemTest {
    @Before
    fun releaseCompose() = releaseComposeDispatcher()

    /**
     * JUnit makes a new instance of the class for each test, so each test starts its own backend
     * here and shuts it down in stopBackend.
     */
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @After
    fun stopBackend() = backend.shutdown()

    /** The composed nodes on screen (every window), by their text. */
    private fun nodes(): Map<String, SemanticsNode> = HashMap<String, SemanticsNode>().also { out ->
        fun node(n: SemanticsNode) {
            // The Text property is a list of strings, joined with a space into one key. The parent
            // is added before its children and windows are walked in order, so putIfAbsent keeps
            // the first node met for a repeated text.
            n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.let { out.putIfAbsent(it, n) }
            n.children.forEach(::node)
        }
        fun walk(v: View) {
            // The unmerged tree keeps each text in its own node, apart from the clickable node
            // above it; this is why callers climb to a parent to find OnClick.
            if (v is ViewRootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // Every window root is walked, so composables in dialogs or sheets with their own windows
        // are found too.
        WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.mapNotNull { wm.getRootView(it) } }.forEach(::walk)
    }

    /**
     * Polls for up to 30 seconds of wall-clock time and returns null on timeout instead of
     * throwing, so each caller decides whether to assert or use !!.
     */
    private fun <T> await(found: () -> T?): T? {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            // Each round advances the main looper by 20 ms of virtual time, so posted frame
            // callbacks and delayed work come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // composition runs on frames
            // Drawing each root into a 1x1 bitmap forces a layout and draw pass without a real
            // surface.
            WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.mapNotNull { wm.getRootView(it) } }
                .forEach { it.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))) } // and lays out on drawing
            found()?.let { return it }
            // The real sleep gives background threads, such as backend calls, time to progress
            // between rounds.
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun aFlashSaleOpensOnItsCardAndReserveLeadsIntoTheCheckout() {
        ApiHolder.server = backend.server
        runBlocking { app.logIn(backend) }
        AppSettings2.lastLatitude = 55.6867
        AppSettings2.lastLongitude = 12.55
        // Picks the first offer the backend seeded as a flash sale; first throws if none was
        // seeded.
        val flashSale = backend.state.offers.values.first { it.seed.flashSale }

        val intent = Intent(app, SeltaRiaItemActivity::class.java).putExtra("item_id", flashSale.id)
        val activity = Robolectric.buildActivity(SeltaRiaItemActivity::class.java, intent).setup().get()
        // The offer's seeded name is used as the node key, so the test passes once any composable
        // shows that exact text.
        assertNotNull("the card shows the flash sale", await { nodes()[flashSale.seed.name] })

        var reserve = await { nodes()["Reserve"] }
        // The climb stops at the first ancestor with an OnClick action. If the root is passed
        // without finding one, reserve becomes null and the !! below fails.
        while (reserve != null && reserve.config.getOrNull(SemanticsActions.OnClick) == null) reserve = reserve.parent // the button
        reserve!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The as? cast gives null while no fragment is tagged "CHECKOUT", so await keeps polling
        // until it is added.
        val checkout = await { activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as? EmbeddedCheckoutFragment }
        // The checkout fragment's arguments carry the BasicItem under "item"; its itemId must be
        // the id the activity was opened with.
        assertEquals(flashSale.id, checkout!!.requireArguments().getParcelable<BasicItem>("item")!!.information.itemId)
    }

    @Test
    fun aCancelledPaymentReleasesTheFlashSaleAndOpensItsCheckoutAgain() {
        ApiHolder.server = backend.server
        runBlocking { app.logIn(backend) }
        val flashSale = backend.state.offers.values.first { it.seed.flashSale }
        val intent = Intent(app, SeltaRiaItemActivity::class.java).putExtra("item_id", flashSale.id)
        val activity = Robolectric.buildActivity(SeltaRiaItemActivity::class.java, intent).setup().get()
        var reserve = await { nodes()["Reserve"] }
        while (reserve != null && reserve.config.getOrNull(SemanticsActions.OnClick) == null) reserve = reserve.parent
        reserve!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Waiting only for the fragment is not enough: the poll goes on until its buy button is
        // enabled, so the clicks below are not made on a disabled button.
        val sheet = await { (activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as? EmbeddedCheckoutFragment)?.takeIf { it.binding?.btnBuy?.isEnabled == true } }!!
        // The allergen button is pressed before buy, in this order.
        sheet.binding!!.btnAllergensPositive.performClick()
        sheet.binding!!.btnBuy.performClick()
        // The nullable cast lets await keep polling until the payment fragment is added under this
        // tag.
        val payment = await { activity.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment? }!!
        // The wait child fragment's view exists only after that child is created, so the Cancel
        // button is looked up inside it.
        val wait = await { payment.childFragmentManager.findFragmentByTag(PaymentFragment.WAIT_TAG)?.view }!!
        wait.findViewById<Button>(R.id.btnCancel).performClick()
        // Cancel opens a popup window on the app; its negative button is the one pressed.
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<Button>(R.id.btnNegative).performClick()

        // As on an offer's screen: the payment sheet goes, the order is released and the checkout opens again.
        awaitUntil(Duration.ofMillis(100)) { activity.supportFragmentManager.findFragmentByTag("CHECKOUT").let { it !== sheet && it?.view != null } }
        // single throws unless exactly one order exists for the offer, so this also checks that
        // cancelling left no second order behind.
        awaitUntil(Duration.ofMillis(100)) { backend.state.orders.values.single { it.offer.id == flashSale.id }.stage == Stage.ABORTED }
        // The payment fragment is gone from the activity's fragment manager.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment"))
    }

    @Test
    fun theCardsHeartMakesTheFlashSaleAFavouriteAndTheCardTakesItsLoaderAway() {
        ApiHolder.server = backend.server
        // logIn returns the user's id, which is used to read that user's favourites on the
        // backend.
        val userId = runBlocking { app.logIn(backend) }
        AppSettings2.lastLatitude = 55.6867
        AppSettings2.lastLongitude = 12.55
        val flashSale = backend.state.offers.values.first { it.seed.flashSale }
        val intent = Intent(app, SeltaRiaItemActivity::class.java).putExtra("item_id", flashSale.id)
        // Only create() is run here, so the observer below is attached before start and resume can
        // post item values.
        val screen = Robolectric.buildActivity(SeltaRiaItemActivity::class.java, intent).create()
        var loads = 0 // the item loads twice (the activity's start, then the card's): the heart is tapped once both landed
        // observeForever counts every value posted to item, including those posted before the
        // observer would see a lifecycle.
        screen.get().viewModel.item.observeForever { loads++ }
        // The rest of the lifecycle runs now that the counter is in place.
        val activity = screen.start().postCreate(null).resume().visible().get()

        // takeIf keeps await polling while fewer than two loads have landed, even if the empty
        // heart is already shown.
        val heart = await { nodes()["\u2661"]?.takeIf { loads >= 2 } }!! // an empty heart: not a favourite yet
        // The heart glyph's own node has no click action; its parent holds the OnClick.
        heart.parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The backend hears of it while the card shows its loader (the looper is left alone: the loader never ends).
        val end = System.currentTimeMillis() + 10_000
        // Polls in real time for up to 10 seconds, with the looper untouched, until the backend's
        // favourites for this user contain the offer.
        while (flashSale.id !in backend.state.users.getValue(userId).favourites && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(flashSale.id in backend.state.users.getValue(userId).favourites)
        assertNotNull("the heart fills", await { nodes()["\u2665"] })
        // After the filled heart shows, the view model's loading flag must be false.
        assertEquals(false, activity.viewModel.loading.value)
    }
}
