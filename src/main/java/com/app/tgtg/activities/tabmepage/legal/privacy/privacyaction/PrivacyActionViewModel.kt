/*
 * Backs the privacy action screen. isAccountDeletable reads the ACTION argument from the saved
 * state. exportUser and deleteUser each launch a coroutine object in the view model's scope and
 * give it the application context and this view model. Both error paths share showError, which
 * picks a message from the Throwable's type and shows it as a short toast.
 */
package com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.continuations.UserRepository
import app.dranelor.DraneLorRepository
import app.privacy.action.DeleteUserCoroutine
import app.privacy.action.ExportUserCoroutine
import com.app.tgtg.R
import java.io.IOException
import kotlinx.coroutines.launch
import uievents.ValueHolder

/**
 * The privacy action screen, opened with "ACTION": "SEND_DATA" emails the user's data to [email],
 * "DELETE_ACCOUNT" deletes the account. Each outcome comes once, wrapped in a ValueHolder (the
 * backend's answer, or the Throwable).
 */
class PrivacyActionViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    /** The favourites widgets, which forget the user once the account is deleted. */
    val userSession: DraneLorRepository,
) : ViewModel() {

    /**
     * Wrapped in Lazy, so each LiveData is created only when something first reads value.
     */
    val exportUserSuccess: Lazy<MutableLiveData<ValueHolder>> = lazy { MutableLiveData() }
    val exportUserError: Lazy<MutableLiveData<ValueHolder>> = lazy { MutableLiveData() }
    val deleteUserSuccess: Lazy<MutableLiveData<ValueHolder>> = lazy { MutableLiveData() }
    val deleteUserError: Lazy<MutableLiveData<ValueHolder>> = lazy { MutableLiveData() }

    /** Where the data export goes: the user's email unless another is confirmed. */
    var email: String = userRepository.currentUser().email.orEmpty()

    /**
     * Only the exact string DELETE_ACCOUNT counts. A missing argument reads as null and gives
     * false.
     */
    fun isAccountDeletable(): Boolean = savedStateHandle.get<String>("ACTION") == "DELETE_ACCOUNT"

    fun exportUser(context: Context) {
        // The application context is passed instead of the activity, so the coroutine does not
        // hold the screen. email is read when the coroutine object is built, so later edits do not
        // change an export already started.
        viewModelScope.launch { ExportUserCoroutine(context.applicationContext, email, this@PrivacyActionViewModel)() }
    }

    fun deleteUser(context: Context) {
        viewModelScope.launch { DeleteUserCoroutine(context.applicationContext, this@PrivacyActionViewModel)() }
    }

    fun onExportUserError(activity: Activity, error: Throwable) = showError(activity, error)

    fun onDeleteUserError(activity: Activity, error: Throwable) = showError(activity, error)

    /** No connection, or anything else that went wrong; the user stays on the screen to try again. */
    private fun showError(activity: Activity, error: Throwable) {
        // Any IOException, including UnknownHostException when offline, gets the connection
        // message; every other Throwable gets the generic one.
        val message = if (error is IOException) {
            R.string.generic_error_unable_to_connect_to_internet_please_try_again_later
        } else {
            R.string.generic_err_undefined_error
        }
        Toast.makeText(activity, activity.getString(message), Toast.LENGTH_SHORT).show()
    }
}
