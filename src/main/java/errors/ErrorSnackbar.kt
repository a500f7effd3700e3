/*
 * Picks the snackbar text by error type: any ApiErrorException gets the generic error text, and
 * every other throwable gets the no-connection text.
 */
package errors

import android.app.Activity
import com.app.tgtg.R
import com.google.android.material.snackbar.Snackbar

/** Tells the user in a snackbar that a call failed: a backend error, or no connection. */
fun showSnackbar(activity: Activity, error: Throwable) {
    val message = if (error is ApiErrorException) R.string.generic_err_undefined_error
    else R.string.generic_error_unable_to_connect_to_internet_please_try_again_later
    Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
}
