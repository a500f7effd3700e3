/*
 * Drives the account-details screens of a signed-in user against a BackendServer started for each
 * test, and checks results both in the views and in the backend's own state. Each test points
 * ApiHolder at that server and signs in first. It then builds ProfileActivity, EditDataActivity or
 * EditAddressActivity with Robolectric, acts on their views, and waits with awaitUntil or await
 * for the asynchronous save to land. Assertions read backend.state.users by the userId the sign-in
 * returned, so that id must be set before any test body runs. Failure cases shut the backend down
 * before saving so the request fails.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.await
import com.app.tgtg.awaitUntil
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
import app.editaddress.AddressType
import app.order4.AppSettings2
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.UserData
import kotlinx.serialization.json.Json
import app.email.EmailStatusState
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.model.remote.user.requests.UserGender
import editdata.EditDataType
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
import org.robolectric.shadows.ShadowDialog
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.userRepository

/** The account details screens of a signed-in user, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountDetailsScreensTest {

    /**
     * The application context as MainApplication, used to build intents, reach component
     * repositories and read Robolectric's shadow of the application.
     */
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    /**
     * JUnit builds a new instance for every test, so each test gets its own started backend and
     * its own state.
     */
    private val backend = BackendServer.start()
    /**
     * Set by signIn; the key into backend.state.users for every check on the saved user.
     */
    private lateinit var userId: String

    @Before
    fun signIn() {
        // The server is assigned before logIn, so the sign-in and every screen's calls go to this
        // test's backend.
        ApiHolder.server = backend.server
        userId = runBlocking { app.logIn(backend) }
    }

    /**
     * Runs after every test, including those that already shut the backend down to force a
     * failure.
     */
    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun aBirthDatePickedOnTheProfileIsSavedOnTheBackend() {
        // setup() takes the activity through create, start and resume, so its binding and views
        // exist.
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // Tapping the first row must show a DatePickerDialog; the cast below fails the test
        // otherwise.
        activity.binding.firstView.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months start at zero, so month 2 is March and the saved date reads
        // 1990-03-15.
        picker.updateDate(1990, 2, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The save runs asynchronously, so the test waits for the backend's stored birth date
        // before asserting on it.
        awaitUntil { backend.state.users.getValue(userId).data.birthDate == "1990-03-15" }
        assertEquals("1990-03-15", backend.state.users.getValue(userId).data.birthDate)
    }

    @Test
    fun aNewEmailIsAChangeRequestConfirmedByEmailAndARefusedOneIsShown() {
        // The DATA extra picks which field EditDataActivity edits, here the email.
        val intent = Intent(app, EditDataActivity::class.java).putExtra("DATA", EditDataType.EMAIL)
        val activity = Robolectric.buildActivity(EditDataActivity::class.java, intent).setup().get()
        val user = backend.state.users.getValue(userId)
        // Kept to show that a change request leaves the confirmed email untouched.
        val before = user.data.email

        val input = activity.findViewById<EditText>(R.id.editDataInput)
        awaitUntil { activity.viewModel.emailStatus.value != null } // the status the screen opens with fills the field
        /** Saves [address] through the dialog the screen asks with; returns the dialog shown next. */
        fun save(address: String): PopupWindow {
            input.setText(address)
            // Remembered so the wait below can tell the newly shown confirmation from a window
            // that was already the latest one.
            val asked = shadowOf(app).latestPopupWindow
            activity.findViewById<ImageButton>(R.id.ibAction).performClick()
            // await keeps asking until the lambda yields a window; the identity check rejects the
            // old window, and isShowing rejects one not yet on screen.
            val confirm = await { shadowOf(app).latestPopupWindow?.takeIf { it !== asked && it.isShowing } }
            confirm.contentView.findViewById<Button>(R.id.btnPositive).performClick()
            // The result dialog is the next window after the confirmation that carries a
            // description text view.
            return await { shadowOf(app).latestPopupWindow?.takeIf { it !== confirm && it.contentView.findViewById<View>(R.id.tvDescription) != null } }
        }
        // Local extension that reads the description of a result dialog.
        fun PopupWindow.text() = contentView.findViewById<TextView>(R.id.tvDescription).text.toString()

        val sent = save("alex.new@example.com")
        assertEquals("We sent a link to alex.new@example.com. Open it to confirm your new email.", sent.text())
        // The view model's change event reports success for the accepted address.
        assertEquals(true, activity.viewModel.emailChangeEvent.value!!.success)
        // The backend keeps the new address as pending and leaves the email unchanged until the
        // link is opened; the last mail in the outbox goes to the new address.
        assertEquals("alex.new@example.com", user.pendingEmail)
        assertEquals(before, user.data.email)
        assertEquals("alex.new@example.com", backend.state.outbox.last().to)

        // An address the backend refuses: the user is told, and the field keeps what was typed.
        awaitUntil { activity.viewModel.isLoading.value == false }
        // An address without an @ is refused, and the dialog shows the generic something-wrong
        // text instead of the sent-link text.
        assertEquals(activity.getString(R.string.email_something_wrong_dialog_description), save("alex.new.example.com").text())
        // Waits for loading to end, so the field is read only after the refused request has
        // settled.
        awaitUntil { activity.viewModel.isLoading.value == false }
        assertEquals("alex.new.example.com", input.text.toString())
        // The refused address leaves the earlier pending address in place.
        assertEquals("alex.new@example.com", user.pendingEmail)
    }

    @Test
    fun aNameTheBackendDidNotSaveIsPutBack() {
        val intent = Intent(app, EditDataActivity::class.java).putExtra("DATA", EditDataType.NAME)
        val activity = Robolectric.buildActivity(EditDataActivity::class.java, intent).setup().get()
        // The name the app holds before the edit, compared after the failed save.
        val before = activity.viewModel.userRepository.getUserData().name

        activity.findViewById<EditText>(R.id.editDataInput).setText("Someone Else")
        // Stopping the backend before the save makes the request fail, so the error path runs.
        backend.shutdown()
        activity.findViewById<ImageButton>(R.id.ibAction).performClick()
        // errorEvent is only waited on, not read; once it is set, the failed save has been
        // handled.
        awaitUntil { activity.viewModel.errorEvent.value != null }

        // The repository holds the earlier name again, not the one typed.
        assertEquals(before, activity.viewModel.userRepository.getUserData().name)
    }

    @Test
    fun aCountryTheBackendDidNotSaveIsPutBackAndStored() {
        // Loads the user from the backend first, so the stored user data holds the backend's
        // country; getOrThrow fails the test if that load fails.
        runBlocking { app.component.receiptRepository.get().refreshUser().getOrThrow() }
        val intent = Intent(app, EditDataActivity::class.java).putExtra("DATA", EditDataType.COUNTRY)
        val activity = Robolectric.buildActivity(EditDataActivity::class.java, intent).setup().get()
        val list = activity.findViewById<ListView>(R.id.countryList)
        // The country list fills asynchronously, and its adapter stays null until then.
        awaitUntil { list.adapter != null }
        val before = activity.viewModel.userRepository.getUserData().countryIso
        // Index of the first country that differs from the user's, so the pick is a real change;
        // first throws if every row matched.
        val other = (0 until list.adapter.count).first { (list.adapter.getItem(it) as Country).iso != before }

        // getView builds the row for that index, and clicking it acts as a tap on the list.
        list.adapter.getView(other, null, list).performClick()
        backend.shutdown()
        activity.findViewById<ImageButton>(R.id.ibAction).performClick()
        awaitUntil { activity.viewModel.errorEvent.value != null }

        assertEquals(before, activity.viewModel.userRepository.getUserData().countryIso)
        // The user data persisted as JSON in the settings under currentUser; the !! fails the test
        // if none was stored.
        val stored = AppSettings2.settings.getString("currentUser", null)!!
        // ignoreUnknownKeys lets the stored JSON carry fields UserData does not declare; the
        // persisted country must also be the earlier one.
        assertEquals(before, Json { ignoreUnknownKeys = true }.decodeFromString(UserData.serializer(), stored).countryIso)
    }

    @Test
    fun aUserWithoutACountryOpensTheCountryEditorAndSeesTheCountries() {
        // Clearing the country on the backend and then refreshing leaves the app's stored user
        // without a country.
        backend.state.users.getValue(userId).data.countryIso = null
        runBlocking { app.component.receiptRepository.get().refreshUser().getOrThrow() }
        val intent = Intent(app, EditDataActivity::class.java).putExtra("DATA", EditDataType.COUNTRY)
        val activity = Robolectric.buildActivity(EditDataActivity::class.java, intent).setup().get()
        val list = activity.findViewById<ListView>(R.id.countryList)
        awaitUntil { list.adapter != null }

        assertEquals(null, activity.viewModel.userRepository.getUserData().countryIso)
        assertEquals(View.VISIBLE, list.visibility)
        // The list is visible and holds at least one country even though the user has none.
        assertTrue(list.adapter.count > 0)
    }

    @Test
    fun theProfileRowsShowTheSignedInUsersValuesAlsoAfterAnEdit() {
        runBlocking { app.component.receiptRepository.get().refreshUser().getOrThrow() }
        // The backend's user data, whose name and email the profile rows must show.
        val user = backend.state.users.getValue(userId).data
        // The controller is kept, not only the activity, so the test can later stop and restart
        // the profile.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup()
        val activity = profile.get()
        // Reads the value text of one profile row.
        fun value(row: View) = row.findViewById<TextView>(R.id.menuItemValue).text.toString()

        assertEquals(listOf(user.name, user.email), listOf(value(activity.binding.name), value(activity.binding.email)))

        // The name row opens its edit screen; back from a save, the row shows the saved name.
        activity.binding.name.performClick()
        // The intent the name row started is built into an EditDataActivity, as the system would
        // launch it.
        val edit = Robolectric.buildActivity(EditDataActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Pausing and stopping the profile while the edit screen is in front lets the later
        // restart take the path a real return takes.
        profile.pause().stop()
        edit.findViewById<EditText>(R.id.editDataInput).setText("Alex Renamed")
        edit.findViewById<ImageButton>(R.id.ibAction).performClick()
        // The edit screen finishes after a successful save, so once it is finishing the new name
        // has been stored.
        awaitUntil { edit.isFinishing }
        // Restarting, starting and resuming the profile makes it show its values again, and the
        // row must now hold the saved name.
        profile.restart().start().resume()
        assertEquals("Alex Renamed", value(activity.binding.name))
    }

    @Test
    fun aPrivacyRequestSentFromTheProfileShowsItsSnackbar() {
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // The delete-account row starts an activity that the profile expects a result from.
        activity.binding.deleteAccount.performClick()
        // Hands that started intent back with result code 1338 and no data, which the profile must
        // answer with its success snackbar.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, 1338, null)
        // The snackbar is added to the window asynchronously, so the test waits for its text view
        // to exist.
        awaitUntil { activity.window.decorView.findViewById<TextView>(R.id.snackbar_text) != null }
        assertEquals(
            activity.getString(R.string.privacy_request_data_snackbar_success),
            activity.window.decorView.findViewById<TextView>(R.id.snackbar_text).text.toString(),
        )
    }

    @Test
    fun anAddressEditedFromTheProfileIsSavedOnTheBackend() {
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // The work-address row starts EditAddressActivity, and the intent it started is built
        // below.
        profile.binding.workAddress.performClick()
        val intent = shadowOf(profile).nextStartedActivity
        val activity = Robolectric.buildActivity(EditAddressActivity::class.java, intent).setup().get()

        activity.binding.inputFieldAddress.setText("Main Street 1")
        activity.binding.inputFieldPostalCode.setText("1000")
        activity.binding.inputFieldCity.setText("Copenhagen")
        val save = activity.binding.editAddressToolbar.ibAction
        // The save button reads and shows as saving (a tick), not as the CO2e screen's button.
        assertEquals("Save", save.contentDescription)
        // createdFromResId names the drawable resource the button's image was made from.
        assertEquals(R.drawable.ic_done, shadowOf(save.drawable).createdFromResId)
        save.performClick()
        val user = backend.state.users.getValue(userId)
        // The screen finishes once the save has returned; only then is the backend state read.
        awaitUntil { activity.isFinishing }

        // single throws unless exactly one saved address is of type WORK; the !! requires both the
        // list and that entry to be present.
        val saved = user.data.userAddresses!!.single { it?.userAddressType == AddressType.WORK }!!
        assertEquals(listOf("Main Street 1", "1000", "Copenhagen"), listOf(saved.address1, saved.postalCode, saved.city))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theEmailScreenLoadsTheVerificationStatusFromTheBackend() {
        val intent = Intent(app, EditDataActivity::class.java).putExtra("DATA", EditDataType.EMAIL)
        // Builds a fresh email screen on each call, so each call reads the status the backend
        // gives for the user's current flag.
        fun status(): String? {
            val activity = Robolectric.buildActivity(EditDataActivity::class.java, intent).setup().get()
            awaitUntil { activity.viewModel.emailStatus.value != null }
            // The cast fails the test if the loaded status is not an EmailStatusState.
            return (activity.viewModel.emailStatus.value as EmailStatusState).emailStatusResponse.status
        }
        val user = backend.state.users.getValue(userId)

        // Flipping the backend's verified flag between calls changes the status: false gives
        // VERIFY_CURRENT_EMAIL, true gives EMAIL_VERIFIED.
        user.data.isUserEmailVerified = false
        assertEquals("VERIFY_CURRENT_EMAIL", status())
        user.data.isUserEmailVerified = true
        assertEquals("EMAIL_VERIFIED", status())
    }

    @Test
    fun anUnverifiedEmailResendsItsLinkAndAPickedGenderIsSaved() {
        val user = backend.state.users.getValue(userId)
        user.data.isUserEmailVerified = false
        val email = Intent(app, EditDataActivity::class.java).putExtra("DATA", EditDataType.EMAIL)
        val activity = Robolectric.buildActivity(EditDataActivity::class.java, email).setup().get()
        // isShown also needs every parent to be visible, so this waits until the verify section is
        // really on screen.
        awaitUntil { activity.findViewById<View>(R.id.verifyEmailLayout).isShown }
        // The description must name the user's current email.
        assertTrue(activity.findViewById<TextView>(R.id.verifyEmailDescription).text.contains(user.data.email!!))

        // The outbox size before the resend, so the wait below catches a new mail rather than an
        // earlier one.
        val sent = backend.state.outbox.size
        activity.findViewById<Button>(R.id.resendVerificationBtn).performClick()
        awaitUntil { backend.state.outbox.size > sent }
        assertEquals(user.data.email, backend.state.outbox.last().to)

        val gender = Intent(app, EditDataActivity::class.java).putExtra("DATA", EditDataType.GENDER)
        val genderScreen = Robolectric.buildActivity(EditDataActivity::class.java, gender).setup().get()
        val list = genderScreen.findViewById<ListView>(R.id.genderList)
        // The row index is the enum's ordinal, so this relies on the list rows following
        // UserGender's declaration order.
        list.adapter.getView(UserGender.FEMALE.ordinal, null, list).performClick()
        genderScreen.findViewById<ImageButton>(R.id.ibAction).performClick()
        // The save is asynchronous, so the test waits until the backend user holds the picked
        // gender.
        awaitUntil { user.data.gender == UserGender.FEMALE }
        assertEquals(UserGender.FEMALE, user.data.gender)
    }
}
