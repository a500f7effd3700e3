package com.braintreepayments.api

import app.login.FacebookLoginSetup
import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.app.tgtg.model.remote.Country
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

/**
 * Callbacks of several screens in one class; [kind] selects which one this instance is:
 * 0 = a country picked on the terms screen ([TermsAccessActivity]), 1 = the outcome of the
 * Facebook login of a [FacebookLoginSetup], handed to its login session.
 */
class p_2(val kind: Int, val target: Any?) : Function1<Any?, Unit>, FacebookCallback<LoginResult> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as TermsAccessActivity
                TermsAccessActivity.bindCountry(activity, value as Country)
            }
        }
    }

    override fun onSuccess(result: LoginResult) {
        (target as FacebookLoginSetup).loginSession?.onSuccess(result.accessToken.token)
    }

    override fun onCancel() {
        (target as FacebookLoginSetup).loginSession?.onCancel()
    }

    override fun onError(error: FacebookException) {
        (target as FacebookLoginSetup).loginSession?.onError(error)
    }
}
