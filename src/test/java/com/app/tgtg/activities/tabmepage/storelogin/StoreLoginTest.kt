/*
 * Walks the store-login flow from the Me page of a signed-in user on a BackendServer started for
 * each test. open launches MainActivity, goes to the MORE destination, taps the store-login row,
 * builds the StoreLoginActivity it started and taps one intro button. current reads the fragment
 * that the flow's NavHostFragment shows. Tests fill forms through type, submit, and check what
 * reached backend.state: the support request, the business sign-up and the user's data. The main
 * looper is idled after taps, so posted navigation has run before the next fragment is read.
 */
package com.app.tgtg.activities.tabmepage.storelogin

import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.navigation.Destination
import app.order4.AppSettings2
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.awaitUntil
import com.app.tgtg.customview.InputFieldView
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.logIn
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

/** The store-login flow of a signed-in user on the stand-in: recommending a store, and signing a store up. */
@RunWith(RobolectricTestRunner::class)
class StoreLoginTest {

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

    /** Opens the flow from the Me page's partner row and taps [button] on its intro; returns the screen it moved to. */
    private fun open(button: Int): Pair<StoreLoginActivity, Fragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Opens the MORE destination, where the store-login row lives.
        main.navigateTo(Destination.MORE, null)
        main.findViewById<android.view.View>(R.id.miStoreLogin).performClick()
        val toStoreLogin = shadowOf(main).nextStartedActivity
        // The row must start StoreLoginActivity, and that intent is then built into the activity.
        assertEquals(StoreLoginActivity::class.java.name, toStoreLogin.component!!.className)
        val activity = Robolectric.buildActivity(StoreLoginActivity::class.java, toStoreLogin).setup().get()
        // The intro's buttons are LargeIconButtons: an icon and the label their layout names.
        assertEquals("Recommend a store", activity.findViewById<android.view.View>(R.id.btnRecommendStore).findViewById<TextView>(R.id.label).text.toString())
        activity.findViewById<android.view.View>(button).performClick()
        // Runs the work the tap posted to the main looper, so navigation is done before current
        // reads the fragment.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to current(activity)
    }

    /**
     * The screen on show is the primary navigation fragment of the nav host's child manager; the
     * !! fails if none is set.
     */
    private fun current(activity: StoreLoginActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.storeLoginNavHost) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /**
     * Sets the text on either an InputFieldView or a plain EditText; any other view type fails the
     * cast.
     */
    private fun Fragment.type(field: Int, text: String) = when (val v = requireView().findViewById<android.view.View>(field)) {
        is InputFieldView -> v.setText(text)
        else -> (v as EditText).setText(text)
    }

    @Test
    fun aRecommendedStoreReachesConsumerSupportAndTheThanksShow() {
        val (activity, screen) = open(R.id.btnRecommendStore)
        val form = screen as RecommendStoreFragment
        form.type(R.id.storeNameInput, "Corner Bakery")
        form.type(R.id.countryCodeInput, "+45")
        form.type(R.id.phoneInput, "12345678")
        form.submitButton.performClick()
        // Submitting goes to the backend first, so the success fragment is awaited rather than
        // expected at once.
        awaitUntil(Duration.ofMillis(100)) { current(activity) is RecommendStoreSuccessFragment }

        // single fails if the backend holds no request, or more than one, for this user.
        val request = backend.state.support.values.single { it.userId == userId }
        // The country code and number are joined, so +45 and 12345678 give +4512345678.
        assertTrue(request.body.contains("Store name = Corner Bakery, Phone number = +4512345678"))
        assertTrue(request.body.contains("STORE_SUGGESTION"))
    }

    /**
     * Fills every sign-up field with the given email and submits, without answering any
     * confirmation that follows, so each test decides that step.
     */
    private fun signUpForm(email: String): Pair<StoreLoginActivity, StoreSignupFragment> {
        val (activity, screen) = open(R.id.btnSignUpStore)
        val form = screen as StoreSignupFragment
        form.type(R.id.storeNameInput, "Corner Bakery")
        form.type(R.id.firstNameInput, "Alex")
        form.type(R.id.lastNameInput, "Baker")
        form.type(R.id.phoneInput, "4512345678")
        form.type(R.id.emailInput, email)
        form.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to form
    }

    @Test
    fun aConfirmedSignUpIsSelfOnboardedAndSwitchesToBusinessMode() {
        val (activity, _) = signUpForm("alex@example.com")
        // The confirmation asked after submitting is the latest popup, and its positive button
        // confirms the sign-up.
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<Button>(R.id.btnPositive).performClick()
        // Waits for both the sign-up on the backend and the activity the flow starts next.
        awaitUntil(Duration.ofMillis(100)) { backend.state.businessSignUps.isNotEmpty() && shadowOf(activity).peekNextStartedActivity() != null }

        val user = backend.state.users.getValue(userId)
        // The backend records a sign-up as the user's country code, a colon, and the store name.
        assertEquals(listOf("${user.data.countryIso}: Corner Bakery"), backend.state.businessSignUps)
        // The typed first and last names are joined with a space into the user's name; the phone
        // is saved as typed.
        assertEquals("Alex Baker", user.data.name)
        assertEquals("4512345678", user.data.phoneNumber)
        // Business mode is stored in the app settings.
        assertTrue(AppSettings2.settings.getBoolean("isBusinessMode", false))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // MainActivity is started on the MY_STORE tab.
        assertEquals("MY_STORE", next.getStringExtra("tab"))
    }

    @Test
    fun anInvalidEmailStopsTheSignUpBeforeItAsks() {
        // An email with nothing after the @ is rejected before asking: no confirmation popup, a
        // disabled submit button and no sign-up on the backend.
        val (_, form) = signUpForm("alex@")
        assertEquals(null, shadowOf(app).latestPopupWindow)
        assertFalse(form.submitButton.isEnabled)
        assertTrue(backend.state.businessSignUps.isEmpty())
    }
}
