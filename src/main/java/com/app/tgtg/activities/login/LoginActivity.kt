/*
 * Runs the login screen. onCreate builds ScreenLayoutBinding by hand from the inflated layout,
 * wires the three continue buttons and watches loginResult, which opens the main screen once after
 * a login or sign-up success. Google and Facebook go through the terms sheet after loginType is
 * stored in the view model. Their SDK results come back through onActivityResult to the sign-in
 * objects the view model holds. The binding is released in onDestroy.
 */
package com.app.tgtg.activities.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ScreenLayoutBinding
import com.app.tgtg.customview.LandingContinueButton
import app.login.terms.TermsBottomSheetFragment
import app.ui.BaseActivity
import auth.LoginType
import auth.OperationResult
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailAccessActivity
import app.navigation.NavigationHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import app.injection.activities.ActivityInjectorBase

/**
 * The login screen: the user logs in or signs up with a Google or Facebook account (the terms
 * sheet takes the country and the consent first, then the account's sign-in runs), or by email
 * (EmailAccessActivity, then the emailed code). Opened by the splash without a session and after
 * a logout.
 *
 * Its base is app.injection.activities.ActivityInjectorBase with id 11.
 */
class LoginActivity : ActivityInjectorBase(11) {

    val viewModel: LoginViewModel by viewModels()
    var binding: ScreenLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first commit's binding of this screen: its continue buttons (Google, Facebook, email) as item2 to item4.
        val root = layoutInflater.inflate(R.layout.activity_login, null)
        // The views are looked up in the inflated root before it is attached, and setContentView
        // then shows the binding's root.
        binding = ScreenLayoutBinding(root.findViewById<ConstraintLayout>(R.id.loginRoot),
            root.findViewById<LandingContinueButton>(R.id.btnContinueWithGoogle),
            root.findViewById<LandingContinueButton>(R.id.btnContinueWithFacebook),
            root.findViewById<LandingContinueButton>(R.id.btnContinueWithEmail), root.findViewById<ConstraintLayout>(R.id.loginContent),
            root.findViewById<AppCompatImageView>(R.id.ivLoginLogo), root.findViewById<AppCompatTextView>(R.id.tvLoginDescription))
        setContentView(binding!!.root)
        scheduleLayoutAdjustment()
        binding!!.item4.setOnClickListener { openEmailLogin() }
        binding!!.item2.setOnClickListener { openTerms(LoginType.GOOGLE) }
        binding!!.item3.setOnClickListener { openTerms(LoginType.FACEBOOK) }
        // The terms sheet shows the other outcomes; a completed login or sign-up goes on into the app.
        viewModel.loginResult.observe(this) { event ->
            val status = (event.value as OperationResult).status
            // The flag marks the ValueHolder as handled, so when LiveData delivers the same value
            // to a new observer, as after a rotation, the main screen does not open twice; other
            // statuses are left to the terms sheet.
            if (!event.flag && (status == OperationResult.LOGIN_SUCCESS || status == OperationResult.SIGNUP_SUCCESS)) {
                event.flag = true
                openMainScreen()
            }
        }
    }

    /** Opens the email step of the login. */
    private fun openEmailLogin() {
        startActivity(Intent(this, EmailAccessActivity::class.java))
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    /** Opens the terms sheet, whose continue button starts the login with [loginType]'s account. */
    private fun openTerms(loginType: LoginType) {
        // Set before show, so the type is in place when the sheet's continue button is pressed.
        viewModel.loginType = loginType
        TermsBottomSheetFragment().show(supportFragmentManager, TERMS_SHEET)
    }

    /** The user is signed in: the login screens close and the main screen opens, or the voucher code of a link opened before the login. */
    private fun openMainScreen() {
        NavigationHelper.openVoucherOrDiscover(this)
        // finishAffinity also closes the activities below this one in the task, so Back cannot
        // return to the login.
        finishAffinity()
    }

    /**
     * The account's sign-in answered: Google's result (request [GOOGLE_SIGN_IN]) gives the id
     * token to the sign-in's session; Facebook's goes to its login's callback manager.
     */
    @Deprecated("The sign-in SDKs answer through onActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GOOGLE_SIGN_IN) {
            // Without a sign-in in progress there is no session to answer, and the result is
            // dropped.
            val session = viewModel.googleSignIn?.session ?: return
            val account = GoogleSignIn.getSignedInAccountFromIntent(data)
            // Worked cases: a successful task with a token calls onSuccess; an ApiException other
            // than SIGN_IN_CANCELLED calls onError; a cancel, a success without a token or any
            // other exception calls onCancel.
            val token = account.takeIf { it.isSuccessful }?.result?.idToken
            val error = account.exception
            when {
                token != null -> session.onSuccess(token)
                error is ApiException && error.statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> session.onError(error)
                else -> session.onCancel()
            }
        } else {
            // Every other request code goes to Facebook's callback manager; without a Facebook
            // login in progress, nothing is called.
            viewModel.facebookLogin?.callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding lets the destroyed activity's views be collected.
        binding = null
    }

    private companion object {
        /** The request code the Google sign-in is started with (LoginFragmentClickHandler). */
        const val GOOGLE_SIGN_IN = 4321
        const val TERMS_SHEET = "TermsBottomSheetFragment"
    }
}
