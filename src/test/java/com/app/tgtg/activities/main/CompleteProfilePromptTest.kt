/*
 * Checks the bottom-sheet prompt that MainActivity shows a signed-in user with open demographics
 * questions, against a BackendServer. The @Before signs in and caches the user settings.
 * openPrompt builds the main screen and returns the dialog it shows. Each test then taps one of
 * the dialog's buttons and checks the started survey, or the backend's record and the cached
 * settings.
 */
package com.app.tgtg.activities.main

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.demographics.DemographicsActivity
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import com.app.tgtg.model.remote.DemographicsScreens
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The complete-profile prompt of the main screen, for a signed-in user the demographics survey still has questions for. */
@RunWith(RobolectricTestRunner::class)
class CompleteProfilePromptTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()
    /**
     * A getter, so each use fetches the repository from the app component at that moment.
     */
    private val repository get() = app.component.receiptRepository.get()
    private lateinit var userId: String

    @Before
    fun signIn() {
        ApiHolder.server = backend.server
        // userId is kept so this user's record can be found on the backend later.
        userId = runBlocking { app.logIn(backend) }
        // As the app's start stores them: the survey's questions are all still open.
        runBlocking { repository.fetchUserSettings().getOrThrow() }
    }

    @After
    fun stopBackend() = backend.shutdown()

    private fun openPrompt(): Pair<MainActivity, BottomSheetDialog> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling runs queued main-looper work before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(dialog.isShowing)
        return activity to dialog
    }

    @Test
    fun completeNowOpensTheSurvey() {
        val (activity, dialog) = openPrompt()

        dialog.findViewById<View>(R.id.btnCompleteNow)!!.performClick()

        assertFalse(dialog.isShowing)
        assertEquals(DemographicsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun dontAskAgainEndsTheSurveySoThePromptIsNotShownAgain() {
        val (_, dialog) = openPrompt()

        dialog.findViewById<CheckBox>(R.id.cbDontAskAgain)!!.isChecked = true
        dialog.findViewById<View>(R.id.btnMaybeLater)!!.performClick()

        // skipCollectionFlow reaches the backend's record asynchronously, hence the poll every 50
        // ms.
        awaitUntil(Duration.ofMillis(50)) { backend.state.users[userId]!!.demographics?.skipCollectionFlow == true }
        // as the main screen reads them in the same run: the cached settings
        assertEquals(emptyList<DemographicsScreens>(), repository.getUserSettings().demographicScreens)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The latest dialog is still the same one, so the second main screen showed no new prompt.
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }
}
