package app.orders.observer

import android.telephony.PhoneNumberUtils

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import androidx.work.WorkInfo

import com.app.tgtg.R
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.model.remote.UserData

import app.editaddress.AddressType as UserAddressType

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

import navigation.NavigationCommand as IntentNavigationEvent
import navigation.NavigationEvent

import analytics.AnalyticsEvent

import accounts.UserType as LoginType

import util.DateFormatter as TimeUtils

import app.order4.AppSettings2 as PreferenceStore

// One observer type shared by several screens; kind selects which target is updated.
class ObserverDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Observer<Any?> {

    /**
     * Casts target to the type the kind implies. A kind paired with the wrong target type throws
     * ClassCastException here, not at construction time.
     */
    override fun onChanged(o: Any?) {
        // other kinds wait in pending/app/orders/observer/ObserverDispatcher.kt
        when (kind) {
            0 -> (target as MutableState<Any?>).value = o
            1 -> onNavigationEvent(o as NavigationEvent)
            2 -> {
                o as WorkInfo
                // Only the PollingState output key drives login. Missing or unknown values,
                // including KeepPolling, leave the view model untouched.
                val cleanedEvent = o.outputData.getString("PollingState")
                cleanedEvent?.let {
                    val target = target as LoginViewModel
                    when (it) {
                        "LoginSuccess" -> {
                            target.userRepository.userInfo.isUserEmailVerified = true
                            // The signup flag chooses between continuing signup and continuing
                            // login after email verification succeeds.
                            val useCollectSignupDate = PreferenceStore.appsettings.getBoolean("emailSignupOngoing", false)
                            if (useCollectSignupDate) {
                                target.continueSignup(LoginType.EMAIL_USER, "Polling")
                            } else {
                                target.continueLogin(LoginType.EMAIL_USER, "Polling")
                            }
                        }
                        "PollingError" -> {
                            target.showError(R.string.generic_err_undefined_error)
                        }
                        "KeepPolling" -> {
                        }
                    }
                }
            }
            7 -> {
                o as UserData
                val target = target as ProfileActivity
                val binding = target.binding
                val name = target.vm.userData.value?.name
                val emailSubTitle =
                    if (name == null || name.isBlank()) "(" + target.resources.getString(R.string.profile_edit_name_optional).lowercase(Locale.getDefault()) + ")" else target.vm.userData.value?.name
                binding.name.setSubTitle(emailSubTitle)

                binding.email.setSubTitle(target.vm.userData.value?.email)

                val model = target.vm
                val number: String?
                if (model.userData.value?.phoneNumber != null) {
                    // A missing stored country code falls back to the suggested one. Plus signs
                    // are stripped from both parts and a single leading "+" is re-added. For
                    // example, code "+45" and number "12345678" become "+4512345678" before
                    // formatting.
                    val phoneCountryCode = if (model.userData.value?.phoneCountryCode != null) {
                        model.userData.value?.phoneCountryCode
                    } else {
                        model.userRepository.userInfo.phoneCountryCodeSuggestion
                    }
                    val plainNumber = model.userData.value?.phoneNumber!!.replace("+", "")
                    val phoneCode = phoneCountryCode?.replace("+", "") ?: ""
                    val phoneNumber = "+" + phoneCode + plainNumber
                    number = PhoneNumberUtils.formatNumber(
                        phoneNumber, model.userData.value?.countryIso
                    )
                } else {
                    number = ""
                }
                binding.phoneNumber.setSubTitle(number)

                // An exception while building the locale shows "unknown country". A null ISO code
                // yields null, not that text.
                val displayCountry = try {
                    val countryIso = target.vm.userRepository.userInfo.countryIso
                    countryIso?.let { Locale("", it).displayCountry }
                } catch (exception: Exception) {
                    target.getString(R.string.country_unknown)
                }
                binding.country.setSubTitle(displayCountry)
                var birthDate = target.vm.userRepository.userInfo.birthDate ?: ""
                birthDate = if (birthDate.isNotEmpty()) {
                    val date = LocalDate.parse(
                        birthDate, DateTimeFormatter.ofPattern("yyyy-MM-dd")
                    )
                    // formatDate takes a zero-based month, so the parsed monthValue has 1
                    // subtracted. Birth dates must be in yyyy-MM-dd, or parse throws.
                    TimeUtils.formatWithMonthName(
                        date.year,
                        date.monthValue - 1,
                        date.dayOfMonth
                    )
                } else {
                    ""
                }
                binding.birthday.setSubTitle(birthDate)

                val nullableAddresses = target.vm.userData.value?.userAddresses
                if (nullableAddresses.isNullOrEmpty()) {
                    target.binding.homeAddress.setSubTitle("")
                    target.binding.workAddress.setSubTitle("")
                    target.binding.otherAddress.setSubTitle("")
                } else {
                    nullableAddresses.forEach {
                        when (it?.userAddressType) {
                            UserAddressType.HOME -> {
                                target.binding.homeAddress.setSubTitle(it?.address1)
                            }
                            UserAddressType.WORK -> {
                                target.binding.workAddress.setSubTitle(it?.address1)
                            }
                            UserAddressType.OTHER -> {
                                target.binding.otherAddress.setSubTitle(it?.address1)
                            }
                            else -> {}
                        }
                    }

                    // Clears any address type absent from the list, so a removed address does not
                    // keep its old text. If a type appears twice, the last one wins in both the
                    // loop above and this map.
                    val userAddressMap = nullableAddresses.filterNotNull().associateBy {
                        it.userAddressType
                    }

                    if (!userAddressMap.containsKey(UserAddressType.HOME)) {
                        target.binding.homeAddress.setSubTitle("")
                    }

                    if (!userAddressMap.containsKey(UserAddressType.WORK)) {
                        target.binding.workAddress.setSubTitle("")
                    }

                    if (!userAddressMap.containsKey(UserAddressType.OTHER)) {
                        target.binding.otherAddress.setSubTitle("")
                    }
                }

                target.vm.trackEvent(AnalyticsEvent.TEMP_SCREEN_ACCT_DETAILS)

                val gender = target.vm.userRepository.userInfo.gender
                val gendersubTitle =
                    gender?.let { target.getString(it.res) }
                binding.gender.setSubTitle(gendersubTitle)

                val dietary = target.vm.userRepository.userInfo.dietary
                val dietarySubTitle =
                    dietary?.let { target.getString(it.res) }
                binding.dietaryPreferences.setSubTitle(dietarySubTitle)
            }
            9 -> onNavigationEvent(o as NavigationEvent)
        }
    }

    fun onNavigationEvent(it: NavigationEvent) {
        when (kind) {
            1 -> if (it is IntentNavigationEvent) {
                (target as HowDoesItWorkActivity).apply {
                    // The how-it-works screen finishes itself before navigating, so back does not
                    // return to it. The hidden-stores screen stays on the back stack.
                    finish()
                    startActivity(it.createIntent(this))
                    this.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                }
            }
            else -> if (it is IntentNavigationEvent) {
                (target as HiddenStoresActivity).apply {
                    startActivity(it.createIntent(this))
                    this.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                }
            }
        }
    }
}
