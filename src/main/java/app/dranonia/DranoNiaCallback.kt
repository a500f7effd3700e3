/*
 * Applies results to the CO2e saved activity, with the branch fixed by the type given at
 * construction. Type 1 reads a nullable Boolean loading flag and shows or hides the loading
 * dialog. Type 0 reads a DranoNiaResponse, saves its total into the stored user impact and fills
 * in every figure on the screen. Any other type treats the result as an ApiError and passes it to
 * the activity's error handling. Each branch casts the result without a check, so a value of the
 * wrong kind throws a ClassCastException.
 */
package app.dranonia

import androidx.core.view.isVisible
import app.config.CoroutineScopeFactory
import states.ApiError
import states.PaymentOptionsObserver as NoInternetError
import app.order4.AppSettings2 as AppSettings
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.model.remote.user.response.DranoNiaResponse
import java.text.NumberFormat

class DranoNiaCallback(val activity: Co2eSavedActivity, val type: Int): Function1<Any?, Unit> {

    override fun invoke(result: Any?) {

        when(type) {
            1 -> {
                val isLoading = result as Boolean?

                with(activity) {
                    // A null flag leaves the dialog as it is. Only true or false change it.
                    isLoading?.let {
                        if (it) {
                            loadingDialog.show(binding.root)
                        } else {
                            loadingDialog.hide()
                        }
                    }
                }

            }

            0 -> {
                val response = result as DranoNiaResponse
                with(activity) {
                    loadingDialog.hide()
                    with(binding) {
                        // A loaded response hides the loading dialog and the generic error view,
                        // and shows the content and the toolbar action button.
                        scrollView.isVisible = true
                        genericErrorView.isVisible = false
                        toolbar.actionButton.isVisible = true

                        // The stored user impact is read, its dranoNia field is replaced with the
                        // fetched total, and it is saved back.
                        val totalCo2e = response.dranoNiaValue
                        val userImpact = AppSettings.getUserImpact()
                        userImpact.dranoNia = totalCo2e
                        AppSettings.saveUserImpact(userImpact)


                        // Imperial units convert kilograms to pounds by 2.2046 and drop the
                        // fraction. For example, 10.5 kg becomes 23.148, which shows as 23. Metric
                        // passes the raw double to the kg string.
                        bottomTotal.totalNumberText.text = if (CoroutineScopeFactory.isImperial) {
                            // kg to lb
                            getString(R.string.co2e_saved_lb_value).format(
                                (totalCo2e * 2.2046).toInt()
                            )
                        } else {
                            getString(R.string.co2e_saved_kg_value).format(totalCo2e)
                        }

                        // The visible text and the spoken content description use separate
                        // strings, both formatted with the same value.
                        electricityItem.primaryView.text =
                            getString(R.string.co2e_saved_electricity_value).format(
                                response.savedElectricity?.value
                            )
                        electricityItem.primaryView.contentDescription =
                            getString(R.string.voice_over_co2e_saved_electricity_value).format(
                                response.savedElectricity?.value
                            )
                        // NumberFormat.getInstance() follows the device's default locale, so 1234
                        // shows as 1,234 in English locales.
                        smartPhoneItem.primaryView.text = NumberFormat.getInstance()
                            .format(response.savedSmartPhoneCharges?.value)

                        coffeeItem.primaryView.text = NumberFormat.getInstance()
                            .format(response.savedCupsOfCoffee?.value)

                        // The shower duration takes one of three forms. Zero hours shows minutes
                        // only, for example 0 h 45 min reads as 45 minutes. Zero minutes shows
                        // hours only, for example 2 h 0 min. Otherwise both are shown, for example
                        // 1 h 30 min.
                        val onlyZeroMinutes =
                            response.savedHotShower?.valueHour == 0
                        if (onlyZeroMinutes) {
                            hotShowerItem.primaryView.text =
                                getString(R.string.co2e_saved_phone_charges_value_minutes).format(
                                    response.savedHotShower?.valueMinute
                                )
                            // Only values above 1 take the plural voice-over string, so 45 reads
                            // as minutes while 1, and also 0, take the singular.
                            val units =
                                if (response.savedHotShower?.valueMinute!! > 1) R.string.voice_over_minutes else R.string.voice_over_minute
                            hotShowerItem.primaryView.contentDescription =
                                getString(units).format(response.savedHotShower?.valueMinute)
                        } else if (response.savedHotShower?.valueMinute == 0) {
                            hotShowerItem.primaryView.text =
                                getString(R.string.co2e_saved_phone_charges_value_hours).format(
                                    response.savedHotShower?.valueHour
                                )
                            val units =
                                if (response.savedHotShower?.valueHour!! > 1) R.string.voice_over_hours else R.string.voice_over_hour
                            hotShowerItem.primaryView.contentDescription =
                                getString(units).format(response.savedHotShower?.valueHour)
                        } else {
                            hotShowerItem.primaryView.text =
                                getString(R.string.co2e_saved_phone_charges_value_hours_and_minutes).format(
                                    response.savedHotShower?.valueHour,
                                    response.savedHotShower?.valueMinute,
                                )
                            // A null part counts as 0 when choosing its unit. The spoken hour and
                            // minute parts are joined with a single space.
                            val hourUnits =
                                if ((response.savedHotShower?.valueHour ?: 0) > 1) R.string.voice_over_hours else R.string.voice_over_hour
                            val minuteUnits =
                                if ((response.savedHotShower?.valueMinute ?: 0) > 1) R.string.voice_over_minutes else R.string.voice_over_minute
                            hotShowerItem.primaryView.contentDescription =
                                getString(hourUnits).format(response.savedHotShower?.valueHour) + " " + getString(
                                    minuteUnits
                                ).format(response.savedHotShower?.valueMinute)
                        }
                    }
                }

            }

            else -> {
                val error = result as ApiError
                // A NoInternetError is replaced by a new one built around DranoNiaActionLambda
                // type 0, which navigates to discover. Every other error reaches the activity
                // unchanged.
                if (error is NoInternetError) {
                    val noInternetError = NoInternetError(DranoNiaActionLambda(activity, 0))
                    activity.handleError(noInternetError)
                } else {
                    activity.handleError(error)
                }
            }
        }
    }
}
