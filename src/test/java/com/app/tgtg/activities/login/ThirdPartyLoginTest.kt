/*
 * Drives LoginActivity's Google sign-in and TermsAccessActivity under Robolectric in the en-rGB
 * locale, against a BackendServer whose user map the tests inspect. The Google path goes through
 * two helpers in order. openGoogleTerms taps the button and waits for the terms sheet and its
 * country popup. continueWithGoogle then ticks the terms, lets AccountServices produce the account
 * chooser's result, feeds it back to the login activity and returns the next screen's intent.
 * AccountServices.pick chooses which account that result names, and so decides whether the backend
 * finds an existing user or signs a new one up.
 */
package com.app.tgtg.activities.login

import android.content.Intent
import android.widget.CheckBox
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import api.ApiHolder
import app.login.terms.TermsBottomSheetFragment
import com.app.tgtg.MainApplication
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.await
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.signin.AccountServices
import com.facebook.internal.FacebookInitProvider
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Logging in with a Google account from the login screen, and the terms steps of the sign-up, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rGB")
class ThirdPartyLoginTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendServer.start()

    @Before
    fun start() {
        // Set before any activity is built, so every API call goes to this test's server.
        ApiHolder.server = backend.server
        // As the process start does: the Facebook SDK starts (the terms sheet holds Facebook's login button).
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.app.tgtg.FacebookInitProvider")
    }

    @After
    fun stop() = backend.shutdown()

    /** Taps Google on the login screen: the terms sheet opens once the countries are there. */
    private fun openGoogleTerms(login: LoginActivity): TermsBottomSheetFragment {
        login.findViewById<View>(R.id.btnContinueWithGoogle).performClick()
        // await polls until its block returns non-null and hands back that value; the sheet is
        // looked up among the activity's fragments by type.
        val sheet = await { login.supportFragmentManager.fragments.filterIsInstance<TermsBottomSheetFragment>().firstOrNull() }
        await { sheet.popupWindow }
        return sheet
    }

    /** Accepts the terms, continues, and lets Google's account chooser (the stand-in) answer the sign-in; returns the next screen. */
    private fun continueWithGoogle(login: LoginActivity, sheet: TermsBottomSheetFragment): Intent {
        sheet.binding!!.termsView.findViewById<CheckBox>(R.id.termsCheckbox).performClick()
        sheet.binding!!.btnContinue.performClick()
        val signIn = await { shadowOf(login).nextStartedActivityForResult }
        // answer turns the started sign-in intent into the result code and data the chooser would
        // return.
        val (code, data) = AccountServices.answer(signIn.intent)!!
        // Clearing the queue of started activities first means the await below can only return a
        // screen started after the result is delivered.
        shadowOf(app).clearNextStartedActivities()
        shadowOf(login).receiveResult(signIn.intent, code, data)
        return await { shadowOf(app).nextStartedActivity }
    }

    @Test
    fun aKnownGoogleAccountSignsInFromTheLoginScreen() {
        AccountServices.pick = "alex@example.com"
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val sheet = openGoogleTerms(login)
        // The device's country is offered, so it is chosen already.
        assertEquals("GB", login.viewModel.selectedCountry?.iso)

        val next = continueWithGoogle(login, sheet)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(login.isFinishing)
        val alex = backend.state.users.values.first { it.data.email == "alex@example.com" }
        assertEquals(alex.id, app.component.userRepository.get().currentUser().userId)
        // Exactly one user with the address shows that the sign-in matched the existing account
        // and did not create a second one.
        assertEquals(1, backend.state.users.values.count { it.data.email == "alex@example.com" })
    }

    @Test
    fun anUnknownGoogleAccountPicksACountryAcceptsTheTermsAndIsSignedUp() {
        AccountServices.pick = "new.person@example.com"
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val sheet = openGoogleTerms(login)
        sheet.binding!!.etCountryText.performClick()
        val countries = sheet.popupWindow!!.contentView.findViewById<ListView>(R.id.countryList)
        // Finds the row index by its label; single fails if the name is missing or listed twice.
        val netherlands = (0 until countries.count).single { countries.getItemAtPosition(it) == "Netherlands" }
        countries.performItemClick(null, netherlands, 0)
        assertEquals("Netherlands", sheet.binding!!.etCountryText.text.toString())

        val next = continueWithGoogle(login, sheet)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val created = backend.state.users.values.single { it.data.email == "new.person@example.com" }
        // The chosen row's name becomes the ISO code NL on the created user.
        assertEquals("NL", created.data.countryIso)
        assertEquals(created.id, app.component.userRepository.get().currentUser().userId)
        assertTrue(app.component.userRepository.get().session().isValid)
    }

    @Test
    @Config(qualifiers = "en-rUS")
    fun anUnknownGoogleAccountWithNoCountryChosenIsToldToChooseOne() {
        AccountServices.pick = "new.person@example.com"
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val sheet = openGoogleTerms(login)
        // The device's country is not offered: none is chosen.
        assertEquals("Choose your country", sheet.binding!!.etCountryText.text.toString())
        sheet.binding!!.termsView.findViewById<CheckBox>(R.id.termsCheckbox).performClick()
        sheet.binding!!.btnContinue.performClick()
        val signIn = await { shadowOf(login).nextStartedActivityForResult }
        val (code, data) = AccountServices.answer(signIn.intent)!!
        shadowOf(login).receiveResult(signIn.intent, code, data)

        assertEquals("Choose your country", await { ShadowToast.getTextOfLatestToast() })
        // No user exists for the address, so the missing country kept the sign-up from creating
        // one.
        assertTrue(backend.state.users.values.none { it.data.email == "new.person@example.com" })
    }

    @Test
    fun theTermsStepRefusesToContinueUntilAcceptedThenSignsTheAddressUp() {
        val intent = Intent(app, TermsAccessActivity::class.java).putExtra("email", "sam@example.com")
        val terms = Robolectric.buildActivity(TermsAccessActivity::class.java, intent).setup().get()
        await { terms.popupWindow }
        val consent = terms.binding!!.termsView.findViewById<CheckBox>(R.id.termsCheckbox)
        // The continue button follows the checkbox both ways: off at start, on after one tap, off
        // again after a second.
        assertFalse(terms.binding!!.continueButton.isEnabled)
        consent.performClick()
        assertTrue(terms.binding!!.continueButton.isEnabled)
        consent.performClick()
        assertFalse(terms.binding!!.continueButton.isEnabled)

        consent.performClick()
        terms.binding!!.continueButton.performClick()
        val codeStep = await { shadowOf(app).nextStartedActivity }
        assertEquals(EmailCodeAccessActivity::class.java.name, codeStep.component!!.className)
        assertTrue(codeStep.getBooleanExtra("signUp", false))
        // No country was picked here, so GB comes from the en-rGB locale the class runs under.
        assertEquals("GB", backend.state.users.values.single { it.data.email == "sam@example.com" }.data.countryIso)
    }
}
