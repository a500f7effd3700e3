/*
 * Runs DemographicsActivity for a signed-in user against a local BackendServer and drives its
 * Compose screens through the semantics tree. nodes() walks the view hierarchy for Compose roots,
 * lays them out and filters their merged semantics nodes by text. tap() waits for a label, invokes
 * its click action and advances the main looper. Each test first fetches user settings through the
 * receipt repository. It then checks what the server stored on the user, and that the pending
 * screen list is empty once the survey ends.
 */
package com.app.tgtg.activities.demographics

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.demographics.thanks.DemographicsThanksFragment
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.DemographicsScreens
import com.app.tgtg.model.remote.user.requests.UserGender
import com.app.tgtg.releaseComposeDispatcher
import java.time.Duration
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

/** Answering the demographics survey on the backend stand-in: the answers are stored on the user, then the thanks page shows. */
@RunWith(RobolectricTestRunner::class)
class DemographicsFlowTest {
    @Before
    fun releaseCompose() = releaseComposeDispatcher()

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()
    private lateinit var userId: String

    /**
     * Points the API client at this test's server and keeps the id that logIn returns. The tests
     * use that id to look up the user in the server's state.
     */
    @Before
    fun signIn() {
        ApiHolder.server = backend.server
        userId = runBlocking { app.logIn(backend) }
    }

    @After
    fun stopBackend() = backend.shutdown()

    /**
     * Lists a view and all its descendants depth-first, each parent before its children.
     */
    private fun View.tree(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } }.orEmpty())

    /** The Compose nodes on screen labelled [label] (laid out first: Robolectric doesn't draw). */
    private fun Activity.nodes(label: String): List<SemanticsNode> = window.decorView.tree()
        .filterIsInstance<ViewRootForTest>()
        .onEach { it.measureAndLayoutForTest() }
        .flatMap { root -> root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).filter { it.boundsInRoot.left < root.view.width } }
        .filter { node -> label in node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Waits through awaitUntil for a node with the label, then invokes the OnClick action of the
     * first match. It then advances main-looper time by 800 ms so the screen change settles before
     * the next step.
     */
    private fun Activity.tap(label: String) {
        awaitUntil(Duration.ofMillis(50)) { nodes(label).isNotEmpty() }
        nodes(label).first().config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
    }

    @Test
    fun answersAreStoredOnTheUserAndTheThanksPageFollows() {
        // The assert below checks that a fresh user starts with every DemographicsScreens entry
        // pending.
        val repository = app.component.receiptRepository.get()
        runBlocking { repository.fetchUserSettings().getOrThrow() }
        assertEquals(DemographicsScreens.entries, repository.getUserSettings().demographicScreens)
        val screen = Robolectric.buildActivity(DemographicsActivity::class.java).setup().get()

        screen.tap("Female")
        screen.tap("Continue")
        awaitUntil(Duration.ofMillis(50)) { screen.nodes("When were you born?").isNotEmpty() }
        // The date field is the first node that supports SetText. It is found without the text
        // filter or the layout pass that nodes() applies.
        val field = screen.window.decorView.tree().filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("1990-04-02"))
        screen.tap("Continue")
        // Skips the question after the birth date. The server later records this as
        // skipFoodPreferences.
        screen.tap("Skip question")

        // The thanks page is a child fragment of the fragment in the container, so it is looked up
        // on that fragment's child manager.
        val host = screen.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        awaitUntil(Duration.ofMillis(50)) { host.childFragmentManager.fragments.firstOrNull() is DemographicsThanksFragment && screen.nodes("Thank you!").isNotEmpty() }
        val user = backend.state.users[userId]!!
        // user is the server's own state object, so this wait polls until the skip request has
        // reached it.
        awaitUntil(Duration.ofMillis(50)) { user.demographics?.skipFoodPreferences == true }
        assertEquals(UserGender.FEMALE, user.data.gender)
        assertEquals("1990-04-02", user.data.birthDate)
        // A fresh fetch after the survey returns no pending screens, so no question is due again.
        assertEquals(emptyList<DemographicsScreens>(), runBlocking { repository.fetchUserSettings().getOrThrow() }.demographicScreens)
    }

    @Test
    fun aBirthDateThatIsNoDateCantBeSent() {
        runBlocking { app.component.receiptRepository.get().fetchUserSettings().getOrThrow() }
        val screen = Robolectric.buildActivity(DemographicsActivity::class.java).setup().get()
        // Skipping the first question leads straight to the birth-date step.
        screen.tap("Skip question")
        awaitUntil(Duration.ofMillis(50)) { screen.nodes("When were you born?").isNotEmpty() }
        val field = screen.window.decorView.tree().filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .first { it.config.getOrNull(SemanticsActions.SetText) != null }

        // Month 13 and day 45 are out of range, so Continue must be disabled. The valid 1990-12-05
        // that follows must enable it again.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("1990-13-45"))
        // 100 ms of looper time lets validation recompose the button before its Disabled flag is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(SemanticsProperties.Disabled in screen.nodes("Continue").first().config)
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("1990-12-05"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertFalse(SemanticsProperties.Disabled in screen.nodes("Continue").first().config)
    }

    @Test
    fun closingEndsTheSurveySoNoQuestionIsAskedAgain() {
        val repository = app.component.receiptRepository.get()
        runBlocking { repository.fetchUserSettings().getOrThrow() }
        val screen = Robolectric.buildActivity(DemographicsActivity::class.java).setup().get()

        // Closing should both finish the activity and send skipCollectionFlow to the server, which
        // then leaves no screens pending.
        screen.tap("Close")

        assertTrue(screen.isFinishing)
        awaitUntil(Duration.ofMillis(50)) { backend.state.users[userId]!!.demographics?.skipCollectionFlow == true }
        assertEquals(emptyList<DemographicsScreens>(), runBlocking { repository.fetchUserSettings().getOrThrow() }.demographicScreens)
    }
}
