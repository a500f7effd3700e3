/*
 * Opens DonationActivity for offer 3001 as a signed-in user against a local BackendServer and
 * waits for the offer to load into the views. It checks the name, store and price shown, then taps
 * donate and inspects the checkout fragment that is added. The load finishes asynchronously, so a
 * loop polls with real sleeps and idles the main looper on each pass so results posted there reach
 * the views.
 */
package com.app.tgtg.activities.donations

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.checkout.EmbeddedCheckoutFragment
import com.app.tgtg.MainApplication
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The donation screen of a signed-in user, on the backend stand-in: the offer, and donating opens its checkout. */
@RunWith(RobolectricTestRunner::class)
class DonationActivityTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun theScreenShowsTheOfferToDonate() {
        ApiHolder.server = backend.server
        runBlocking { app.logIn(backend) }
        val intent = Intent(app, DonationActivity::class.java).putExtra("itemId", "3001")
        val activity = Robolectric.buildActivity(DonationActivity::class.java, intent).setup().get()
        // An empty item name means nothing has loaded yet. After 30 seconds the loop stops and the
        // asserts below fail with whatever text is shown.
        val end = System.currentTimeMillis() + 30_000
        val content = activity.binding.contentBinding
        while (content.itemName.text.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A final idle runs anything posted in the same pass that filled the name, before the
        // other fields are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Bread & pastry bag", content.itemName.text.toString())
        assertEquals("Corner Bakery - Nørrebro", content.storeName.text.toString())
        // The rendered price text is passed as the failure message, so a mismatch shows what was
        // actually displayed.
        assertTrue(activity.binding.priceText.text.toString(), activity.binding.priceText.text.contains("39.00"))

        activity.binding.btnPositive.performClick() // donate: the checkout sheet for the offer
        shadowOf(Looper.getMainLooper()).idle()
        // Looked up by its fragment tag. The cast fails if the tag holds a different fragment
        // type.
        val checkout = activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment
        assertEquals("3001", checkout.requireArguments().getParcelable<BasicItem>("item")!!.information.itemId)
        // The checkout is told that it was entered from the donation screen.
        assertEquals("donation", checkout.requireArguments().getString("enter_from"))
    }
}
