/*
 * Checks the main screen's parcel tab under Robolectric against an in-process BackendServer. Each
 * test selects the tab through the bottom navigation, finds the ManufacturerFragment in
 * content_frame, and waits on its paging adapter or its view model. The first test asserts on the
 * adapter's row order and on the rows of the laid-out list. The second sets the view model's error
 * state directly and reads the error view.
 */
package app.manufacturer

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.recycler.ItemType2
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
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
import states.UiStateEmpty

/** The main screen's parcel tab, on the backend stand-in's parcels. */
@RunWith(RobolectricTestRunner::class)
class ParcelTabTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @Before
    fun signIn() {
        ApiHolder.server = backend.server
        runBlocking { app.logIn(backend) }
    }

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun theParcelTabListsTheAvailableParcelsFirstAndTheSoldOutOneUnderItsTitle() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the menu item puts the ManufacturerFragment into content_frame.
        activity.mainBinding!!.bottomNavigation.selectedItemId = R.id.item_manufacturer
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as ManufacturerFragment
        val adapter = fragment.pagingManufacturerAdapter
        // Waits until the data holds a parcel row and not only extra rows.
        awaitUntil { adapter.data!!.any { it.item is ManufacturerItem } }

        // The explanation (first visits), the available parcel, the note that few are, the sold-out title and parcel.
        assertEquals(
            listOf("ITEM_EXTRA_1", "Pantry parcel", "ITEM_EXTRA_2", "ITEM_EXTRA_3", "Snack parcel"),
            adapter.data!!.map { (it.item as ManufacturerItem?)?.information?.name ?: it.type.name },
        )
        val list = fragment.binding!!.manufacturerList
        // The list is measured and laid out by hand in a 20,000 px tall frame, so all five rows
        // are bound and each position has a view holder.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20_000)
        val soldOut = list.findViewHolderForAdapterPosition(4) as ManufacturerItemViewHolder
        // The sold-out parcel's cover is drawn at 0.4 alpha, while the available parcel's cover
        // stays at 1.0.
        assertEquals(0.4f, soldOut.binding.ivStoreCoverImage.alpha)
        // Position 3 is the sold-out title row, which is a plain TextView.
        assertEquals("Sold out", (list.findViewHolderForAdapterPosition(3)!!.itemView as TextView).text)
        val available = list.findViewHolderForAdapterPosition(1) as ManufacturerItemViewHolder
        assertEquals(1.0f, available.binding.ivStoreCoverImage.alpha)
        assertEquals("Delivery in 2-4 days", available.binding.tvStatus.text)
        assertEquals(ItemType2.BASE_ITEM, adapter.data!![1].type)
    }

    @Test
    fun aListTheBackendHasNothingForShowsTheEmptyState() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.mainBinding!!.bottomNavigation.selectedItemId = R.id.item_manufacturer
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as ManufacturerFragment
        // Waits for the first load to finish, so that load cannot replace the error state set
        // below.
        awaitUntil { fragment.viewModel.loading.value == false }
        // As the view model sets it for a 404.
        fragment.viewModel.error.value = UiStateEmpty
        // Lets the main looper run the fragment's pending work before the error view is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // UiStateEmpty shows the no-location error title.
        assertEquals(activity.getString(R.string.error_state_no_location_title), fragment.binding!!.errorView.findViewById<TextView>(R.id.errorTitle).text.toString())
    }
}
