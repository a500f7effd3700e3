/*
 * Routes every callback of TermsBottomSheetFragment through one Function1 type, and the kind fixed
 * at construction picks the behavior. The fragment builds kind 0 for error events, 1 for login
 * results, 2 for country-field taps, 3 for the terms checkbox and 4 for the continue button.
 * invoke casts its untyped value to what that kind expects, then either updates the fragment's
 * binding directly or passes a view on to handleClick. A login started in handleClick reports back
 * later as an OperationResult to a kind 1 instance, and checkNotNull throws if the fragment's
 * binding is gone.
 */
package app.login.terms

import android.view.View
import android.widget.Toast
import auth.LoginType
import auth.OperationResult
import com.app.tgtg.R
import extensions.ViewExtensions
import kotlin.Unit
import loginflow.SocialLoginCallback
import app.login.FacebookLoginSetup
import app.login.GoogleSignInSetup
import utils.DimensionUtils

/**
 * Callback of [TermsBottomSheetFragment]; [kind] selects which of its callbacks this instance serves.
 */
class LoginFragmentClickHandler(val kind: Int, val fragment: TermsBottomSheetFragment) : Function1<Any?, Unit> {
    /**
     * Runs for kind 2 and for any kind other than 0, 1 and 3. Kind 2 shows the country popup if
     * one exists, and every other kind starts a login.
     */
    fun handleClick(view: View): Unit {
        when (kind) {
            2 -> {
                fragment.popupWindow?.showAtLocation(view, 17, 0, 0)
            }
            else -> {
                // When offline, only a toast is shown and nothing is disabled, so the user can tap
                // again.
                if (DimensionUtils.isOnline(fragment.requireContext())) {
                    // Disabling continue and showing loading (visibility 0) stops a second login
                    // from starting. They are restored only when a kind 1 instance gets status 4,
                    // or the sheet is dismissed.
                    checkNotNull(fragment.binding).btnContinue.isEnabled = false
                    checkNotNull(fragment.binding).loading.visibility = 0
                    // Any login type other than FACEBOOK goes to Google sign-in.
                    fragment.viewModel.let { vm ->
                        when (vm.loginType) {
                            LoginType.FACEBOOK -> {
                                val setup = FacebookLoginSetup(fragment.requireContext(), checkNotNull(fragment.binding).btnFacebookLogin)
                                vm.facebookLogin = setup
                                // The callback is attached before the click so that the Facebook
                                // outcome reaches the view model.
                                setup.callback = SocialLoginCallback(vm)
                                setup.button.performClick()
                            }
                            else -> {
                                val setup = GoogleSignInSetup(fragment.requireActivity())
                                vm.googleSignIn = setup
                                setup.callback = SocialLoginCallback(vm)
                                // The result comes back to the activity under request code 4321,
                                // not to this handler.
                                setup.activity.startActivityForResult(setup.client.signInIntent, 4321)
                            }
                        }
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), fragment.resources.getText(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), 0).show()
                }
            }
        }
    }

    /**
     * Each cast matches what the fragment's wiring sends for that kind. A value of the wrong type
     * throws ClassCastException.
     */
    override fun invoke(value: Any?): Unit {
        when (kind) {
            0 -> {
                DimensionUtils.showError(fragment.requireContext(), value as Throwable)
                fragment.dismiss()
            }
            1 -> {
                val result = value as OperationResult
                when (result.status) {
                    // Statuses 1, 3 and 5 leave the sheet as it is. Status 4 only re-enables the
                    // form, and 2, 6, 7 and any unlisted status show a toast and dismiss. For
                    // example, status 6 with a null messageRes shows generic_err_undefined_error,
                    // while an unlisted status 9 with a null messageRes shows
                    // generic_error_servers_are_busy.
                    1, 3, 5 -> return
                    2 -> {
                        Toast.makeText(fragment.requireContext(), fragment.resources.getText(result.messageRes ?: R.string.generic_err_undefined_error), 0).show()
                        fragment.dismiss()
                    }
                    4 -> {
                        ViewExtensions.setVisible(checkNotNull(fragment.binding).loading, false)
                        checkNotNull(fragment.binding).btnContinue.isEnabled = true
                    }
                    6 -> {
                        Toast.makeText(fragment.requireContext(), fragment.resources.getText(result.messageRes ?: R.string.generic_err_undefined_error), 0).show()
                        fragment.dismiss()
                    }
                    7 -> {
                        Toast.makeText(fragment.requireContext(), fragment.resources.getText(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), 0).show()
                        fragment.dismiss()
                    }
                    else -> {
                        Toast.makeText(fragment.requireContext(), fragment.resources.getText(result.messageRes ?: R.string.generic_error_servers_are_busy), 0).show()
                        fragment.dismiss()
                    }
                }
            }
            2 -> {
                handleClick(value as View)
            }
            3 -> {
                // The terms checkbox state decides whether continue can be tapped.
                checkNotNull(fragment.binding).btnContinue.isEnabled = value as Boolean
            }
            else -> {
                handleClick(value as View)
            }
        }
    }
}
