/*
 * Shared sign-in helper for the backend tests: it drives the login repository through the
 * email-PIN flow, then stores the user in the preferences and in AppSettings2, so code reading
 * either sees the same user.
 */
package com.app.tgtg

import android.content.Context
import androidx.core.content.edit
import app.order4.AppSettings2
import com.app.tgtg.backend.BackendServer
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest

/**
 * Signs a seed user in through the app's own login repository, by the PIN the backend stand-in
 * "emailed", and stores the user as the app does after a login; returns the backend's user id.
 */
suspend fun MainApplication.logIn(backend: BackendServer, email: String = "alex@example.com"): String {
    val auth = component.loginRepository.get()
    val pending = auth.emailAuthenticate(EmailAuthenticateRequest(email = email)).getOrThrow()
    // last takes the newest mail to this address, so a PIN from an earlier sign-in on the same
    // backend is not used.
    val pin = backend.state.outbox.last { it.to == email }.pin!!
    auth.authByRequestPin(AuthByRequestPinRequest(email = email, requestPin = pin, requestPollingId = pending.pollingId!!)).getOrThrow()
    val userId = backend.state.users.values.first { it.data.email == email }.id
    getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE).edit(commit = true) {
        putString("currentUser", UserData(userId = userId).toJson())
        putString("currentUserId", userId)
    }
    // AppSettings2 is JVM-wide and keeps its own copy of the id, so it is set directly as well as
    // stored.
    AppSettings2.currentUserId = userId
    return userId
}
