/*
 * Rates an order in RatingActivity, opened from the discover feed under Robolectric, against a
 * BackendServer; the rating questions are drawn in Compose. Setup releases the Compose dispatcher,
 * signs in, and sets a selected location and the last coordinates in AppSettings2.
 * openRatingFromDiscover builds MainActivity, waits for a RatingView row, clicks its rating
 * button, and builds RatingActivity from the intent started for result. It keeps MainActivity's
 * controller in main so a test can deliver the result back later. Compose nodes are found through
 * the semantics of every ViewRootForTest in the window and clicked by invoking their OnClick
 * action; tap then advances the main looper.
 */
package com.app.tgtg.activities.rating

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.discover2.RatingView
import app.order4.AppSettings2
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import com.app.tgtg.activities.rating.thanks.RatingThanksFragment
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import com.app.tgtg.releaseComposeDispatcher
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Rating a collected order as the discover feed's rating row opens the rating screen, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RatingFlowTest {
    @Before
    fun releaseCompose() = releaseComposeDispatcher()

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @Before
    fun signInNearCopenhagen() {
        ApiHolder.server = backend.server
        runBlocking { app.logIn(backend) }
        AppSettings2.setSelectedLocation("Copenhagen")
        // Coordinates to go with the selected location; the discover feed is built for this
        // position.
        AppSettings2.lastLatitude = 55.6867
        AppSettings2.lastLongitude = 12.55
    }

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * Depth-first and including this view. Once a view matches, its children are not searched.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> =
        if (type.isInstance(this)) listOf(type.cast(this)!!)
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all(type) } }.orEmpty()

    /**
     * Every view in the subtree, this view first, in depth-first order.
     */
    private fun View.tree(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } }.orEmpty())

    /** The Compose nodes on screen (pages the pager shows only) labelled [label], by text or content description (laid out
     *  first: Robolectric doesn't draw, where Compose lays out). */
    private fun Activity.nodes(label: String): List<SemanticsNode> = window.decorView.tree()
        .filterIsInstance<ViewRootForTest>()
        .onEach { it.measureAndLayoutForTest() }
        .flatMap { root -> root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).filter { it.boundsInRoot.left < root.view.width } }
        .filter { node ->
            val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            // A node matches when the label equals one of its texts or content descriptions
            // exactly. With merging on, a clickable node carries its children's text, so the match
            // lands on the node that holds OnClick.
            label in texts
        }

    /** Taps the first (or [last]) node labelled [label] once it shows, and lets the screen settle. */
    private fun Activity.tap(label: String, last: Boolean = false) {
        // Waits until the label shows, then queries again to get the nodes to click.
        awaitUntil(Duration.ofMillis(50)) { nodes(label).isNotEmpty() }
        val found = nodes(label)
        (if (last) found.last() else found.first()).config[SemanticsActions.OnClick].action!!.invoke()
        // Advances the main looper by 800 ms so the tap's animation and recomposition finish
        // before the next lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
    }

    /**
     * Kept as a controller so a test can pause, stop, deliver the result to and resume
     * MainActivity after rating.
     */
    private lateinit var main: ActivityController<MainActivity>

    /** Opens the rating screen from the discover feed's row for the user's latest unrated order. */
    private fun openRatingFromDiscover(): Pair<RatingActivity, String> {
        this.main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = this.main.get()
        var row: RatingView? = null
        // row is assigned inside the condition, so the view found by the last check is kept after
        // the wait.
        awaitUntil(Duration.ofMillis(50)) { row = main.window.decorView.all(RatingView::class.java).firstOrNull(); row != null }
        // The order id is read before clicking, so the test can find the order in backend state
        // and later check that its row is gone.
        val orderId = row!!.bucket.bucket.ratingOrder!!.orderId
        row!!.findViewById<TextView>(R.id.ratingButton).performClick()
        // RatingActivity is started for result with request code 128, the same code the test later
        // passes back to MainActivity.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(128, started.requestCode)
        return Robolectric.buildActivity(RatingActivity::class.java, started.intent).setup().get() to orderId
    }

    /**
     * The first child fragment of the nav host is the current rating page.
     */
    private fun RatingActivity.fragment() =
        supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.fragments.first()

    @Test
    fun aGoodRatingIsStoredOnTheOrderAndTheThanksPageFollows() {
        val (screen, orderId) = openRatingFromDiscover()
        screen.tap("5 stars")
        screen.tap("Delicious food")
        screen.tap("Next")
        screen.tap("Yes") // shopped at the store before; "bought anything else" is skipped on the way forward
        screen.tap("Next") // how much spent: left empty
        screen.tap("Yes") // would buy again: the last question sends the rating

        // Waits for both the thanks fragment and its Compose text, so the page has actually
        // rendered.
        awaitUntil(Duration.ofMillis(50)) { screen.fragment() is RatingThanksFragment && screen.nodes("Thank you!").isNotEmpty() }
        val order = backend.state.orders[orderId]!!
        // Waits until both fields are stored on the server's order before reading them.
        awaitUntil(Duration.ofMillis(50)) { order.rating != null && order.wouldBuyAgain != null }
        assertEquals(5, order.rating!!.overall.score)
        assertEquals(listOf("POSITIVE_FEEDBACK_DELICIOUS_FOOD"), order.rating!!.positiveFeedbackTags)
        assertEquals(true, order.rating!!.alreadyShoppedHere)
        assertEquals(true, order.wouldBuyAgain)
        // The rating screen ends with result code 128 and puts the chosen score under
        // ORDER_RATING.
        assertEquals(128, shadowOf(screen).resultCode)
        assertEquals(5, shadowOf(screen).resultIntent.getIntExtra("ORDER_RATING", 0))

        // Back on the discover feed, the rated order's row is gone.
        main.pause().stop()
        // Delivers the result while MainActivity is stopped and then restarts it, the order the
        // system uses on return. The feed must then drop the rated order's row.
        shadowOf(main.get()).receiveResult(screen.intent, 128, shadowOf(screen).resultIntent)
        main.restart().resume()
        awaitUntil(Duration.ofMillis(50)) { main.get().window.decorView.all(RatingView::class.java).none { it.bucket.bucket.ratingOrder!!.orderId == orderId } }
    }

    @Test
    fun goingFromAGoodToAPoorRatingAsksAboutTheBagInsteadAndForgetsTheAnswersGiven() {
        val (screen, _) = openRatingFromDiscover()
        screen.tap("5 stars")
        screen.tap("Delicious food")
        screen.tap("Next")
        screen.tap("Yes")
        // Dropping from five stars to two resets the questions: the page stack is emptied, the
        // shopped-here answer is cleared, and the bag-content question becomes the first page.
        screen.tap("2 stars")

        val viewModel = (screen.fragment() as RatingQuestionsFragment).viewModel()
        awaitUntil(Duration.ofMillis(50)) { screen.nodes("How was the content of your bag?").isNotEmpty() }
        assertEquals(emptyList<Any>(), viewModel.pageIndex.value)
        assertNull(viewModel.shoppedHereBefore.value)
        assertTrue(screen.nodes("Back").isEmpty()) // back on the first question
    }
}
