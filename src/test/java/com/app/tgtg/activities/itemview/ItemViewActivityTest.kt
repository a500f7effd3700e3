package com.app.tgtg.activities.itemview

import android.content.Intent
import app.ui3.BadgeView
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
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
    private lateinit var userId: String

    @Before
    fun signIn() {
        ApiHolder.server = backend.server
        userId = runBlocking { app.logIn(backend) }
    }

    @After
    fun stopBackend() = backend.shutdown()

    private fun open(itemId: String): ItemViewActivity {
        val intent = Intent(app, ItemViewActivity::class.java).putExtra("item_id", itemId)
        val activity = Robolectric.buildActivity(ItemViewActivity::class.java, intent).setup().get()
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
        assertTrue(window, window.matches(Regex("(Today|\\d{1,2} \\w{3}) \\d{1,2}:\\d{2}( [AP]M)? - \\d{1,2}:\\d{2}( [AP]M)?")))
        assertEquals(View.VISIBLE, binding.bottomBar.visibility)
        assertEquals(View.GONE, binding.soldOutModule.visibility)
        // Its badges: the rating, then what its rating praised.
        val badges = (0 until binding.ratingModule.childCount).map { (binding.ratingModule.getChildAt(it) as BadgeView).binding }
        assertEquals(listOf("5.0", "Great value", "Friendly staff"), badges.map { it.tvCategoryTitle.text.toString() })
        assertEquals("1 rating", badges[0].tvCategoryDescription.text.toString())
    }

    @Test
    fun aSoldOutOfferShowsItsStateAndTheOffersNearby() {
        val binding = open("3021").binding
        val list = binding.nearbyStoresModule.findViewById<LinearLayout>(R.id.nearbyList)
        awaitUntil { list.childCount > 0 }

        assertEquals("Sold out", binding.statusText.text.toString())
        assertEquals(View.VISIBLE, binding.soldOutModule.visibility)
        assertEquals(View.GONE, binding.bottomBar.visibility)
        assertEquals(View.VISIBLE, binding.nearbyStoresModule.visibility)
        val stores = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvNearbyStore).text.toString() }
        assertEquals(listOf("Corner Bakery - Nørrebro", "Corner Bakery - Nørrebro", "Green Grocer - Vesterbro"), stores.sorted())
        // Not a favourite: the prompt to make it one opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, binding.soldOutModule.binding.clSoldOutFavView.visibility)
    }

    @Test
    fun theHeartMakesTheOfferAFavouriteAndTakesItOffAgain() {
        val activity = open("3002")
        val favourites = backend.state.users.getValue(userId).favourites

        activity.binding.favoriteView.performClick()
        awaitUntil { "3002" in favourites && activity.viewModel.downloadResultData.value == true }
        assertTrue("3002" in favourites)

        activity.binding.favoriteView.performClick()
        awaitUntil { "3002" !in favourites && activity.viewModel.downloadResultData.value == false }
        assertFalse("3002" in favourites)
    }
}
