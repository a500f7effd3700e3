/*
 * Maps an email to a validation result; a null email counts as invalid and gets the error
 * resource.
 */
package p

import ap.isInvalidEmail
import com.app.tgtg.R

/** Checks an email typed for the data export: -1 when it is an address, else the error message's string resource. */
class EmailMatcher {

    fun match(email: String?): Int =
        if (email == null || email.isInvalidEmail()) R.string.privacy_request_data_error_enter_valid_email else -1
}
