/*
 * Opens BadgesActivity for a logged-in user on a tall screen, then looks for its Compose text by
 * walking every window's views down to their Compose roots and indexing semantics nodes by text.
 * Under Robolectric's paused clock nothing composes or lays out by itself, so awaitText advances
 * the main looper in 20 ms steps and draws every root into a 1×1 bitmap before each search, giving
 * up after 30 seconds. The badge detail sheet's animation never settles here, so one test invokes
 * the call-to-action lambda directly and checks which activity it starts, and the other sets the
 * sheet's content composable as the activity's content to find the button title.
 */
package com.app.tgtg.activities.badges

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import java.time.Duration
import app.badges.BadgeCtaClickLambda
import app.badge.ui.BadgeDetailsSheetContent
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.badges.pages.BadgesFragment
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.badge.request.UserBadgeDetailsRequest
import com.app.tgtg.releaseComposeDispatcher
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
import org.robolectric.annotation.Config

/** The badges screen of a signed-in user, on the backend stand-in: grid, detail sheet, call to action. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp") // the whole grid on screen
class BadgesActivityTest {
    /**
     * Runs before each test, ahead of any activity the test body builds.
     */
    @Before
    fun releaseCompose() = releaseComposeDispatcher()

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @After
    fun stopBackend() = backend.shutdown()

    /** The composed nodes on screen (every window), by their text. */
    private fun nodes(): Map<String, SemanticsNode> = HashMap<String, SemanticsNode>().also { out ->
        fun node(n: SemanticsNode) {
            // A node's text parts are joined with spaces into a single key; putIfAbsent keeps the
            // first node met in walk order when two nodes show the same text.
            n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.let { out.putIfAbsent(it, n) }
            n.children.forEach(::node)
        }
        fun walk(v: View) {
            // Compose host views implement ViewRootForTest, and their unmerged semantics tree is
            // read so that each text keeps its own node; other ViewGroups are searched child by
            // child, and leaf views that are not Compose hosts are skipped.
            if (v is ViewRootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots().forEach(::walk)
    }

    /**
     * Takes the root of every window registered with the window manager, so dialogs and sheets in
     * their own windows are searched too, not just the activity's decor view.
     */
    private fun roots(): List<View> = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.mapNotNull { wm.getRootView(it) } }

    private fun awaitText(text: String): SemanticsNode? {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // composition runs on frames
            roots().forEach { it.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))) } // and lays out on drawing
            // The map is rebuilt on every round because composition can replace nodes; the first
            // round that finds the text returns it.
            nodes()[text]?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun theGridShowsTheUsersBadgesAndAnUnachievedBadgesCallToActionLeadsToItsTab() {
        ApiHolder.server = backend.server
        runBlocking { app.logIn(backend) }
        // The summary fetched straight from the API is what the grid is expected to show.
        val summary = runBlocking { app.component.apiService.get().getUserBadges() }.getOrThrow()
        // first throws if the backend has no unachieved badge, so its data must include one for
        // this test to run.
        val unachieved = summary.badgeCollections.flatMap { it.badges }.first { !it.achieved }

        val activity = Robolectric.buildActivity(BadgesActivity::class.java).setup().get()
        // Every badge's name must appear in the grid; the name also serves as the assertion
        // message, and !! requires every badge to have one.
        summary.badgeCollections.flatMap { it.badges }.forEach { assertTrue(it.name, awaitText(it.name!!) != null) }

        // The sheet a tap opens is not driven here (its animation never settles under Robolectric's paused
        // clock); its call to action is run as the sheet's button runs it.
        val details = runBlocking { app.component.locationService.get().fetchUserBadgeDetails(UserBadgeDetailsRequest(unachieved.id)) }.getOrThrow()
        val button = details.callToAction!!.badgeButton!!
        // The BadgesFragment is the first child fragment of the activity's first fragment; the
        // lambda is called with the destination the sheet's button would pass it.
        BadgeCtaClickLambda(activity.supportFragmentManager.fragments[0].childFragmentManager.fragments[0] as BadgesFragment, 0)(button.ctaDestination)
        val next = shadowOf(activity).nextStartedActivity
        // The call to action starts MainActivity and passes the destination's enum name in the
        // "tab" extra, which selects the tab there.
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(button.ctaDestination.name, next.getStringExtra("tab"))
    }

    @Test
    fun aBadgesDetailSheetShowsItsButtonsTitle() {
        ApiHolder.server = backend.server
        runBlocking { app.logIn(backend) }
        val unachieved = runBlocking { app.component.apiService.get().getUserBadges() }.getOrThrow()
            .badgeCollections.flatMap { it.badges }.first { !it.achieved }
        val details = runBlocking { app.component.locationService.get().fetchUserBadgeDetails(UserBadgeDetailsRequest(unachieved.id)) }.getOrThrow()

        // The sheet's content as the sheet composes it (the sheet's own animation never settles here).
        Robolectric.buildActivity(BadgesActivity::class.java).setup().get()
            .setContent { BadgeDetailsSheetContent(Modifier, 0, details, {}, {}) }
        assertTrue(awaitText(details.callToAction!!.badgeButton!!.title) != null)
    }
}
