/*
 * Sends one callback value to one of several screens' handlers, picked by the kind number fixed at
 * construction. Each branch casts receiver and argument to the types its screen supplies, and item
 * to the value passed to accept, so a kind paired with the wrong objects fails with a
 * ClassCastException when accept runs. Any kind other than 0, 1, 2, 3, 4 and 9 falls to the
 * add-voucher branch. The branches share no state. Kind 2 and the last branch launch coroutines in
 * a view model's scope, and kind 3 forwards a camera update to another Consumer.
 */
package app.checkout

import android.animation.Animator
import android.graphics.drawable.Drawable
import app.binding.OrderDetailsContentBinding
import app.binding.HowDoesItWorkBinding
import android.text.Editable
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.accountdetails.email.GenderAdapter
import android.widget.EditText
import analytics.AnalyticsEvent
import app.binding.LocationSearchBinding
import app.binding.StateViewBinding
import app.function.Consumer
import app.location.LocationSearchFragment
import app.location.SearchLocationAction
import app.location.SearchTouchListener
import app.order4.AppSettings2
import app.resources.ResourceUtils
import utils.DimensionUtils
import com.app.tgtg.R
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import app.orders.iconView
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.user.requests.UserGender
import com.google.android.material.bottomsheet.BottomSheetBehavior
import geo.CameraUpdate
import kotlinx.coroutines.launch
import app.accountdetails.email.selectedGender

