package com.app.tgtg.activities.login

import android.content.Intent
import android.os.Bundle
import app.binding.ActivityLoginBinding
import app.ui.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailAccessActivity

/**
 * The login screen: the user logs in or signs up, for now by email (EmailAccessActivity, then the
 * emailed code). Opened by the splash without a session and after a logout.
 *
 * Its final base is app.injection.activities.ActivityInjectorBase with id 11, which comes in with
 * all 30 activities it injects; it extends BaseActivity until then.
 */
class LoginActivity : BaseActivity() {

    var binding: ActivityLoginBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        scheduleLayoutAdjustment()
        binding!!.btnContinueWithEmail.setOnClickListener { openEmailLogin() }
    }

    /** Opens the email step of the login. */
    private fun openEmailLogin() {
        startActivity(Intent(this, EmailAccessActivity::class.java))
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
