/*
 * Checks StoreViewActivity and ZenmeLixBottomSheet against store "2001" in a BackendServer's
 * state, with the user signed in and the last location set in AppSettings2. The expected item
 * names are the sorted seed names of the offers whose store is that exact store object, so both
 * screens are compared by name regardless of display order. Each test builds its screen, waits
 * with awaitUntil for the server data to show, and reads the names back from the views'
 * R.id.actionView.
 */
package com.app.tgtg.activities.storeview

import android.content.Intent
import app.ui3.StoreBadgeView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.order4.AppSettings2
import app.storeview.StoreAddressView
import app.storeview.StoreItemView
import app.zenmelix.ZenmeLixBottomSheet
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A store's page and its preview sheet, for a signed-in user near the stand-in's stores. */
@RunWith(RobolectricTestRunner::class)
class StoreViewTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()
    /**
     * getValue throws if the state holds no store under that key.
     */
    private val store = backend.state.stores.getValue("2001")
    /**
     * Identity comparison keeps only offers that hold this very store object. Sorting lets the
     * comparison with the screens ignore order.
     */
    private val itemNames = backend.state.offers.values.filter { it.store === store }.map { it.seed.name }.sorted()

    @Before
    fun signInNearTheStores() {
        ApiHolder.server = backend.server
        runBlocking { app.logIn(backend) }
        AppSettings2.lastLatitude = 55.6867
        AppSettings2.lastLongitude = 12.55
    }

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * Depth-first and including this view. A matching view's children are not searched.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> =
        if (type.isInstance(this)) listOf(type.cast(this)!!)
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all(type) } }.orEmpty()

    @Test
    fun openingAStoreShowsItsNameAddressAndItems() {
        // With more than one item, the sorted-list comparison below checks several rows, not just
        // one.
        assertTrue(itemNames.size > 1)
        val intent = Intent(app, StoreViewActivity::class.java).putExtra("store_id", store.storeId)
        // The backend answers once the page shows its loading overlay.
        val activity = synchronized(backend.state) {
            Robolectric.buildActivity(StoreViewActivity::class.java, intent).setup().get().also { assertTrue(it.loadingDialog!!.isShowing) }
        }

        awaitUntil(Duration.ofMillis(100)) { activity.binding.tvStoreName.text == store.name }
        assertEquals(store.branch, activity.binding.tvBranch.text)
        val page = activity.binding.rvItemList
        awaitUntil(Duration.ofMillis(100)) { page.all(StoreItemView::class.java).size == itemNames.size }
        // The address text may continue after the stored address, so only the prefix is checked.
        // The full text is the failure message.
        val address = page.all(StoreAddressView::class.java).single().findViewById<TextView>(R.id.tvAddress).text.toString()
        assertTrue(address, address.startsWith(store.address))
        assertEquals(itemNames, page.all(StoreItemView::class.java).map { it.findViewById<TextView>(R.id.actionView).text.toString() }.sorted())
        // Its badges: the meals it saved (the seed's and the collected bags) and its months on the app.
        page.scrollToPosition(page.adapter!!.itemCount - 1)
        // Read after scrolling to the last adapter position, where the description item sits.
        val about = activity.storeDescription!!
        awaitUntil(Duration.ofMillis(100)) { about.all(StoreBadgeView::class.java).size == 2 }
        assertEquals(setOf("1,000+ meals saved", "24+ months on the app"),
            about.all(StoreBadgeView::class.java).map { it.findViewById<TextView>(R.id.tvCategoryTitle).text.toString() }.toSet())

        // Back, once the loading overlay was dismissed by the load, dismisses it again and leaves.
        activity.binding.ibBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePreviewSheetListsTheStoresItems() {
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The sheet gets the store id and the opening screen under the argument keys it reads, and
        // is shown inside a MainActivity host.
        val sheet = ZenmeLixBottomSheet()
        sheet.arguments = android.os.Bundle().apply { putString("storeId", store.storeId); putString("openedFrom", "Screen_Discover") }
        sheet.show(host.supportFragmentManager, "ZenmeLixFragment")

        awaitUntil(Duration.ofMillis(100)) { sheet.view?.findViewById<TextView>(R.id.storeName)?.text == store.name }
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rvItemList)
        // childCount counts only the rows currently laid out, so this wait expects every item to
        // fit in the sheet.
        awaitUntil(Duration.ofMillis(100)) { list.childCount == itemNames.size }
        assertEquals(itemNames, (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.actionView).text.toString() }.sorted())
    }
}
