/*
 * A completion callback that resets the edit screen's loading and input flags, whatever the
 * outcome.
 */
package app.accountdetails.email

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel

/**
 * Runs when an email request of the edit screen ends (sent, failed or cancelled): loading stops and the
 * inputs take text again. [kind] 0 (the resend of the verification email) is the only one.
 */
class EmailRequestCompletion(
    private val model: EditDataViewModel,
    private val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        // postValue lets this run off the main thread; observers receive both values on a later
        // main-thread pass, and success and failure are treated alike.
        model.isLoading.postValue(false)
        model.isInputEnabled.postValue(true)
    }
}
