/*
 * Signs a user in on a backend started for this test instance, then fetches that user's favourites
 * through the app's API service to learn what the widget should show. It places the large widget
 * through Robolectric's AppWidgetManager shadow and reads its first four store and bags-left
 * cells. The widget fills itself asynchronously, so the test pumps the main looper until a row
 * appears or 30 seconds pass, then compares the rows with the first four favourites.
 */
package com.app.tgtg.favWidget

import android.appwidget.AppWidgetManager
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.widgets.request.DraneLorRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The favourites home-screen widget of a signed-in user, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FavouritesLargeWidgetTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun aPlacedWidgetShowsTheUsersFavouritesWithTheBagsLeft() {
        // Set before the login and the favourites request, so both go to this test's backend.
        ApiHolder.server = backend.server
        val userId = runBlocking { app.logIn(backend) }
        val favourites = runBlocking { app.component.apiService.get().getFavoriteWidgets(DraneLorRequest(userId)) }.getOrThrow().items
        assertTrue(favourites.isNotEmpty())

        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(FavouritesLargeWidget::class.java, R.layout.widget_favourites_large)
        // Re-reads the widget's current view on every call and drops rows whose store cell is
        // empty, so an unfilled widget gives an empty list.
        fun rows() = widgets.getViewFor(id).let { v ->
            listOf(R.id.widgetItemStore0 to R.id.widgetItemLeft0, R.id.widgetItemStore1 to R.id.widgetItemLeft1,
                R.id.widgetItemStore2 to R.id.widgetItemLeft2, R.id.widgetItemStore3 to R.id.widgetItemLeft3)
                .map { (store, left) -> v.findViewById<TextView>(store).text.toString() to v.findViewById<TextView>(left).text.toString() }
                .filter { it.first.isNotEmpty() }
        }
        val end = System.currentTimeMillis() + 30_000
        while (rows().isEmpty() && System.currentTimeMillis() < end) {
            // Each pass runs the work queued on the main looper; the short sleep leaves time for
            // loading off the main thread to post its result.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // With 6 favourites only the first 4 are expected, each as its store name paired with
        // "<itemsAvailable> left"; with 2, rows() must give exactly those 2 pairs.
        assertEquals(favourites.take(4).map { it.storeName to "${it.itemsAvailable} left" }, rows())
    }
}