// In the build: the checkout's buy options once Google Pay's availability is known (0, PaymentSelectionConsumer);
// the location picker's kinds (2, the search field's text; 3, a chosen location) and
// the edit-data screen's gender row (9); the parcel order's status icon swap (4); the add-voucher screen's submit (else);
// "how it works"'s first step once the app icon has faded in (1);
// the other screens' kinds wait in pending/app/checkout/MultiActionConsumer.kt.
class MultiActionConsumer(
    val receiver: Any?,
    val kind: Int,
    val argument: Any?
) : Consumer {
    override fun accept(item: Any?) {
        when (kind) {
            // Priority for the buy control: a preferred SATISPAY method wins even when Google Pay
            // is available. Google Pay comes next, then the first other preferred method that
            // isn't CREDITCARD. With none of these, the plain buy button is used.
            0 -> {
                val fragment = receiver as CheckoutFragment
                val resources = argument as String
                // item is Google Pay's availability. When PaymentAvailabilityCallback of kind 0
                // sends true, it has already put its Google Pay method into selectedMethods.
                val isAvailable = item as Boolean
                // look for a preferred Satispay method
                val preferredSatispay = fragment.viewModel.paymentMethods?.firstOrNull { paymentMethods ->
                    paymentMethods.isPreferred && paymentMethods.paymentType == PaymentType.SATISPAY
                }

                if (preferredSatispay != null) {
                    // use preferredSatispay for this payment
                    preferredSatispay.paymentType?.let {
                        // This replaces any Google Pay selection made by the availability
                        // callback, so the preferred button acts on the SATISPAY method.
                        fragment.viewModel.selectedMethods = preferredSatispay
                        // processPreferredPayment is handed to the button as its action. It relies
                        // on selectedMethods, which was set on the line above.
                        fragment.binding?.preferredBuyButton?.setPaymentType(it) {
                            fragment.processPreferredPayment()
                        }
                        // Each branch that offers a ready payment hides paymentOtherView and calls
                        // setPaymentOtherVisible(true) and setProgressVisible(false).
                        fragment.binding?.paymentOtherView?.visibility = View.GONE
                        fragment.setPaymentOtherVisible(isVisible = true)

                        fragment.setProgressVisible(isVisible = false)
                    }
                } else {
                    if (isAvailable) {
                        // use googleService for this payment if it is available
                        fragment.setPaymentOtherVisible(isVisible = true)
                        fragment.setProgressVisible(isVisible = false)

                        fragment.binding?.paymentOtherView?.visibility = View.GONE
                        // This branch leaves selectedMethods to the availability callback. It
                        // shows Google Pay's own layout instead of the preferred button.
                        fragment.binding?.googlePayBinding?.rootLayout?.visibility = View.VISIBLE
                    } else {
                        // search for preferred payment
                        val preferredPayment = fragment.viewModel.paymentMethods?.firstOrNull { paymentMethods ->
                            paymentMethods.isPreferred && paymentMethods.paymentType != PaymentType.CREDITCARD
                        }

                        // firstOrNull keeps list order, so the earliest match is used. A preferred
                        // method with a null paymentType also passes the filter, and then the let
                        // block is skipped and no view changes.
                        if (preferredPayment != null) {
                            preferredPayment.paymentType?.let {
                                fragment.viewModel.selectedMethods = preferredPayment
                                fragment.binding?.preferredBuyButton?.setPaymentType(it) {
                                    fragment.processPreferredPayment()
                                }
                                fragment.binding?.paymentOtherView?.visibility = View.GONE
                                fragment.setPaymentOtherVisible(isVisible = true)
                                fragment.setProgressVisible(isVisible = false)
                            }
                        } else {
                            // With no usable method, the progress indicator is shown, the payment
                            // section is hidden and the buy button's text comes from the kind's
                            // String argument.
                            fragment.setProgressVisible(isVisible = true)
                            fragment.setPaymentOtherVisible(isVisible = false)
                            fragment.setBuyButtonText(resources)
                        }
                    }
                }
            }
            1 -> {
                val fragment = receiver as HowDoesItWorkActivity
                val step = argument as HowDoesItWorkBinding
                val animator = item as Animator
                // The first step's dotted animation, view and number are prepared before step 1's
                // animation starts.
                fragment.prepareStepViews(
                    step.firstStepDottedAnimation,
                    step.firstStepView,
                    step.firstStepNumber
                )
                fragment.startStepAnimation(position = 1)
            }
            4 -> {
                val fragment = receiver as OrderDetailsContentBinding
                val icon = argument as Drawable
                val drawable = item as Animator
                // The new status icon is set while the view is still faded out, and only then is
                // it animated back to full opacity.
                fragment.iconView.setImageDrawable(icon)
                // setListener(null) removes any listener left on the view's ViewPropertyAnimator,
                // so a listener set for an earlier animation is not called again when this fade-in
                // ends.
                fragment.iconView.animate().setListener(null).alpha(1f)
            }
            2 -> {
                val fragment = receiver as LocationSearchFragment
                val stamp = argument as LocationSearchBinding
                val editable = item as Editable
                // A search runs only when the sheet is expanded and the text has at least 3
                // characters: "abc" searches, while "ab", or any text in a collapsed sheet, goes
                // to the else branch.
                if (fragment.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED && editable.length > 2) {
                    val searchText = fragment.viewFragment
                    val search = editable.toString()
                    val searchViewModel = searchText.viewModel
                    val location = LatLngInfo(
                        AppSettings2.latitude,
                        AppSettings2.longitude
                    )
                    val request = LocationRequest()
                    // The location is attached only when both coordinates are nonzero. With
                    // latitude 55.6 and longitude 0.0, the query is sent with no location.
                    if (location.latitude != 0.0 && location.longitude != 0.0) {
                        request.location = location
                    }
                    request.query = search
                    // The search runs in the search view model's viewModelScope, so it is
                    // cancelled when that view model is cleared.
                    searchViewModel.viewModelScope.launch(block = SearchLocationAction(searchViewModel, request))
                    // The query is stored on viewFragment as it was sent.
                    searchText.searchText = search
                    stamp.stampTwoView.visibility = ProgressBar.GONE
                    stamp.stampFiveView.visibility = TextView.INVISIBLE
                    val searchEditText = stamp.stampThreeView
                    // The right padding is 10 dp while the close icon is shown, and the else
                    // branch resets it to 30 dp.
                    val resources = DimensionUtils.dpToPx(10)
                    searchEditText.setPadding(
                        searchEditText.paddingLeft,
                        searchEditText.paddingTop,
                        resources,
                        searchEditText.paddingBottom
                    )
                    // setCompoundDrawablesWithIntrinsicBounds takes left, top, right and bottom,
                    // so the search icon sits at the left and the close icon at the right.
                    stamp.stampThreeView.setCompoundDrawablesWithIntrinsicBounds(
                        ResourceUtils.getDrawable(
                            fragment.context,
                            R.drawable.system_icon_search_primary_30
                        ),
                        null,
                        ResourceUtils.getDrawable(
                            fragment.context,
                            R.drawable.system_icon_close_neutral_80
                        ),
                        null
                    )
                    // SearchTouchListener is attached only while the close icon is shown. The else
                    // branch removes it.
                    stamp.stampThreeView.setOnTouchListener(
                        SearchTouchListener(
                            stamp,
                            fragment
                        )
                    )
                } else {
                    val searchBar = stamp.stampThreeView
                    val paddingLeft = searchBar.paddingLeft
                    val searchEditText = stamp.stampThreeView
                    // 30 dp is the right padding used when no close icon is shown.
                    val searchText = DimensionUtils.dpToPx(30)
                    searchBar.setPadding(
                        paddingLeft,
                        searchEditText.paddingTop,
                        searchText,
                        searchEditText.paddingBottom
                    )
                    // Only the search icon's tint depends on the sheet state: primary when
                    // expanded, neutral otherwise. No close icon is shown in either case.
                    if (fragment.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                        stamp.stampThreeView.setCompoundDrawablesWithIntrinsicBounds(
                            ResourceUtils.getDrawable(
                                fragment.context,
                                R.drawable.system_icon_search_primary_30
                            ),
                            null,
                            null,
                            null
                        )
                    } else {
                        stamp.stampThreeView.setCompoundDrawablesWithIntrinsicBounds(
                            ResourceUtils.getDrawable(
                                fragment.context,
                                R.drawable.system_icon_search_neutral_60
                            ),
                            null,
                            null,
                            null
                        )
                    }
                    // The touch listener goes with the close icon, so touches on the field no
                    // longer reach SearchTouchListener.
                    stamp.stampThreeView.setOnTouchListener(null)
                    // Old suggestions are dropped whenever the text no longer qualifies for a
                    // search.
                    fragment.searchAdapter?.clear()
                    stamp.stampTwoView.visibility = ProgressBar.GONE
                    // Here an expanded sheet means at most 2 characters. With "a", stampFiveView
                    // is shown. With "", the else-if clears the results and hides it. With a
                    // collapsed sheet, neither branch runs and stampFiveView keeps its visibility.
                    if (fragment.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED && editable.length < 3 && editable.toString().length > 0) {
                        stamp.stampFiveView.visibility = TextView.VISIBLE
                    } else if (fragment.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                        fragment.viewFragment.clearResults()
                        stamp.stampFiveView.visibility = TextView.INVISIBLE
                    }
                }
            }
            3 -> {
                val fragment = receiver as LocationPickerViewModel
                val target = argument as Consumer
                val latLngInfo = item as LatLngInfo
                // The location is saved before the camera update is sent, so whatever handles the
                // update can already read the saved location.
                fragment.saveLocation(latLngInfo)
                // The chosen coordinates are wrapped in a CameraUpdate and handed to the kind's
                // Consumer argument.
                target.accept(CameraUpdate(latLngInfo))
            }
            9 -> {
                val fragment = receiver as GenderAdapter
                val gender = argument as UserGender
                val index = item as View
                // The selection is set before notifyDataSetChanged, so every row rebinds against
                // the new gender.
                fragment.selectedGender = gender
                fragment.notifyDataSetChanged()
                // The listener gets the chosen gender after the list has been refreshed.
                fragment.saveIconVisibilityListener.invoke(gender)
            }
            else -> {
                val fragment = receiver as AddVoucherActivity
                val stamp = argument as StateViewBinding
                val viewModel = item as View
                // titleView must be an EditText, or this cast throws a ClassCastException.
                val user = (stamp.titleView as EditText).text.toString()
                // Empty input shows the invalid-voucher error and sends no request and no
                // analytics event.
                if (DimensionUtils.isNullOrEmpty(user)) {
                    fragment.showError(R.string.voucher_add_error_invalid_voucher)
                } else {
                    val viewModel2 = fragment.viewModel
                    // The submit event is tracked before the request starts, so it is recorded
                    // even if adding the voucher later fails.
                    viewModel2.trackEvent(AnalyticsEvent.ACTION_SUBMIT_ADD_VOUCHER)
                    val viewModel3 = fragment.viewModel
                    // AddVoucherCoroutine runs in the view model's viewModelScope with the entered
                    // code, so it is cancelled along with that view model.
                    viewModel3.viewModelScope.launch(block = AddVoucherCoroutine(viewModel3, user))
                }
            }
        }
    }
}
