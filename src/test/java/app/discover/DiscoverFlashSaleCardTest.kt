package app.discover

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.discover2.SeltaRiaView
import app.discover3.BaseItemView
import app.order4.AppSettings2
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 8: a card of the Discover feed's flash-sales row opens that flash sale's screen (DiscoverFragmentLambda kind 14). */
@RunWith(RobolectricTestRunner::class)
class DiscoverFlashSaleCardTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @After
    fun stopBackend() = backend.shutdown()

    private fun <T : View> View.all(type: Class<T>): List<T> =
        if (type.isInstance(this)) listOf(type.cast(this)!!)
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all(type) } }.orEmpty()

    @Test
    fun aFlashSaleCardOnDiscoverOpensItsFlashSaleScreen() {
        ApiHolder.server = backend.server
        runBlocking { app.logIn(backend) }
        AppSettings2.setSelectedLocation("Copenhagen")
        AppSettings2.lastLatitude = 55.6867
        AppSettings2.lastLongitude = 12.55
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rows = (main.supportFragmentManager.findFragmentByTag("DISCOVER") as DiscoverFragment).discoverAdapter.rows
        awaitUntil(Duration.ofMillis(100)) { rows.any { it.title == "Flash sales" } }
        main.findViewById<RecyclerView>(R.id.bucketListRecyclerView).scrollToPosition(rows.indexOfFirst { it.title == "Flash sales" })
        awaitUntil(Duration.ofMillis(100)) { main.window.decorView.all(SeltaRiaView::class.java).flatMap { it.all(BaseItemView::class.java) }.isNotEmpty() }
        val card = main.window.decorView.all(SeltaRiaView::class.java).first().all(BaseItemView::class.java).first()
        card.performClick()

        val opened = shadowOf(main).nextStartedActivity
        assertEquals(SeltaRiaItemActivity::class.java.name, opened.component!!.className)
        assertEquals((card.item as SeltaRiaItem).information.itemId, opened.getStringExtra("item_id"))
        assertEquals("DISCOVER", opened.getStringExtra("openedFrom"))
    }
}
