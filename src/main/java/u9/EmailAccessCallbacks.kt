/*
 * Routes events from the email entry screen to one of four behaviours, chosen by the mode given at
 * construction. Navigation events start the target activity with a slide that depends on
 * direction. Login results either block further tries with a dialog or return to the previous
 * screen. The continue button validates the email and asks the view model for a pin, and any other
 * mode acts as a back button. The progress view that the continue path shows is hidden again when
 * a navigation event arrives.
 */
package u9

import android.view.View
import android.widget.Toast
import ap.hideKeyboard
import ap.isInvalidEmail
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailAccessActivity
import navigation.NavigationCommand
import navigation.NavigationEvent
import analytics.AnalyticsEvent
import app.ui3.AlertDialogBuilder
import auth.OperationResult as LoginResult

// mode 0 handles navigation, 1 login results, 2 the continue button, anything else the back button
class EmailAccessCallbacks(
    private val activity: EmailAccessActivity,
    private val mode: Int
) : Function1<Any?, Any?> {
    /**
     * Casts its argument to the type the current mode expects, so each mode must receive its own
     * kind of value or the cast throws a ClassCastException. It always returns Unit to fit the
     * Function1 signature.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                p1 as NavigationEvent
                activity.binding!!.progress.visibility = View.GONE
                if (p1 is NavigationCommand) {
                    val command = p1 as NavigationCommand
                    activity.startActivity(command.createIntent(activity))
                    // isBackward selects the slide pair for returning to an earlier screen;
                    // otherwise the forward pair is used.
                    if (command.isBackward) {
                        activity.overridePendingTransition(
                            R.anim.slide_out_from_left_to_right,
                            R.anim.slide_in_from_left_to_right
                        )
                    } else {
                        activity.overridePendingTransition(
                            R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left
                        )
                    }
                    // finishAffinity closes this activity and the activities below it in the task
                    // that share its affinity, so the login screens are not left behind the new
                    // one.
                    if (command.finishTask) {
                        activity.finishAffinity()
                    }
                }
            }
            1 -> {
                p1 as LoginResult
                // too many login attempts
                if (p1.code == 8) {
                    activity.hideKeyboard()
                    AlertDialogBuilder(activity).apply {
                        setTitle(R.string.email_login_too_many_attempts_title)
                        setMessage(R.string.email_login_too_many_attempts_body)
                        setPositiveButton(R.string.email_login_too_many_attempts_button)
                        setPositiveBtnAction {
                            activity.finish()
                        }
                        show()
                    }
                    activity.viewModel.trackEvent(AnalyticsEvent.SCREEN_LOGIN_EMAIL_ATTEMPT_ERROR, null)
                } else {
                    // For any result code other than 8, a toast appears only when the result
                    // carries a string resource, and the screen is then left through the back
                    // dispatcher.
                    p1.messageRes?.let {
                        Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
                    }
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
            // Modes 2 and above are view clicks, and handleClick branches on the mode again to
            // choose the action.
            2 -> handleClick(p1 as View)
            else -> handleClick(p1 as View)
        }
        return Unit
    }

    private fun handleClick(v: View) {
        when (mode) {
            2 -> {
                activity.binding!!.run {
                    var invalid = false
                    if (emailInput.text != null) {
                        invalid = true
                        if (emailInput.text!!.isNotEmpty()) {
                            val email = emailInput.text.toString().trim()
                            invalid = !(email.isNotEmpty() && !email.isInvalidEmail())
                        }
                    }
                    if (!invalid) {
                        // run request
                        progress.visibility = View.VISIBLE
                        // The progress view made visible above is hidden again by the navigation
                        // branch of invoke, mode 0.
                        activity.viewModel.requestPin(emailInput.text.toString().trim())
                        activity.hideKeyboard()
                    } else {
                        // show error message
                        activity.showEmailError(true)
                    }
                }
            }
            else -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
