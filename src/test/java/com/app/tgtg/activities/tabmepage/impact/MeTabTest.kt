/*
 * Checks that the Me tab of MainActivity, and the screens its menu rows open, show what the
 * backend returns. Each test first fetches the expected figures through the app's own API service
 * or user repository. It then opens the screen and compares its text with those values, formatted
 * the way the screen is expected to format them. Screens load asynchronously, so each test waits
 * with awaitUntil for a first sign of loaded data before comparing. openFromMeTab follows a row's
 * click to the intent it started, asserts the target class and builds that activity from the
 * intent.
 */
package com.app.tgtg.activities.tabmepage.impact

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.binding.BottomTotalBinding
import app.mepage.MePageFragment
import app.navigation.Destination
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import java.time.Duration
import java.time.YearMonth
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pricing.PriceFormatter
import util.DateFormatter

/** The Me tab of a signed-in user and the impact screens it opens (money and CO2e saved, order history), on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {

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

    /**
     * Reads the value text of a Me-page menu row. item is the row's id, and menuItemValue is
     * looked up inside it because every row uses that same child id.
     */
    private fun Activity.text(item: Int) = findViewById<android.view.View>(item).findViewById<TextView>(R.id.menuItemValue).text.toString()

    /** Opens the Me tab, taps [item] and starts the screen it opened. */
    private fun <T : Activity> openFromMeTab(item: Int, screen: Class<T>): T {
        // A fresh MainActivity for each call, so every screen is opened from a newly set up tab.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MORE is the destination that holds the Me page fragment.
        main.navigateTo(Destination.MORE, null)
        main.findViewById<android.view.View>(item).performClick()
        // Under Robolectric the click only records the intent; the screen is built from that
        // intent below, so it gets the same extras.
        val intent: Intent = shadowOf(main).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    @Test
    fun theMeTabShowsTheImpactTheBackendComputes() {
        // Fetched before the screen opens so the test holds the values the backend computes for
        // this user.
        val impact = runBlocking { app.component.apiService.get().getMePage() }.getOrThrow().userImpactResponse!!
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.navigateTo(Destination.MORE, null)
        assertTrue(main.supportFragmentManager.findFragmentByTag("MORE") is MePageFragment)

        // Waits on the bag count as the sign that the page has loaded; the other rows are then
        // read once.
        awaitUntil(Duration.ofMillis(100)) { main.text(R.id.miBagsSaved) == impact.magicBagCount.toString() }
        // The seed gives this user four saved bags.
        assertEquals(4, impact.magicBagCount)
        // The expected text uses the same PriceFormatter call, with the second argument 1, that
        // the row is checked against.
        assertEquals(PriceFormatter.formatPrice(impact.moneySaved, 1), main.text(R.id.miMoneySaved))
        // The figure is multiplied by 2.2046 and truncated by toInt, so 10.0 is shown as 22 lb.
        assertEquals("${(impact.dranoNia * 2.2046).toInt()} lb", main.text(R.id.miDranoNia))
    }

    @Test
    fun theBadgesCardShowsForTheVariantTheBackendAssigns() {
        // Keeps the controller, not just the activity, so the test can pause and resume the screen
        // later.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        screen.get().navigateTo(Destination.MORE, null)
        val badges = screen.get().findViewById<android.view.View>(R.id.cvBadges)
        // The card stays hidden until the user settings carrying the experiment variant have been
        // fetched.
        assertEquals(android.view.View.GONE, badges.visibility)

        // The seed's user takes part in the badges experiment: its variant comes with the user settings.
        runBlocking { app.component.userRepository.get().fetchUserSettings().getOrThrow() }
        // Pausing and resuming makes the tab read the newly fetched settings, after which the card
        // is expected to show.
        screen.pause().resume()
        awaitUntil(Duration.ofMillis(100)) { badges.visibility == android.view.View.VISIBLE }
    }

    @Test
    fun theLoyaltyCardShowsTheStampsAndExpiryOfTheBackendsCard() {
        // The card shows from the Me page loaded before.
        val page = runBlocking { app.component.userRepository.get().fetchMePage() }.getOrThrow()
        // The Me page is fetched through the repository first, so the card can show from data that
        // is already loaded.
        val loyalty = page.mobileUserLoyaltyCard!!
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.navigateTo(Destination.MORE, null)

        val card = main.findViewById<LoyaltyCardView>(R.id.cvLoyaltyCard)
        assertEquals(android.view.View.VISIBLE, card.visibility)
        val stamps = card.findViewById<android.widget.GridLayout>(R.id.stampsBox)
        // Counts the stamp cells whose star is visible; that count must equal the card's stamp
        // count.
        assertEquals(loyalty.loyaltyStamps, (0 until stamps.childCount).count { stamps.getChildAt(it).findViewById<android.view.View>(R.id.ivStampStar).visibility == android.view.View.VISIBLE })
        assertEquals("Expires ${DateFormatter.formatDate(loyalty.expiryDate)}", card.findViewById<TextView>(R.id.tvExpiration).text.toString())
        // infoLink must equal the terms URL that came with the page.
        assertEquals(page.loyaltyCardTermsUrl, card.infoLink)
    }

    @Test
    fun theMoneyAndCo2eScreensShowTheBackendsTotals() {
        val api = app.component.apiService.get()
        val money = runBlocking { api.getMoneySaved(userId) }.getOrThrow()
        val moneyScreen = openFromMeTab(R.id.miMoneySaved, MoneySavedActivity::class.java)
        // contentObject is cast to BottomTotalBinding to reach the text view of the total.
        val moneyTotal = (moneyScreen.binding.contentObject as BottomTotalBinding).totalNumberText
        awaitUntil(Duration.ofMillis(100)) { moneyTotal.text.isNotEmpty() }
        assertEquals(PriceFormatter.formatPrice(money.moneySavedTotal, 1), moneyTotal.text.toString())
        // One adapter item for each entry of the backend's list.
        assertEquals(money.moneySavedList.size, moneyScreen.adapter.itemCount)

        val co2e = runBlocking { api.getDranoNia(userId) }.getOrThrow()
        val co2eScreen = openFromMeTab(R.id.miDranoNia, Co2eSavedActivity::class.java)
        awaitUntil(Duration.ofMillis(100)) { co2eScreen.binding.bottomTotal.totalNumberText.text.isNotEmpty() }
        // The same 2.2046 factor and toInt truncation as on the Me tab row.
        assertEquals("${(co2e.dranoNiaValue * 2.2046).toInt()} lb", co2eScreen.binding.bottomTotal.totalNumberText.text.toString())
    }

    @Test
    fun theCo2eScreenShowsItsOtherValuesWhenTheHotShowerIsLeftOut() {
        // Set on the server before the fetch, so the response leaves the hot shower value out, as
        // asserted next.
        backend.state.users.getValue(userId).hotShowerInImpact = false
        val co2e = runBlocking { app.component.apiService.get().getDranoNia(userId) }.getOrThrow()
        assertEquals(null, co2e.savedHotShower)
        val screen = openFromMeTab(R.id.miDranoNia, Co2eSavedActivity::class.java)
        awaitUntil(Duration.ofMillis(100)) { screen.viewModel.loading.value == false } // the figures shown, the load done
        assertEquals("${(co2e.dranoNiaValue * 2.2046).toInt()} lb", screen.binding.bottomTotal.totalNumberText.text.toString())
        // Formatted with the default locale's NumberFormat, so the expected text follows the
        // locale the test runs in.
        assertEquals(java.text.NumberFormat.getInstance().format(co2e.savedCupsOfCoffee!!.value), screen.binding.coffeeItem.primaryView.text.toString())
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1200dp") // every month's card on screen
    fun theOrderHistoryListsTheMonthsOfTheUsersOrders() {
        // Builds the expected months: one for each distinct UTC year-month of the user's pickup
        // starts, newest first. Pickups in March, March and January give two cards, March first.
        val state = backend.state
        val months = state.ordersOf(state.users.getValue(userId))
            .map { YearMonth.from(it.pickupStart.atOffset(ZoneOffset.UTC)) }.distinct().sortedDescending()
        val history = openFromMeTab(R.id.miBagsSaved, OrderListActivity::class.java)
        val list = history.binding.orderList as RecyclerView
        // Comparing the child count works only because the tall screen qualifier lays out every
        // month card at once.
        awaitUntil(Duration.ofMillis(100)) { list.childCount == months.size }
        val shown = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvMonth).text.toString() }
        // Month titles must match the expected months in order, formatted by DateFormatter.
        assertEquals(months.map { DateFormatter.formatMonthYear(it.monthValue, it.year) }, shown)
        // A month's card, inflated without the list as its parent, still takes the list's width.
        assertEquals(list.width - list.paddingLeft - list.paddingRight, list.getChildAt(0).width)
    }
}
