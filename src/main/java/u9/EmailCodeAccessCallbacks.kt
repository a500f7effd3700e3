/*
 * Handles events for the pin entry screen, choosing the behaviour from the mode given at
 * construction. Navigation starts the next activity with a slide and may end the task. Pin results
 * show an inline error or, after repeated failures, a dialog that closes the screen. View clicks
 * open a help popup, clear the input or go back. The loading view that PinEditorActionListener
 * shows is hidden here on navigation and on a wrong pin, and the failure count lives in the
 * activity's attempts field, so it lasts as long as that activity.
 */
package u9

import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import ap.dimBehind
import utils.DimensionUtils.dpToPx
import ap.hideKeyboard
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import navigation.NavigationCommand
import navigation.NavigationEvent
import analytics.AnalyticsEvent
import app.ui3.AlertDialogBuilder
import app.ui3.MaxHeightLinearLayout
import qe.setSafeOnClickListener
import auth.OperationResult as LoginResult

// mode 0 handles navigation, 1 pin results, 2 the help popup, 3 clearing the input, anything else the back button
class EmailCodeAccessCallbacks(
    private val activity: EmailCodeAccessActivity,
    private val mode: Int
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                p1 as NavigationEvent
                activity.binding!!.loadingView.visibility = View.GONE
                if (p1 is NavigationCommand) {
                    val command = p1 as NavigationCommand
                    activity.startActivity(command.createIntent(activity))
                    if (command.isBackward) {
                        activity.overridePendingTransition(
                            R.anim.slide_in_from_left_to_right,
                            R.anim.slide_out_from_left_to_right
                        )
                    } else {
                        activity.overridePendingTransition(
                            R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left
                        )
                    }
                    // finishTask takes precedence, and removeTask is checked only when finishTask
                    // is false; finishAndRemoveTask also drops the task from the recents list.
                    if (command.finishTask) {
                        activity.finishAffinity()
                    } else if (command.removeTask) {
                        activity.finishAndRemoveTask()
                    }
                }
            }
            1 -> {
                p1 as LoginResult
                // wrong pin
                if (p1.code == 2) {
                    activity.binding!!.loadingView.visibility = View.GONE
                    // inline error for the first attempts, then a blocking dialog
                    if (activity.attempts++ < 3) {
                        activity.binding!!.run {
                            errorText.visibility = View.VISIBLE
                            errorIcon.visibility = View.VISIBLE
                            input.background = activity.getDrawable(R.drawable.signup_input_text_field_error)
                        }
                    } else {
                        activity.hideKeyboard()
                        AlertDialogBuilder(activity).apply {
                            setTitle(R.string.email_login_pin_error_popup_title)
                            setMessage(R.string.email_login_pin_error_popup_message)
                            setPositiveButton(R.string.email_login_pin_error_popup_button)
                            setPositiveBtnAction {
                                activity.finish()
                            }
                            show()
                        }
                        activity.viewModel()
                            .trackEvent(AnalyticsEvent.SCREEN_LOGIN_CODE_ATTEMPT_ERROR, null)
                    }
                }
            }
            2 -> handleClick(p1 as View)
            3 -> handleClick(p1 as View)
            else -> handleClick(p1 as View)
        }
        return Unit
    }

    private fun handleClick(v: View) {
        when (mode) {
            2 -> {
                // open popup
                activity.viewModel().run {
                    // The popup is built only when the view model holds an email, and that email
                    // is substituted into the explanation text below.
                    email?.let {
                        val container = MaxHeightLinearLayout(activity)
                        val point = Point()
                        activity.windowManager.defaultDisplay.getSize(point)
                        // The width is the screen width minus 64dp, capped at 400dp. If 64dp is
                        // 168px and 400dp is 1050px, a 1080px-wide screen gives 1080 - 168 = 912,
                        // and min(912, 1050) is 912px.
                        val rawPopupWidth =
                            point.x - dpToPx(64) // set the width based on the screen
                        val maxPopupWidth =
                            dpToPx(400).let { limit -> if (rawPopupWidth > limit) limit else rawPopupWidth }
                        val popup = PopupWindow(
                            container,
                            maxPopupWidth,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        popup.animationStyle = R.anim.fade_in_duration_500
                        popup.showAtLocation(
                            activity.findViewById<View>(android.R.id.content),
                            Gravity.CENTER,
                            0,
                            0
                        )
                        popup.isFocusable = true
                        // The container's maximum height is the screen height less 64dp, so the
                        // inflated help layout cannot grow taller than that.
                        val maxAvailableSpace = point.y - dpToPx(64)
                        View.inflate(container.context, R.layout.email_login_help_popup, container)
                        container.maxHeight = maxAvailableSpace
                        container.findViewById<TextView>(R.id.tvEmail)?.text =
                            container.resources.getString(R.string.no_email_popup_explanation)
                                .format(it)

                        // Changing the email dismisses the popup first and then finishes this
                        // activity, leaving the pin screen.
                        container.findViewById<View>(R.id.btnChangeEmail)
                            .setSafeOnClickListener {
                                popup.dismiss()
                                activity.finish()
                            }
                        container.findViewById<View>(R.id.btnClose).setSafeOnClickListener { popup.dismiss() }
                        popup.dimBehind()
                    }
                }
            }
            3 -> {
                // Clearing only empties the field; the error text, icon and error background set
                // by a wrong pin stay as they are.
                activity.binding!!.input.setText("")
            }
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
