/*
 * Adapts observers to several screens: kind fixes both how the emitted value is cast and which
 * target receives it. Country-list kinds 3, 8 and 10 go through onListLoaded, which builds a
 * CountryAdapter for a phone-code dialog, an address editor or a store sign-up fragment. Kind 4
 * launches a coroutine on the purchase-rating view model. Every other kind unwraps a one-shot
 * Event and passes its content to a function target.
 */
package app.orders.observer

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneNumberUtils
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.format.DateUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkInfo

import ap.DimensionUtils

import app.browse.PurchaseRatingViewModel

import com.app.tgtg.R
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreSignupFragment
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.OrderState
import app.login.CountryAndLoginCallbacks

import app.editaddress.UserAddressType

import app.widgets.PriceRow

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

import app.storelogin.FragmentClick

import app.itemview.OrderCountDown

import nd.IntentNavigationEvent
import nd.NavigationEvent

import od.AnalyticsEvent

import app.ui3.CountryAdapter
import app.ui3.InfoDialog

import app.orders.AnimationStarter
import app.orders.DialogAction
import app.orders.OrderActivityCallback
import app.orders.OrderActivityTask
import app.orders.OrderAnimationEnd
import app.orders.OrderRedeemListener
import app.orders.RedeemWindowTimer

import qe.PriceFormat
import qe.ViewClicks

import app.orderview.callbacks.ActivityClick
import app.orderview.callbacks.InfoPagerAdapter
import app.orderview.callbacks.OrderClick
import app.orderview.callbacks.RatingSelection
import app.orderview.callbacks.StatusSwapEnd

import app.order2.OrderHeroSection
import app.order2.OrderSection

import sc.BackendExperienceType
import sc.OrderItem

import t9.LoginType

import app.binding.TrackAndTraceButtonBinding

import uievents.Event

import vd.AnimationCallbacks
import vd.AnimatorEndListener
import vd.TimeUtils

import app.login.terms.CountryCodeDialog

import activity.main.coroutines.TrackAndTraceClick

import app.order4.PreferenceStore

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
        // In the else branch, getContentIfNotHandled yields content only on the first read. A
        // redelivered Event therefore does not run the target again, and a null value is skipped
        // entirely.
        when (kind) {
            3 -> onListLoaded(o as ArrayList<Country>)
            4 -> {
                o as Boolean
                val viewModel = target as PurchaseRatingViewModel
                // The call is launched in viewModelScope, so it runs inside the view model's own
                // coroutine scope rather than the observer's.
                viewModel.viewModelScope.launch {
                    viewModel.loadPurchaseRatingDisabledInfo()
                }
            }
            // onListLoaded has no branch for kind 10, so kind 10 reaches its else branch and
            // treats target as a StoreSignupFragment.
            8 -> onListLoaded(o as ArrayList<Country>)
            10 -> onListLoaded(o as ArrayList<Country>)
            else -> {
                (o as Event<*>?)?.getContentIfNotHandled()?.let {
                    (target as (Any?) -> Unit).invoke(it)
                }
            }
        }
    }

    fun onListLoaded(o: ArrayList<Country>) {
        when (kind) {
            // with makes the dialog the receiver, so binding, context, adapter, vm and dismiss
            // below all belong to it.
            3 -> with(target as CountryCodeDialog) {
                // The loading view is hidden in both outcomes. An empty list means loading failed:
                // the user sees an error and the dialog closes.
                binding!!.loadingView.visibility = View.GONE
                if (o.isEmpty()) {
                    Toast.makeText(context, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT)
                        .show()
                    dismiss()
                } else {
                    // Callback tag 1 goes with this dialog, 2 with the address screen and 3 with
                    // the sign-up fragment, so each number must stay paired with its target.
                    adapter = CountryAdapter(requireContext(), o, CountryAndLoginCallbacks(1, this))
                    // The derived entries are stored on vm first, so showCountryCodes and any
                    // later read use the same list.
                    vm.phoneCodes = DimensionUtils.countryEntries(requireContext(), o)
                    showCountryCodes(vm.phoneCodes)
                }
            }
            // The address screen only replaces its adapter. Unlike the dialog, it does not treat
            // an empty list as an error.
            8 -> with(target as EditAddressActivity) {
                this.adapter = CountryAdapter(
                    this,
                    o,
                    CountryAndLoginCallbacks(2, this)
                )
            }
            else -> with(target as StoreSignupFragment) {
                this.adapter = CountryAdapter(
                    this.context,
                    o,
                    CountryAndLoginCallbacks(3, this)
                )
                // The country field gets its click listener only once a list has arrived, so
                // before loading the field has no listener from here.
                ViewClicks.setOnSingleClickListener(binding!!.countryField, FragmentClick(this, 1))
                val selectedCountry = vm.selectedCountry
                // A country chosen earlier is restored into the field after the adapter is
                // rebuilt.
                if (selectedCountry != null) {
                    binding!!.countryField.text = selectedCountry.displayName
                }
                // initView runs last, after the adapter, the click listener and any restored text
                // are in place.
                this.initView()
            }
        }
    }
}
