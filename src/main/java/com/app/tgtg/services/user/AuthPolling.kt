/*
 * A WorkManager worker. doWork runs poll, which builds one request from the input data, asks the
 * auth repository repeatedly and turns the outcome into a state string returned as output data.
 */
package com.app.tgtg.services.user

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.continuations.AuthRepository
import app.continuations.LoggedIn
import app.continuations.LoggedOut
import app.continuations.UserRepository
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import kotlinx.coroutines.delay

/**
 * Polls for the emailed login link of the email step (unique work "UserPolling2", input "email"
 * and "pollingId"): authByRequestPollingId answers "not yet" until the user opens the link, then
 * the tokens, which are saved and the user loaded. Its output "PollingState" is "LoginSuccess" once
 * signed in, "PollingError" when the login request failed, "KeepPolling" when it stopped with the
 * link still unopened (the emailed PIN still signs in).
 */
class AuthPolling(
    appContext: Context,
    workerParams: WorkerParameters,
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * The work always ends as success, even when login fails, so observers must read PollingState
     * to tell the outcomes apart.
     */
    override suspend fun doWork(): Result = Result.success(workDataOf("PollingState" to poll()))

    /** Asks every [INTERVAL_MILLIS] until the link is opened, at most [MAX_POLLS] times. */
    suspend fun poll(): String {
        // Missing inputs become empty strings instead of failing the work.
        val request = AuthByRequestPollingIdRequest(
            email = inputData.getString("email").orEmpty(),
            requestPollingId = inputData.getString("pollingId").orEmpty(),
        )
        // Each round either returns or waits 2 s. With 300 rounds, the loop stops after about 600
        // s of waiting plus the time spent on requests.
        repeat(MAX_POLLS) {
            // If saving the tokens fails after LoggedIn, the result is still PollingError. Any
            // answer other than LoggedIn or LoggedOut ends polling at once.
            when (authRepository.authByRequestPollingId(request)) {
                is LoggedIn -> return if (userRepository.saveTokens()) "LoginSuccess" else "PollingError"
                is LoggedOut -> delay(INTERVAL_MILLIS)
                else -> return "PollingError"
            }
        }
        // Reached only after MAX_POLLS LoggedOut answers in a row.
        return "KeepPolling"
    }

    private companion object {
        /**
         * The wait between a LoggedOut answer and the next request.
         */
        const val INTERVAL_MILLIS = 2_000L

        /** Ten minutes of polling. */
        const val MAX_POLLS = 300
    }
}
