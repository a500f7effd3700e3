/*
 * Follows a parcel from the parcel tab into ManufacturerItemDetailsActivity and on to its embedded
 * checkout, with each test logging in against its own BackendServer that serves the item and its
 * questions. Every started activity is read from Robolectric's recorded intents and built by hand
 * from that intent. The details screen is checked only once its view model holds the item and its
 * loading view is gone. Clicks on the question rows, the link row and the action button drive the
 * rest, and the looper is idled so the checkout fragment transaction has run before the fragment
 * is looked up by tag.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.checkout.EmbeddedCheckoutFragment
import app.manufacturer.ManufacturerFragment
import app.manufacturer.ManufacturerItemViewHolder
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.awaitUntil
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A parcel of the parcel tab opens its details, loaded from the backend stand-in (a question's link opens in the web view), and Reserve opens its checkout. */
@RunWith(RobolectricTestRunner::class)
class ManufacturerItemDetailsTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @Before
    fun signIn() {
        ApiHolder.server = backend.server
        runBlocking { app.logIn(backend) }
    }

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * measure(0, 0) passes UNSPECIFIED specs, and the 1080 by 20 000 px layout lets the
     * RecyclerView bind enough rows that view holders exist for the positions the test asks for.
     */
    private fun layOut(list: RecyclerView) {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20_000)
    }

    @Test
    fun aParcelOpensItsDetailsWithItsQuestionsAndReserveOpensItsCheckout() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.mainBinding!!.bottomNavigation.selectedItemId = R.id.item_manufacturer
        val fragment = main.supportFragmentManager.findFragmentById(R.id.content_frame) as ManufacturerFragment
        awaitUntil { fragment.pagingManufacturerAdapter.data!!.any { it.item is ManufacturerItem } }
        layOut(fragment.binding!!.manufacturerList)
        (fragment.binding!!.manufacturerList.findViewHolderForAdapterPosition(1) as ManufacturerItemViewHolder)
            .binding.btnReserve.performClick()
        val opened: Intent = shadowOf(main).nextStartedActivity
        // The item id comes from the backend's seed data, and the rest of the test expects that
        // parcel.
        assertEquals("3101", opened.getStringExtra("item_id"))

        val details = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, opened).setup().get()
        // Both conditions are needed, because the item can be set while the loading view is still
        // showing.
        awaitUntil { details.getViewModel().item.value != null && details.binding.loadingView.visibility == View.GONE }
        val binding = details.binding
        assertEquals("Pantry parcel", binding.subtitleText.text.toString())
        assertEquals("Delivery in 2-4 days", binding.navBar.deliveryCountText.text.toString())
        assertEquals("12", binding.navBar.productCountText.text.toString())
        // itemViews holds one row per question, in the order the item lists them.
        assertEquals(listOf("What is in the parcel?", "How is it delivered?"), details.itemViews.map { it.titleText.text.toString() })

        // An available parcel's reserve bar slides in half a second after the first layout, and the content clears it.
        assertEquals(View.INVISIBLE, binding.bottomNavLayoutMnu.visibility)
        awaitUntil(Duration.ofMillis(100)) { binding.bottomNavLayoutMnu.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.bottomNavShadowMnu.visibility)
        // The scroll view's bottom padding equals the bar's height, so the last of the content can
        // scroll clear of the bar.
        assertEquals(binding.bottomNavMnu.height, binding.itemViewScrollViewMnu.paddingBottom)

        // A question unfolds its answer.
        details.itemViews[0].questionLayout.performClick()
        assertEquals(View.VISIBLE, details.itemViews[0].container.visibility)
        // In these question rows, priceText carries the answer text.
        assertEquals("Dry goods and drinks close to their best-before date.", details.itemViews[0].priceText.text.toString())

        // A question with a link shows it; the link opens in the web view, titled by the question.
        details.itemViews[1].questionLayout.performClick()
        // leftLayout is the link row, which shows once the question is open; clicking it starts
        // WebViewActivity.
        details.itemViews[1].leftLayout.performClick()
        val page: Intent = shadowOf(details).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://share.shop.example/help/parcel-delivery", page.getStringExtra("URL"))
        // URL carries the link as the backend serves it, and STRING_TITLE carries the question's
        // text.
        assertEquals("How is it delivered?", page.getStringExtra("STRING_TITLE"))

        binding.actionButton.performClick()
        // The checkout is added in a fragment transaction, so the looper is idled before the
        // lookup by the CHECKOUT tag.
        shadowOf(Looper.getMainLooper()).idle()
        val checkout = details.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment
        // The item travels as the parcelable "item" argument, so its id is read back from there.
        assertEquals("3101", checkout.requireArguments().getParcelable<BasicItem>("item")!!.information.itemId)
        // Its first step tells of allergens only: a parcel is delivered, so no pickup day or bag notices.
        assertEquals(1, checkout.binding!!.llAllergensList.childCount)
    }
}
