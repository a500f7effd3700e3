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
import com.braintreepayments.api.p_2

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
        when (kind) {
            3 -> onListLoaded(o as ArrayList<Country>)
            4 -> {
                o as Boolean
                val viewModel = target as PurchaseRatingViewModel
                viewModel.viewModelScope.launch {
                    viewModel.loadPurchaseRatingDisabledInfo()
                }
            }
            5 -> updateOrder(o as Order?)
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
            3 -> with(target as CountryCodeDialog) {
                // The loading view is hidden in both outcomes. An empty list means loading failed:
                // the user sees an error and the dialog closes.
                binding!!.loadingView.visibility = View.GONE
                if (o.isEmpty()) {
                    Toast.makeText(context, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT)
                        .show()
                    dismiss()
                } else {
                    adapter = CountryAdapter(requireContext(), o, p_2(1, this))
                    vm.phoneCodes = DimensionUtils.countryEntries(requireContext(), o)
                    showCountryCodes(vm.phoneCodes)
                }
            }
            8 -> with(target as EditAddressActivity) {
                this.adapter = CountryAdapter(
                    this,
                    o,
                    p_2(2, this)
                )
            }
            else -> with(target as StoreSignupFragment) {
                this.adapter = CountryAdapter(
                    this.context,
                    o,
                    p_2(3, this)
                )
                ViewClicks.setOnSingleClickListener(binding!!.countryField, FragmentClick(this, 1))
                val selectedCountry = vm.selectedCountry
                // A country chosen earlier is restored into the field after the adapter is
                // rebuilt.
                if (selectedCountry != null) {
                    binding!!.countryField.text = selectedCountry.displayName
                }
                this.initView()
            }
        }
    }


    fun updateOrder(a: Order?) {
        when (kind) {
            5 -> {
                val activity = target as OrderActivity
                activity.run {
                    timerViewModel.clear()
                    // An order without a state is treated as a load failure: the user sees an
                    // error and the screen closes.
                    if (a?.state == null) {
                        Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_LONG)
                                .show()
                        this.finishAfterTransition()
                    } else {
                        this.adapter.order = a
                        // orderId here holds the upper-cased state name, not the order's id. It is
                        // what logScreenTrackingEvent receives below.
                        orderId = a.state.name.uppercase(Locale.getDefault())
                        DimensionUtils.setStoreAndItemLabels(
                            this,
                            binding.detailsSheet.storeNameBottomSheet,
                            a.storeNameAndBranch,
                            binding.detailsSheet.tvBottomsheetItemName,
                            a.itemName,
                            a.quantity
                        )
                        // True only when a previous state was recorded and differs from the new
                        // one. The first delivery after opening the screen is never a change, so
                        // one-shot effects such as rating notifications, result codes and exit
                        // animations fire only on a live transition.
                        val stateChanged =
                                !(orderState == null || orderState == a.state) && orderState != a.state
                        orderState = a.state
                        when (a.state) {
                            OrderState.ACTIVE -> {
                                val nestedScrollingChildren = mutableListOf<OrderSection>(
                                    getHeader(), getHeroImage()
                                )

                                if (!vm.isPreviewMode) {
                                    nestedScrollingChildren.add(collapsedHeader)
                                    binding.detailsSheet.tvBottomSheetQuantityLabel.text = String.format(
                                        getString(R.string.order_status_quantity),
                                        a.quantity
                                    )
                                } else {
                                    binding.detailsSheet.tvBottomSheetQuantityLabel.visibility = View.GONE
                                }
                                adapter.updateItems(nestedScrollingChildren)

                                val endValue = binding.detailsSheet.bottomsheetMain.height.toFloat()
                                val anim = TranslateAnimation(0f, 0f, endValue, 0f).apply {
                                    duration = 500
                                    fillAfter = true
                                    interpolator = DecelerateInterpolator()
                                }

                                val startListener = OrderActivityCallback(activity, 0)
                                val endListener = OrderActivityCallback(activity, 1)
                                anim.setAnimationListener(
                                    AnimationCallbacks(startListener, endListener)
                                )
                                // The slide-in starts 500 ms after this update. Its start offset
                                // is the sheet's current height, read before the animation begins.
                                // A zero height at that point means no visible slide.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    AnimationStarter(
                                        activity, anim, 0
                                    ), 500
                                )
                                // Runs the task 1000 ms later, after the 500 ms delay plus the 500
                                // ms animation has finished.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    OrderActivityTask(
                                        activity, 0
                                    ), 1000
                                )

                                val msDifference: Long
                                val msDifferenceToPickupStart: Long
                                // Uses server time when connected so countdowns follow the backend
                                // clock, and falls back to the device clock offline. Both branches
                                // dereference redeemInterval and pickupInterval with !!, so an
                                // ACTIVE order without them throws.
                                if (DimensionUtils.isConnected(activity)) {
                                    msDifference =
                                            TimeUtils.toMillis(a.redeemInterval!!.intervalStart) -
                                            TimeUtils.currentServerTime()
                                    msDifferenceToPickupStart =
                                            TimeUtils.toMillis(a.pickupInterval!!.intervalStart) -
                                            TimeUtils.currentServerTime()
                                } else {
                                    msDifference =
                                            TimeUtils.toMillis(a.redeemInterval!!.intervalStart) -
                                            System.currentTimeMillis()
                                    msDifferenceToPickupStart =
                                            TimeUtils.toMillis(a.pickupInterval!!.intervalStart) -
                                            System.currentTimeMillis()
                                }
                                // Zero or negative means the pickup window has already opened.
                                // Pickup exactly at the start instant counts as available.
                                isAvailableForPickup = msDifferenceToPickupStart <= 0L

                                bottomsheetBehavior.E(DimensionUtils.dpToPx(92))

                                val tooltipSeen = PreferenceStore.userPreferences.getBoolean(
                                        PreferenceStore.userKey + "_orderViewTooltipSeen", false
                                )
                                // The tooltip is marked seen as soon as it is scheduled. It
                                // therefore shows at most once per user key, even if the screen
                                // closes before its 1500 ms start delay elapses.
                                if (!tooltipSeen) {
                                    binding.orderViewPopup.apply {
                                        alpha = 0f
                                        this.visibility = View.VISIBLE
                                        animate()
                                                .alpha(1f)
                                                .yBy(DimensionUtils.dpToPx(16).toFloat())
                                                .setDuration(250)
                                                .setListener(
                                                        AnimatorEndListener().apply {
                                                            onEnd = OrderAnimationEnd(activity, 4)
                                                        }
                                                ).startDelay = 1500
                                    }
                                    PreferenceStore.userPreferences.edit().putBoolean(
                                            PreferenceStore.userKey + "_orderViewTooltipSeen", true
                                    ).apply()
                                }

                                // The date restriction section is shown only when pickup starts
                                // more than 75 minutes from now, 75 × 60 000 = 4 500 000 ms.
                                if (msDifferenceToPickupStart > TimeUnit.MINUTES.toMillis(75L)) {
                                    // The list is inserted at index 2 but notifyItemInserted
                                    // reports position 3. Anything relying on these positions must
                                    // be changed together.
                                    adapter.items.add(2, dateRestriction)
                                    adapter.notifyItemInserted(3)
                                }

                                if (isAvailableForPickup) {
                                    orderCanBeCancelled = false
                                    getHeroImage().setCancelOptionVisible(a.pickupWindowChanged)
                                    if (a.pickupWindowChanged)
                                        getHeroImage().showProlongedOrderSubtitle()
                                    binding.detailsSheet.tapToCollectBtn.isEnabled = true
                                    ViewClicks.setOnSingleClickListener(
                                            binding.detailsSheet.tapToCollectBtn,
                                            OrderActivityCallback(
                                                    activity,
                                                    2
                                            )
                                    )
                                    binding.detailsSheet.tapToCollectBtn.text =
                                        getString(R.string.order_bottom_sheet_collection_tap_to_collect)
                                } else {
                                    // Existing timers are cancelled before new ones are created,
                                    // so repeated order updates do not leave stale countdowns
                                    // running in parallel.
                                    getHeroImage().setCancelOptionVisible(a.canCancel())
                                    timerUntilRegistration?.cancel()
                                    timerUntilClose?.cancel()
                                    timerUntilRegistration = null
                                    timerUntilClose = null
                                    timerUntilRegistration = OrderCountDown(
                                            msDifferenceToPickupStart, activity, 2
                                    ).start()
                                    timerUntilClose = RedeemWindowTimer(
                                            msDifference, activity, a
                                    ).start()
                                }

                                // Preview mode overrides the cancel visibility chosen above and
                                // always shows the cancel option.
                                if (vm.isPreviewMode) {
                                    val heroImage = getHeroImage()
                                    heroImage.setCancelOptionVisible(true)
                                    heroImage.hidePickupIntervalSubtitle()
                                }

                                binding.detailsSheet.slider.setSliderDescription(a.orderType)

                                binding.detailsSheet.slider.setRedeemListener(OrderRedeemListener(activity, 0))
                                orderCurrentlyAvailableForCollecting = isAvailableForPickup
                            }
                            OrderState.REDEEMED -> {
                                // The rating notification is scheduled only on a live transition
                                // into REDEEMED. Reopening an already redeemed order does not
                                // schedule it again.
                                if (stateChanged) {
                                    localNotificationManager.scheduleRatingNotification(a)
                                }

                                val collectionChanged =
                                        (a.hasCollectionTimeChanged || a.hasCollectionStateChanged)

                                val nestedChildren = mutableListOf<OrderSection>(
                                    getHeader(), getHeroImage()
                                )
                                if (a.canBeRated) nestedChildren.add(heroRating)

                                adapter.updateItems(nestedChildren)

                                if (collectionChanged) {
                                    updateSliderToSelfCollect()
                                } else {
                                    binding.orderRecycler.f0(0)

                                    binding.detailsSheet.slider.animate().alpha(0f).setDuration(250)
                                        .setListener(
                                            AnimatorEndListener().apply {
                                                onEnd = OrderAnimationEnd(activity, 2)
                                            }
                                        ).start()

                                    binding.orderRecycler.setPadding(
                                        DimensionUtils.dpToPx(16),
                                        0,
                                        DimensionUtils.dpToPx(16),
                                        0
                                    )
                                }

                                if (stateChanged) {
                                    val data = Intent()
                                    data.putExtra("orderId", vm.orderId)
                                    data.putExtra("orderState", OrderState.REDEEMED)
                                    // Result code 130 reports a redemption to the caller. It is
                                    // set only when the state changed during this session.
                                    setResult(130, data)
                                }
                                orderCurrentlyAvailableForCollecting = false
                                a.additionalOrderInformation?.let {
                                    if (it.pickupDocumentHasBeenGenerated == true) {
                                        val documentUrl = vm.loadCharityDocument(a.orderId)
                                        documentUrl?.let { url ->
                                            adapter.items.filterIsInstance<OrderHeroSection>()
                                                .firstOrNull()?.setCharityPickupDocumentUrlAndShowLink(
                                                    url
                                                )
                                        }
                                    }
                                }
                            }
                            OrderState.CANCELLED, OrderState.REFUNDED_OR_CANCELLED, OrderState.AUTO_REFUNDED, OrderState.REFUNDED -> {
                                adapter.updateItems(mutableListOf<OrderSection>(getHeader(), getHeroImage()))

                                if (stateChanged) {
                                    // The sheet slides down 1.2 × its height, so for example a 500
                                    // px sheet moves 600 px, fully off screen. The end state is
                                    // kept by fillAfter.
                                    val endValue =
                                            (binding.detailsSheet.bottomsheetMain.height * 1.2).toFloat()
                                    val anim = TranslateAnimation(0f, 0f, 0f, endValue).apply {
                                        duration = 500
                                        fillAfter = true
                                    }
                                    // The animation start is posted to the sheet so it runs after
                                    // the current layout pass. The OrderActivityTask follows 500
                                    // ms later, when the 500 ms animation ends.
                                    binding.detailsSheet.bottomsheetMain.post(
                                        AnimationStarter(activity, anim, 1)
                                    )
                                    Handler(Looper.getMainLooper()).postDelayed(
                                        OrderActivityTask(activity, 1), 500
                                    )

                                    val data = Intent()
                                    data.putExtra("orderId", vm.orderId)
                                    // Every cancelled or refunded variant is reported to the
                                    // caller as REFUNDED_OR_CANCELLED with result code 123.
                                    data.putExtra("orderState", OrderState.REFUNDED_OR_CANCELLED)
                                    setResult(123, data)
                                } else {
                                    // On a first load of an already cancelled order, the sheet is
                                    // hidden immediately without animation.
                                    binding.detailsSheet.bottomsheetMain.visibility = View.GONE
                                }

                                binding.orderRecycler.f0(0)
                                binding.orderRecycler.setPadding(
                                    DimensionUtils.dpToPx(16),
                                    0,
                                    DimensionUtils.dpToPx(16),
                                    0
                                )
                            }
                            OrderState.UNREDEEMED -> {
                                adapter.updateItems(mutableListOf<OrderSection>(getHeader(), getHeroImage()))
                                binding.detailsSheet.bottomsheetMain.visibility = View.GONE
                                if (!vm.isPreviewMode) {
                                    InfoDialog(activity).apply {
                                        setTitle(R.string.order_status_unredeemed_popup_title)
                                        val sbMessage =
                                            SpannableStringBuilder().apply {
                                                append(activity.getString(R.string.order_status_unredeemed_popup_content) + " \n\n")

                                                // Style 1 is Typeface.BOLD, so only the store name
                                                // and pickup time are bold.
                                                val span = StyleSpan(1)
                                                val start = this.length

                                                append(
                                                    a.storeName + "\n " + TimeUtils.formatPickupTime(
                                                        activity,
                                                        a.pickupInterval?.intervalStart
                                                    )
                                                )

                                                // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE. Text appended
                                                // right after the span does not inherit the bold, so
                                                // the question stays in normal weight.
                                                setSpan(
                                                        span,
                                                        start,
                                                        this.length,
                                                        17
                                                )

                                                append(
                                                    "\n\n" + activity.getString(
                                                            R.string.order_status_unredeemed_popup_question
                                                    )
                                                )
                                            }
                                        messageSpannedText = SpannedString(sbMessage)
                                        setPositiveButtonText(R.string.order_status_unredeemed_popup_collected_positive)
                                        positiveBtnAction = DialogAction(activity, 8)
                                        setNegativeButtonText(R.string.order_status_unredeemed_popup_collected_negative)
                                        negativeBtnAction = DialogAction(activity, 9)
                                        // The user must choose one of the two buttons. The dialog
                                        // cannot be dismissed without an answer.
                                        dismissable = false
                                    }.show()
                                }
                            }
                            OrderState.NOT_COLLECTED -> {
                                adapter.updateItems(mutableListOf<OrderSection>(getHeader(), getHeroImage()))
                                binding.detailsSheet.bottomsheetMain.visibility = View.GONE

                                val data = Intent()
                                data.putExtra("orderId", vm.orderId)
                                data.putExtra("orderState", OrderState.NOT_COLLECTED)
                                // Result code 131 reports NOT_COLLECTED to the caller. Unlike
                                // REDEEMED, it is set on every update, not only when the state
                                // changed.
                                setResult(131, data)
                            }
                            else -> {
                                adapter.updateItems(mutableListOf<OrderSection>(getHeader(), getHeroImage()))
                                Handler(Looper.getMainLooper()).postDelayed(
                                    OrderActivityTask(activity, 0), 1000
                                )
                                // The review request is made at most once per activity instance,
                                // guarded by hasBeenReviewed. Registration with the tracker is
                                // synchronized on the tracker itself.
                                if (!hasBeenReviewed) {
                                    val tracker = reviewTracker
                                    synchronized(tracker) {
                                        tracker.registry.register(activity)
                                    }
                                    askForReviewOnPlayStore()
                                    hasBeenReviewed = true
                                }
                            }
                        }

                        // Screen tracking runs after the state branch so it sees the availability
                        // computed for this order.
                        if (screenTrackPending) {
                            logScreenTrackingEvent(orderId, orderCurrentlyAvailableForCollecting)
                        }
                        binding.orderRecycler.setLayoutManager(LinearLayoutManager().apply {
                            h1(1)
                        })
                        binding.orderRecycler.adapter = adapter
                    }
                }
            }
        }
    }
}
