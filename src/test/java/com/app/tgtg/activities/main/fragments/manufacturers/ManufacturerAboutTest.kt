/*
 * Walks from the main screen's parcel tab to ManufacturerAboutActivity under Robolectric, with
 * each test logging in against its own BackendServer. The tab's RecyclerView is measured and laid
 * out by hand so that its first row has a view holder to click. The click only records a started
 * intent, which is then replayed into a separately built about activity. Looper time is advanced
 * explicitly to fire the pager's timed move, and the quiz answers are read back from the
 * activity's flags array.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import android.content.Intent
import android.os.Looper
import androidx.cardview.widget.CardView
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.binding.ItemBinding
import app.manufacturer.EmptyItemViewHolder
import app.manufacturer.ManufacturerFragment
import app.manufacturers.about.AboutQuizFragment
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.item.response.ManufacturerItem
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
import java.time.Duration

/** The parcel tab's explanation row opens the about pages: the pager pages on and the quiz keeps the answers tapped. */
@RunWith(RobolectricTestRunner::class)
class ManufacturerAboutTest {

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
    fun theExplanationRowOpensTheAboutPagesWhoseQuizKeepsTheAnswers() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the bottom navigation item puts ManufacturerFragment into content_frame.
        main.mainBinding!!.bottomNavigation.selectedItemId = R.id.item_manufacturer
        val fragment = main.supportFragmentManager.findFragmentById(R.id.content_frame) as ManufacturerFragment
        // Waits until paging has delivered at least one ManufacturerItem; the explanation row is
        // expected at position 0, ahead of them.
        awaitUntil { fragment.pagingManufacturerAdapter.data!!.any { it.item is ManufacturerItem } }
        val list = fragment.binding!!.manufacturerList
        // measure(0, 0) passes UNSPECIFIED specs, and the 20 000 px tall layout that follows gives
        // the list room to bind its rows, so a view holder exists for position 0.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20_000)
        (list.findViewHolderForAdapterPosition(0) as EmptyItemViewHolder).binding.rootLayout.performClick()

        val opened: Intent = shadowOf(main).nextStartedActivity
        assertEquals(ManufacturerAboutActivity::class.java.name, opened.component!!.className)
        // Robolectric only records the started intent, so the about screen is built from it here.
        val about = Robolectric.buildActivity(ManufacturerAboutActivity::class.java, opened).setup().get()
        val binding = about.binding!!
        // The first page moves on to the quiz by itself a second after it shows; the next control moves one page on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, binding.pager.currentItem)
        binding.controlRightMan.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, binding.pager.currentItem)

        val quiz = about.supportFragmentManager.fragments.filterIsInstance<AboutQuizFragment>().single()
        // extraView2 is the second answer, which maps to index 1 in the activity's flags.
        val secondAnswer = quiz.binding!!.extraView2 as ItemBinding
        (secondAnswer.primaryView as CardView).performClick()
        // Tapping an answer sets its index in flags to true.
        assertTrue(about.flags[1])
        assertEquals("A surprise", secondAnswer.labelView.text)
        (secondAnswer.primaryView as CardView).performClick()
        // A second tap on the same answer clears it again; all five flags being false shows that
        // no other answer was set.
        assertEquals(listOf(false, false, false, false, false), about.flags.toList())

        binding.close.performClick()
        assertTrue(about.isFinishing)
    }
}
