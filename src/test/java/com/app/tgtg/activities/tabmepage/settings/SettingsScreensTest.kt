/*
 * Drives the notification settings and hidden stores screens for a signed-in user and checks the
 * changes on the user's record in the backend state. The screens load and save asynchronously, so
 * each step waits with awaitUntil for a visible sign that the last request has finished.
 */
package com.app.tgtg.activities.tabmepage.settings

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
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
import solbenia.SolbeNiaListItem

/** The notification settings and hidden stores screens of a signed-in user, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()
    private lateinit var userId: String

    @Before
    fun signIn() {
        ApiHolder.server = backend.server
        userId = runBlocking { app.logIn(backend) }
    }

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun aNotificationTypeAndAReminderDayToggledOnTheScreenAreSaved() {
        val activity = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup().get()
        // Waits for the settings to load, so the toggles start from the saved values.
        awaitUntil { activity.viewModel.settingsLoaded.value == true }
        val binding = activity.binding

        // Turns the available-meal alerts off and the Monday reminder on, and with these changes
        // Save becomes enabled.
        binding.availableMealAlertsToggle.performClick()
        binding.mondaySelector.performClick()
        assertTrue(binding.btnSave.isEnabled)
        // With only Monday chosen, the summary shows that day's name.
        assertEquals(binding.mondaySelector.dayName, binding.tvDaysSelected.text.toString())
        // Reset to false so the wait below sees the success of this save, not a value left from
        // before.
        activity.viewModel.success.value = false
        binding.btnSave.performClick()
        awaitUntil { activity.viewModel.success.value == true }

        val saved = backend.state.users.getValue(userId).pushSettings
        // supplyAlerts holds what the available-meal toggle saved.
        assertEquals(false, saved.supplyAlerts)
        assertEquals(true, saved.dailyReminder!!.monday)
        // Once saved, nothing is pending, so the button is disabled again.
        assertEquals(false, binding.btnSave.isEnabled)
    }

    @Test
    fun aHiddenStoreIsUnlockedByItsCodeListedAndRemoved() {
        val activity = Robolectric.buildActivity(HiddenStoresActivity::class.java).setup().get()
        val list = activity.binding.recyclerView
        // The empty text showing marks that the still-empty list has loaded.
        awaitUntil { activity.binding.emptyText.visibility == View.VISIBLE }

        // A code of no store is refused; the keyboard's done sends the code as the button does.
        activity.binding.codeInput.setText("NOSUCHCODE")
        activity.binding.codeInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        awaitUntil { activity.binding.subtitleView.visibility == View.VISIBLE }
        assertEquals("That code doesn't unlock a store.", activity.binding.subtitleView.text.toString())
        // A refused code unlocks nothing on the server.
        assertTrue(backend.state.users.getValue(userId).hiddenStoresUnlocked.isEmpty())

        // The surrounding spaces must not stop the code from matching its store.
        activity.binding.codeInput.setText(" canteen42 ")
        activity.binding.actionButton.performClick()
        awaitUntil { list.childCount > 0 }
        val row = list.getChildAt(0) as SolbeNiaListItem
        // The row's title as the list renders it for the unlocked store.
        assertEquals("Staff Canteen - Ørestad (Staff Canteen)", row.binding.tvTitle.text.toString())
        // A successful unlock hides the earlier error.
        assertEquals(View.GONE, activity.binding.subtitleView.visibility)

        // The toolbar action switches the list into edit mode, which shows the delete icon on each
        // row.
        activity.binding.toolbar.actionButton.performClick()
        awaitUntil { row.binding.ivDelete.visibility == View.VISIBLE }
        row.binding.ivDelete.performClick()
        awaitUntil { shadowOf(app).latestPopupWindow?.isShowing == true }
        // Confirms the removal in the popup.
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<Button>(R.id.btnPositive).performClick()
        awaitUntil { activity.binding.emptyText.visibility == View.VISIBLE }

        assertTrue(backend.state.users.getValue(userId).hiddenStoresUnlocked.isEmpty())
        // With no stores left, the list is hidden and the empty text shows.
        assertEquals(View.GONE, list.visibility)
    }
}
