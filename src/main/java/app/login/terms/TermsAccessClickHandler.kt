/*
 * Serves the terms access screen's callbacks through one Function1 type, and the kind given at
 * construction picks the behavior. invoke casts its value to the type that kind expects: a Boolean
 * for kind 0, a NavigationEvent for 1, the country list for 2 and an OperationResult for 3. Every
 * other kind gets a View and passes it to handleClick. handleClick shows the country popup for
 * kind 4, submits the terms for kind 5 and goes back for any other kind.
 */
package app.login.terms

import android.view.View
import android.widget.Toast
import auth.OperationResult
import com.app.tgtg.R
import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.app.tgtg.model.remote.Country
import app.login.CountryAndLoginCallbacks
import androidx.lifecycle.viewModelScope
import kotlin.Unit
import kotlinx.coroutines.launch
import navigation.NavigationCommand
import navigation.NavigationEvent
import app.ui3.CountryPopup as TermsAccessAdapter
import utils.DimensionUtils

/**
 * Callback of the terms access screen; [kind] selects which of its callbacks this instance serves.
 */
class TermsAccessClickHandler(val kind: Int, val activity: TermsAccessActivity) : Function1<Any?, Unit> {
    fun handleClick(view: View): Unit {
        when (kind) {
            4 -> {
                activity.popupWindow?.showAtLocation(view, 17, 0, 0)
            }
            5 -> {
                activity.viewModel().let { vm ->
                    if (vm.selectedCountry != null && vm.loginData != null) vm.viewModelScope.launch {
                        vm.submitTerms()
                    }
                }
            }
            else -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun invoke(value: Any?): Unit {
        when (kind) {
            0 -> {
                checkNotNull(activity.binding).continueButton.isEnabled = value as Boolean
            }
            1 -> {
                val event = value as NavigationEvent
                // Only NavigationCommand events are acted on. A command with clearBackStack also
                // finishes this activity and the ones below it in its task.
                if (event is NavigationCommand) {
                    activity.startActivity(event.buildIntent(activity))
                    activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                    if (event.clearBackStack) activity.finishAffinity()
                }
            }
            2 -> {
                val countries = value as ArrayList<Country>
                // Visibility 8 is View.GONE, so loading hides once the list arrives, even when the
                // list is empty.
                checkNotNull(activity.binding).loading.visibility = 8
                // An empty list leaves nothing to choose, so the screen closes with an error
                // toast.
                if (countries.isEmpty()) {
                    Toast.makeText(activity, R.string.generic_err_undefined_error, 0).show()
                    activity.onBackPressedDispatcher.onBackPressed()
                    return
                }
                activity.popupWindow = TermsAccessAdapter(activity, countries, CountryAndLoginCallbacks(0, activity))
                // The preselected country is kept in the view model, because kind 5 submits only
                // when selectedCountry is set.
                activity.viewModel().selectedCountry = DimensionUtils.defaultCountry(activity, countries)
                TermsAccessActivity.bindCountry(activity, activity.viewModel().selectedCountry)
            }
            3 -> {
                val result = value as OperationResult
                // Only status 2 is handled. It shows the message if there is one and then goes
                // back, and all other statuses are ignored.
                if (result.status != 2) return
                result.messageRes?.let {
                    Toast.makeText(activity, it.toInt(), 0).show()
                }
                activity.onBackPressedDispatcher.onBackPressed()
            }
            4 -> {
                handleClick(value as View)
            }
            5 -> {
                handleClick(value as View)
            }
            else -> {
                handleClick(value as View)
            }
        }
    }
}
