/*
 * Opens ItemViewActivity for seeded offer ids on a BackendServer, with a user signed in before
 * each test, and checks what the screen shows. An available offer must show its price, pickup
 * window, store and rating badges; a sold-out one must show its state and nearby cards. Favourites
 * are toggled both from a nearby card's heart and from the screen's own heart. open() builds the
 * activity and waits until the view model is loaded and loadingData is false, so binding reads
 * come after the data lands. Favourite changes are checked directly in the backend's user state.
 */
package com.app.tgtg.activities.itemview

import android.content.Intent
import app.ui3.BadgeView
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.discover3.StoreItemView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The offer screen of a signed-in user, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ItemViewActivityTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()
    /**
     * Set in signIn before each test and used to look up this user's favourites on the backend.
     */
    private lateinit var userId: String

    @Before
    fun signIn() {
        // The server is set before logIn, so the login call goes to this backend.
        ApiHolder.server = backend.server
        userId = runBlocking { app.logIn(backend) }
    }

    @After
    fun stopBackend() = backend.shutdown()

    private fun open(itemId: String): ItemViewActivity {
        val intent = Intent(app, ItemViewActivity::class.java).putExtra("item_id", itemId)
        val activity = Robolectric.buildActivity(ItemViewActivity::class.java, intent).setup().get()
        // Both conditions are needed: isLoaded alone could be true while a load is still running.
        awaitUntil { activity.viewModel.isLoaded && activity.viewModel.loadingData.value == false }
        return activity
    }

    @Test
    fun anOfferShowsItsPricePickupWindowAndStore() {
        val binding = open("3001").binding

        assertEquals("Corner Bakery - Nørrebro", binding.titleText.text.toString())
        assertEquals("Nørrebrogade 52, 2200 Copenhagen", binding.addressText.text.toString())
        assertTrue(binding.priceText.text.toString(), binding.priceText.text.contains("39.00"))
        val window = (binding.pickupBinding.secondaryView as TextView).text.toString()
        // The pattern accepts "Today" or a day and short month, then a start and end time in
        // 24-hour or 12-hour form. For example, "Today 18:00 - 18:30" and "5 Mar 6:00 PM - 6:30
        // PM" both match.
        assertTrue(window, window.matches(Regex("(Today|\\d{1,2} \\w{3}) \\d{1,2}:\\d{2}( [AP]M)? - \\d{1,2}:\\d{2}( [AP]M)?")))
        // The bottom bar shows as its panel starts sliding in, half a second after the first layout.
        awaitUntil(Duration.ofMillis(100)) { binding.bottomBar.visibility == View.VISIBLE }
        // An available offer hides the sold-out module.
        assertEquals(View.GONE, binding.soldOutModule.visibility)
        // Its badges: the rating, then what its rating praised.
        val badges = (0 until binding.ratingModule.childCount).map { (binding.ratingModule.getChildAt(it) as BadgeView).binding }
        // Badge titles are read in child order: the rating value comes first, then the praised
        // categories.
        assertEquals(listOf("5.0", "Great value", "Friendly staff"), badges.map { it.tvCategoryTitle.text.toString() })
        // The first badge's description counts the ratings behind the value.
        assertEquals("1 rating", badges[0].tvCategoryDescription.text.toString())
    }

    @Test
    fun aSoldOutOfferShowsItsStateAndTheOffersNearby() {
        val binding = open("3021").binding
        val list = binding.nearbyStoresModule.findViewById<RecyclerView>(R.id.nearbyList)
        // Waits until the adapter holds three offers and at least one card is laid out, so the
        // positions below can be bound.
        awaitUntil { (list.adapter?.itemCount ?: 0) == 3 && list.childCount > 0 }

        assertEquals("Sold out", binding.statusText.text.toString())
        assertEquals(View.VISIBLE, binding.soldOutModule.visibility)
        assertEquals(View.GONE, binding.bottomBar.visibility)
        assertEquals(View.VISIBLE, binding.nearbyStoresModule.visibility)
        // The discover cards (StoreItemView) of the available offers nearby; one opens its offer.
        val stores = (0 until list.adapter!!.itemCount).map { position ->
            list.scrollToPosition(position)
            // Scrolling and idling binds the holder at each position;
            // findViewHolderForAdapterPosition returns null for positions not laid out.
            shadowOf(Looper.getMainLooper()).idle()
            (list.findViewHolderForAdapterPosition(position)!!.itemView as StoreItemView).findViewById<TextView>(R.id.storeName).text.toString()
        }
        // The names are sorted so adapter order does not matter. Duplicates are kept, so two cards
        // of the same store are both counted.
        assertEquals(listOf("Corner Bakery - Nørrebro", "Corner Bakery - Nørrebro", "Green Grocer - Vesterbro"), stores.sorted())
        // The card at position 2 is the one clicked; it must still be bound after the scrolling
        // above.
        val card = list.findViewHolderForAdapterPosition(2)!!.itemView as StoreItemView
        card.performClick()
        // The card's context is the activity, whose shadow records the intent the click started.
        val opened = shadowOf(card.context as ItemViewActivity).nextStartedActivity
        assertEquals(ItemViewActivity::class.java.name, opened.component!!.className)
        // The started intent carries the clicked card's own item id under "item_id".
        assertEquals((card.item as com.app.tgtg.model.remote.item.response.BasicItem).information.itemId, opened.getStringExtra("item_id"))
        // Not a favourite: the prompt to make it one opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After a second of looper time, the sold-out module's favourite prompt is visible.
        assertEquals(View.VISIBLE, binding.soldOutModule.binding.clSoldOutFavView.visibility)
    }

    @Test
    fun aNearbyCardsHeartTurnsItsOffersFavouriteOver() {
        val binding = open("3021").binding
        val list = binding.nearbyStoresModule.findViewById<RecyclerView>(R.id.nearbyList)
        // This is the backend's live collection, so later reads see changes the app makes.
        val favourites = backend.state.users.getValue(userId).favourites
        awaitUntil { list.childCount > 0 }
        fun item(card: View) = (card as StoreItemView).item as com.app.tgtg.model.remote.item.response.BasicItem
        val itemId = item(list.getChildAt(0)).information.itemId
        // The starting state is recorded, so the test checks a flip in either direction.
        val wasFavourite = itemId in favourites
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the heart takes taps a second apart

        list.getChildAt(0).findViewById<View>(R.id.favoriteIcon).performClick()
        // Waits for both the backend change and the rebound card, whose item shows the new
        // favourite flag.
        awaitUntil { (itemId in favourites) != wasFavourite && list.childCount > 0 && item(list.getChildAt(0)).favorite != wasFavourite }
        // The card is shown again with its heart turned over.
        val heart = list.getChildAt(0).findViewById<View>(R.id.favoriteIcon).findViewById<View>(R.id.icon).background
        // The expected drawable follows the flipped state: a card that was not a favourite must
        // now show the active heart, and one that was must show the inactive heart.
        val shown = if (wasFavourite) R.drawable.system_icon_heart_inactive_neutral_10 else R.drawable.system_icon_heart_active_neutral_10
        // createdFromResId tells which resource the background drawable was inflated from.
        assertEquals(shown, shadowOf(heart).createdFromResId)
    }

    @Test
    fun theHeartMakesTheOfferAFavouriteAndTakesItOffAgain() {
        val activity = open("3002")
        val favourites = backend.state.users.getValue(userId).favourites

        activity.binding.favoriteView.performClick()
        // downloadResultData turns true once the add has gone through; it turns false after the
        // removal below.
        awaitUntil { "3002" in favourites && activity.viewModel.downloadResultData.value == true }
        assertTrue("3002" in favourites)

        activity.binding.favoriteView.performClick()
        awaitUntil { "3002" !in favourites && activity.viewModel.downloadResultData.value == false }
        assertFalse("3002" in favourites)
    }
}
