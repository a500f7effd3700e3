/*
 * Routes the outcome of a privacy request back to the activity. The kind fixed at construction
 * picks both how the argument is cast and what follows. Kind 0 finishes the screen with a result
 * code and kind 2 restarts at the login screen. Kind 1 goes to the view model's export error
 * handler, and any other kind goes to its delete error handler.
 */
package app.privacy.action

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionActivity
import okhttp3.ResponseBody as ApiResult

class PrivacyActionErrorHandler(
    private val activity: PrivacyActionActivity,
    private val kind: Int,
) : (Any) -> Unit {

    // Even kinds receive a successful response, odd kinds receive an error
    override fun invoke(p1: Any) = when (kind) {
        // Only kinds 0 and 2 cast the argument to a response body; every other kind casts it to
        // Throwable, and a mismatched argument fails the cast.
        0 -> onResult(p1 as ApiResult)
        1 -> handleError(p1 as Throwable)
        2 -> onResult(p1 as ApiResult)
        else -> handleError(p1 as Throwable)
    }

    private fun onResult(apiResult: ApiResult) {
        when (kind) {
            0 -> {
                activity.apply {
                    setResult(1338)
                    finish()
                }
            }

            else -> {
                activity.apply {
                    val intent = Intent(this, LoginActivity::class.java).apply {
                        // NEW_TASK with CLEAR_TASK removes the existing back stack, so the login
                        // screen starts as the only activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        putExtra("unauthorized", false)
                        putExtra("deleted", true)
                        putExtra("fromLogout", true)
                    }
                    startActivity(intent)
                    overridePendingTransition(
                        R.anim.rotate_in,
                        R.anim.rotate_out
                    )
                    finish()
                }
            }
        }
    }

    private fun handleError(e: Throwable) {
        when (kind) {
            1 -> activity.viewModel().onExportUserError(activity, e)
            else -> activity.viewModel().onDeleteUserError(activity, e)
        }
    }
}
