/*
 * Routes observer callbacks for several screens through one class: the integer kind chosen at
 * construction decides how each emitted value is cast and which screen or state holder it updates.
 * onChanged is the single entry point. It can write the value into a Compose state, forward
 * navigation events to onNavigationEvent, react to login polling results, fill the profile screen,
 * or pass orders to updateOrder. updateOrder then picks between the consumer order screen and
 * updateManufacturerOrder. Every branch casts target to the type its kind expects, so a target or
 * value of the wrong type throws ClassCastException.
 */
package app.orders.observer

import android.telephony.PhoneNumberUtils
import android.content.Intent
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.concurrent.TimeUnit
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.binding
import com.app.tgtg.activities.orderview.bottomsheetBehavior
import com.app.tgtg.activities.orderview.orderState
import app.itemview.OrderCountDown
import app.ui.AnimationCallbacks
import app.ui3.InfoDialog
import app.orders.OrderSlideRunnable as AnimationStarter
import app.orders.OrderActionDispatcher as DialogAction
import app.orders.OrderActionHandler as OrderActivityCallback
import app.orders.OrderLayoutRunnable as OrderActivityTask
import app.orders.OrderAnimationHandler as OrderAnimationEnd
import app.orders.OrderRedeemListener
import app.orders.CollectionCountdownTimer as RedeemWindowTimer
import app.order2.OrderOverviewView as OrderHeroSection
import app.order2.OrderSectionView as OrderSection
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.OrderState
import utils.DimensionUtils
import app.widgets.PriceRow
import app.binding.TrackAndTraceButtonBinding
import activity.main.coroutines.DialogClickListener as TrackAndTraceClick
import pricing.PriceFormatter as PriceFormat
import extensions.ViewExtensions as ViewClicks
import app.nps.NpsItem as OrderItem
import app.nps.BackendExperienceType
import app.orderview.callbacks.OrderActionHandler as ActivityClick
import app.orderview.callbacks.OrderPagerAdapter as InfoPagerAdapter
import app.orderview.callbacks.PaymentStatusToggle as OrderClick
import app.orderview.callbacks.OrderItemListener as RatingSelection
import app.orderview.callbacks.OrderViewAnimationConsumer as StatusSwapEnd
import app.ui.AnimationCallbacks as AnimatorEndListener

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
import com.app.tgtg.activities.orderview.orderId
import app.orders.attachTo
import app.orders.canCancel
import app.orders.clear
import app.orders.countryCode
import app.orders.npsLayout
import app.orders.setAdapterWithItems
import app.orders.setUserEmailVerified
import app.orders.statusTitle
import app.orders.items

// One observer type shared by several screens; kind selects which target is updated.
class ObserverDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Observer<Any?> {

    /**
     * Called with each value the observed source emits and dispatches on kind. The cast applied to
     * o matches the kind, so a value of another type throws ClassCastException. Kinds that are not
     * listed fall through the when, and their values are ignored.
     */
    override fun onChanged(o: Any?) {
        // other kinds wait in pending/app/orders/observer/ObserverDispatcher.kt
        when (kind) {
            // Kind 0 copies every emission into a Compose MutableState, so composables that read
            // it recompose. A null value is stored as it is.
            0 -> (target as MutableState<Any?>).value = o
            // Kinds 1 and 9 both route navigation events. onNavigationEvent then checks kind again
            // to choose which activity handles the event.
            1 -> onNavigationEvent(o as NavigationEvent)
            2 -> {
                // Kind 2 receives WorkManager WorkInfo updates. The smart cast lets outputData be
                // read on the next line.
                o as WorkInfo
                // The worker reports its progress as a string under PollingState. When the key is
                // absent, getString returns null and the whole block is skipped, so intermediate
                // WorkInfo updates without output do nothing.
                val cleanedEvent = o.outputData.getString("PollingState")
                cleanedEvent?.let {
                    // Shadows the field with a typed local, so the branches below can call
                    // LoginViewModel members without casting again.
                    val target = target as LoginViewModel
                    when (it) {
                        "LoginSuccess" -> {
                            // Marks the email as verified in the repository settings before
                            // continuing, so the signup or login step that follows already sees
                            // the verified flag.
                            target.userRepository.settings.setUserEmailVerified(true)
                            // The emailSignupOngoing preference decides whether the finished
                            // polling belongs to a signup or a login. It defaults to false, so
                            // when the flag was never written the code continues as a login.
                            val useCollectSignupDate = PreferenceStore.appsettings.getBoolean("emailSignupOngoing", false)
                            if (useCollectSignupDate) {
                                // Both continuations pass the email user type and the source label
                                // Polling. Only the method called differs.
                                target.continueSignup(LoginType.EMAIL_USER, "Polling")
                            } else {
                                target.continueLogin(LoginType.EMAIL_USER, "Polling")
                            }
                        }
                        "PollingError" -> {
                            // Posts the generic undefined-error string through the view model's
                            // static helper. A KeepPolling result and any unrecognised string take
                            // no action here.
                            LoginViewModel.postError(target, R.string.generic_err_undefined_error)
                        }
                        "KeepPolling" -> {
                        }
                    }
                }
            }
            7 -> {
                // Kind 7 fills the profile account-details rows. The emitted UserData is only
                // cast. The rows are read from target.vm.userData.value and the repository's
                // userInfo, so the screen shows whatever the view model holds when the emission
                // arrives.
                o as UserData
                val target = target as ProfileActivity
                val binding = target.binding
                val name = target.vm.userData.value?.name
                // A null or blank name shows the optional-name resource text, lowercased in the
                // default locale and wrapped in parentheses, in place of a name.
                val emailSubTitle =
                    if (name == null || name.isBlank()) "(" + target.resources.getString(R.string.profile_edit_name_optional).lowercase(Locale.getDefault()) + ")" else target.vm.userData.value?.name
                binding.name.setSubTitle(emailSubTitle)

                // The email subtitle is set straight from the view model and may be null.
                binding.email.setSubTitle(target.vm.userData.value?.email)

                val model = target.vm
                val number: String?
                if (model.userData.value?.phoneNumber != null) {
                    // Prefers the user's own phone country code and falls back to the suggestion
                    // stored in settings when the user has none.
                    val phoneCountryCode = if (model.userData.value?.phoneCountryCode != null) {
                        model.userData.value?.phoneCountryCode
                    } else {
                        model.userRepository.settings.phoneCountryCodeSuggestion
                    }
                    // Plus signs are stripped from both parts and a single one is prefixed. For
                    // example, code +45 and number 12345678 give +4512345678, whether or not
                    // either part already had a plus.
                    val plainNumber = model.userData.value?.phoneNumber!!.replace("+", "")
                    // A null country code contributes an empty string, leaving a plus followed by
                    // the bare number.
                    val phoneCode = phoneCountryCode?.replace("+", "") ?: ""
                    val phoneNumber = "+" + phoneCode + plainNumber
                    // PhoneNumberUtils formats the full international number, using the user's
                    // countryCode as the default region.
                    number = PhoneNumberUtils.formatNumber(
                        phoneNumber, model.userData.value?.countryCode
                    )
                } else {
                    // Without a stored phone number, the row is cleared to an empty subtitle
                    // rather than left with an older value.
                    number = ""
                }
                binding.phoneNumber.setSubTitle(number)

                // Maps the stored ISO country code to its display name in the default locale. A
                // null code yields null, and any exception thrown while building the name falls
                // back to the unknown-country string.
                val displayCountry = try {
                    val countryIso = target.vm.userRepository.userInfo.countryIso
                    countryIso?.let { Locale("", it).displayCountry }
                } catch (exception: Exception) {
                    target.getString(R.string.country_unknown)
                }
                binding.country.setSubTitle(displayCountry)
                // A missing birth date becomes an empty string, which takes the else branch and
                // clears the subtitle.
                var birthDate = target.vm.userRepository.userInfo.birthDate ?: ""
                birthDate = if (birthDate.isNotEmpty()) {
                    // Parses the stored value as yyyy-MM-dd. A value in another shape throws
                    // DateTimeParseException, which is not caught in this method.
                    val date = LocalDate.parse(
                        birthDate, DateTimeFormatter.ofPattern("yyyy-MM-dd")
                    )
                    // monthValue is 1-based, but TimeUtils.formatDate receives it minus one. For
                    // example, 1990-03-15 is passed as year 1990, month 2, day 15.
                    TimeUtils.formatDate(
                        date.year,
                        date.monthValue - 1,
                        date.dayOfMonth
                    )
                } else {
                    ""
                }
                binding.birthday.setSubTitle(birthDate)

                // Address rows are refreshed on every emission, so a row set by an earlier
                // emission must be cleared explicitly when its address is gone.
                val nullableAddresses = target.vm.userData.value?.userAddresses
                // With no addresses at all, all three rows are cleared.
                if (nullableAddresses.isNullOrEmpty()) {
                    target.binding.homeAddress.setSubTitle("")
                    target.binding.workAddress.setSubTitle("")
                    target.binding.otherAddress.setSubTitle("")
                } else {
                    // Each address fills the row for its type. Null entries and types other than
                    // HOME, WORK and OTHER are skipped. If two addresses share a type, the later
                    // one in the list overwrites the earlier.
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

                    // Keys the non-null addresses by type, so the rows for types absent from the
                    // list can be found and cleared below. For example, a list holding only a WORK
                    // address clears the HOME and OTHER rows.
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

                // The account-details screen event is tracked on every kind-7 emission, not only
                // on the first one.
                target.vm.trackEvent(AnalyticsEvent.TEMP_SCREEN_ACCT_DETAILS)

                // Gender and dietary values expose a string resource through res. A null value
                // leaves the subtitle null.
                val gender = target.vm.userRepository.userInfo.gender
                val gendersubTitle =
                    gender?.let { target.getString(it.res) }
                binding.gender.setSubTitle(gendersubTitle)

                val dietary = target.vm.userRepository.userInfo.dietary
                val dietarySubTitle =
                    dietary?.let { target.getString(it.res) }
                binding.dietaryPreferences.setSubTitle(dietarySubTitle)
            }
            // Kinds 5 and 6 both go to updateOrder, which branches on kind again: 5 drives the
            // consumer order screen, and every other kind goes to the manufacturer screen. A null
            // order is passed through and handled there.
            5 -> updateOrder(o as Order?)
            6 -> updateOrder(o as Order?)
            9 -> onNavigationEvent(o as NavigationEvent)
        }
    }

    /**
     * Only IntentNavigationEvent instances are acted on, and other NavigationEvent subtypes are
     * ignored. Kind 1 targets HowDoesItWorkActivity, and every other kind is cast to
     * HiddenStoresActivity.
     */
    fun onNavigationEvent(it: NavigationEvent) {
        when (kind) {
            1 -> if (it is IntentNavigationEvent) {
                (target as HowDoesItWorkActivity).apply {
                    // Finishes this screen before starting the next one, so pressing back does not
                    // return here. The intent is built with this activity as its context.
                    finish()
                    startActivity(it.toIntent(this))
                    // The slide pair replaces the default transition. overridePendingTransition
                    // only takes effect when called right after startActivity or finish, which is
                    // why it follows them here.
                    this.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                }
            }
            else -> if (it is IntentNavigationEvent) {
                (target as HiddenStoresActivity).apply {
                    // Unlike kind 1, this screen is not finished, so it stays on the back stack
                    // beneath the new one.
                    startActivity(it.toIntent(this))
                    this.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                }
            }
        }
    }

    /**
     * Renders one order snapshot onto an order screen, and may run many times as new snapshots
     * arrive. Kind 5 drives OrderActivity, and every other kind is delegated to
     * updateManufacturerOrder. A null order, or one without a state, closes the screen with an
     * error toast.
     */
    fun updateOrder(a: Order?) {
        // other kinds wait in pending/app/orders/observer/ObserverDispatcher.kt
        when (kind) {
            5 -> {
                val activity = target as OrderActivity
                activity.run {
                    // Clears the timer view model first, so countdowns started for a previous
                    // snapshot do not keep running against the new one.
                    timerViewModel.clear()
                    // A missing order or state is treated as unrecoverable: a long toast is shown,
                    // then the screen finishes with its exit transition, and nothing else is
                    // rendered.
                    if (a?.state == null) {
                        Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_LONG)
                                .show()
                        this.finishAfterTransition()
                    } else {
                        // The adapter receives the order before any sections are rebuilt, so
                        // sections created below can read it.
                        this.adapter.order = a
                        // orderId here receives the upper-cased state name, for example ACTIVE,
                        // and this value is what logScreenTrackingEvent receives at the end.
                        orderId = a.state.name.uppercase(Locale.getDefault())
                        // Fills the bottom-sheet store and item labels from the order's store
                        // name, branch, item name and quantity.
                        DimensionUtils.setStoreAndItemLabels(
                            this,
                            binding.detailsSheet.storeNameBottomSheet,
                            a.storeNameAndBranch,
                            binding.detailsSheet.tvBottomsheetItemName,
                            a.itemName,
                            a.quantity
                        )
                        // True only when a previous state was recorded and differs from the new
                        // one. For example, ACTIVE then REDEEMED gives true, while null then
                        // REDEEMED, or REDEEMED then REDEEMED, gives false. So opening the screen
                        // on an order never counts as a transition.
                        val stateChanged =
                                !(orderState == null || orderState == a.state) && orderState != a.state
                        // Stored before branching, so the next emission compares against this
                        // snapshot's state.
                        orderState = a.state
                        when (a.state) {
                            OrderState.ACTIVE -> {
                                // The header and hero image are always listed first. The collapsed
                                // header is added only outside preview mode, and in preview mode
                                // the quantity label is hidden instead of filled.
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
                                // Replaces the adapter's sections with the list built above.
                                adapter.updateItems(nestedScrollingChildren)

                                // Slides the bottom sheet up from one sheet height below to its
                                // resting place over 500 ms. fillAfter keeps the final position
                                // after the animation ends. For example, a 300 px tall sheet
                                // starts 300 px lower.
                                val endValue = binding.detailsSheet.bottomsheetMain.height.toFloat()
                                val anim = TranslateAnimation(0f, 0f, endValue, 0f).apply {
                                    duration = 500
                                    fillAfter = true
                                    interpolator = DecelerateInterpolator()
                                }

                                // The start and end callbacks are OrderActivityCallback instances
                                // that differ only by the values 0 and 1. They are combined into
                                // one AnimationCallbacks listener.
                                val startListener = OrderActivityCallback(activity, 0)
                                val endListener = OrderActivityCallback(activity, 1)
                                anim.setAnimationListener(
                                    AnimationCallbacks(startListener, endListener)
                                )
                                // The slide starts 500 ms later through AnimationStarter variant
                                // 0. OrderActivityTask variant 0 runs at 1000 ms, which is after
                                // the 500 ms slide has finished.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    AnimationStarter(
                                        activity, anim, 0
                                    ), 500
                                )
                                Handler(Looper.getMainLooper()).postDelayed(
                                    OrderActivityTask(
                                        activity, 0
                                    ), 1000
                                )

                                // Both differences are milliseconds from now until the start of
                                // the redeem window and of the pickup window. A positive value
                                // means the start still lies ahead.
                                val msDifference: Long
                                val msDifferenceToPickupStart: Long
                                // When the device is connected, now comes from
                                // TimeUtils.currentServerTime. Offline, it falls back to the
                                // device clock. Both intervals must be present on an active order,
                                // because the !! operator throws when either is null.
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
                                // Pickup counts as available once its start is at or before now.
                                // For example, a difference of 0 or of -60000 ms gives true, and 1
                                // ms gives false.
                                isAvailableForPickup = msDifferenceToPickupStart <= 0L

                                // The sheet's collapsed peek height is 92 dp, converted to pixels
                                // for the current screen density.
                                bottomsheetBehavior.setPeekHeight(DimensionUtils.dpToPx(92))

                                // The tooltip flag is stored per user by prefixing userKey to the
                                // key, so each account sees the popup once.
                                val tooltipSeen = PreferenceStore.userPreferences.getBoolean(
                                        PreferenceStore.userKey + "_orderViewTooltipSeen", false
                                )
                                if (!tooltipSeen) {
                                    // The popup fades in from fully transparent while moving 16 dp
                                    // down over 250 ms, after a 1500 ms delay. OrderAnimationEnd
                                    // variant 4 runs when the animation ends.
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
                                    // The flag is written as soon as the animation is scheduled,
                                    // not when it finishes, so the popup is not shown again even
                                    // if the screen closes before it appears.
                                    PreferenceStore.userPreferences.edit().putBoolean(
                                            PreferenceStore.userKey + "_orderViewTooltipSeen", true
                                    ).apply()
                                }

                                // When pickup starts more than 75 minutes from now, the
                                // date-restriction section is inserted at list index 2. For
                                // example, 90 minutes ahead inserts it, while exactly 75 minutes
                                // does not.
                                if (msDifferenceToPickupStart > TimeUnit.MINUTES.toMillis(75L)) {
                                    adapter.items.add(2, dateRestriction)
                                    adapter.notifyItemInserted(3)
                                }

                                // When the order is collectable now, cancelling is blocked. The
                                // cancel option appears only when the pickup window was changed,
                                // which also switches the hero image to the prolonged subtitle.
                                // The collect button is enabled, given the tap-to-collect text,
                                // and wired to OrderActivityCallback variant 2 through the
                                // single-click guard.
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
                                    // When the order is not collectable yet, cancel visibility
                                    // follows canCancel. Both countdowns are replaced: the old
                                    // timers are cancelled and dropped first, so repeated
                                    // snapshots never leave two timers ticking at once.
                                    getHeroImage().setCancelOptionVisible(a.canCancel())
                                    timerUntilRegistration?.cancel()
                                    timerUntilClose?.cancel()
                                    timerUntilRegistration = null
                                    timerUntilClose = null
                                    // OrderCountDown counts to the pickup start and
                                    // RedeemWindowTimer counts to the redeem start. Each start()
                                    // call returns the timer that is kept in the field for later
                                    // cancellation.
                                    timerUntilRegistration = OrderCountDown(
                                            msDifferenceToPickupStart, activity, 2
                                    ).start()
                                    timerUntilClose = RedeemWindowTimer(
                                            msDifference, activity, a
                                    ).start()
                                }

                                // Preview mode overrides the choices made above: the cancel option
                                // is always shown, and the pickup interval subtitle is hidden.
                                if (vm.isPreviewMode) {
                                    val heroImage = getHeroImage()
                                    heroImage.setCancelOptionVisible(true)
                                    heroImage.hidePickupIntervalSubtitle()
                                }

                                // The slider's description depends on the order type, and its
                                // redeem listener is OrderRedeemListener variant 0.
                                binding.detailsSheet.slider.setSliderDescription(a.orderType)

                                binding.detailsSheet.slider.setRedeemListener(OrderRedeemListener(activity, 0))
                                // This value is kept for the screen-tracking call after the state
                                // switch.
                                orderCurrentlyAvailableForCollecting = isAvailableForPickup
                            }
                            OrderState.REDEEMED -> {
                                // The rating notification is scheduled only on a real transition
                                // into REDEEMED, so opening the screen on an order that is already
                                // redeemed does not schedule another one.
                                if (stateChanged) {
                                    localNotificationManager.scheduleRatingNotification(a)
                                }

                                // A change in either the collection time or the collection state
                                // counts as a collection change.
                                val collectionChanged =
                                        (a.hasCollectionTimeChanged || a.hasCollectionStateChanged)

                                val nestedChildren = mutableListOf<OrderSection>(
                                    getHeader(), getHeroImage()
                                )
                                // The rating section is added only when the order can be rated.
                                if (a.canBeRated) nestedChildren.add(heroRating)

                                adapter.updateItems(nestedChildren)

                                // After a collection change, the slider switches to its
                                // self-collect presentation. Otherwise the list scrolls to the
                                // top, the slider fades out over 250 ms with OrderAnimationEnd
                                // variant 2 at the end, and the list gets 16 dp side padding.
                                if (collectionChanged) {
                                    updateSliderToSelfCollect()
                                } else {
                                    binding.orderRecycler.scrollToPosition(0)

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

                                // On a transition, the order id and REDEEMED are returned with
                                // result code 130. The result is delivered to the caller when this
                                // activity finishes.
                                if (stateChanged) {
                                    val data = Intent()
                                    data.putExtra("orderId", vm.orderId)
                                    data.putExtra("orderState", OrderState.REDEEMED)
                                    setResult(130, data)
                                }
                                // A redeemed order is never collectable, so tracking always
                                // reports false for it.
                                orderCurrentlyAvailableForCollecting = false
                                // The link is shown only when the pickup document is confirmed as
                                // generated; a null flag counts as not generated. The URL from
                                // vm.loadCharityDocument goes to the first OrderHeroSection in the
                                // adapter. With no URL or no such section, no link is added.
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
                            // All four cancel and refund states share one layout: only the header
                            // and hero image remain in the list.
                            OrderState.CANCELLED, OrderState.REFUNDED_OR_CANCELLED, OrderState.AUTO_REFUNDED, OrderState.REFUNDED -> {
                                adapter.updateItems(mutableListOf<OrderSection>(getHeader(), getHeroImage()))

                                // On a transition, the sheet slides down by 1.2 times its height,
                                // so it fully leaves view; for example, a 400 px sheet moves 480
                                // px. The slide is posted on the sheet view, and OrderActivityTask
                                // variant 1 follows after 500 ms, matching the slide's duration.
                                if (stateChanged) {
                                    val endValue =
                                            (binding.detailsSheet.bottomsheetMain.height * 1.2).toFloat()
                                    val anim = TranslateAnimation(0f, 0f, 0f, endValue).apply {
                                        duration = 500
                                        fillAfter = true
                                    }
                                    binding.detailsSheet.bottomsheetMain.post(
                                        AnimationStarter(activity, anim, 1)
                                    )
                                    Handler(Looper.getMainLooper()).postDelayed(
                                        OrderActivityTask(activity, 1), 500
                                    )

                                    // The caller receives REFUNDED_OR_CANCELLED with result code
                                    // 123, whichever of the four states the order is actually in.
                                    val data = Intent()
                                    data.putExtra("orderId", vm.orderId)
                                    data.putExtra("orderState", OrderState.REFUNDED_OR_CANCELLED)
                                    setResult(123, data)
                                } else {
                                    // Opening the screen directly on a cancelled order hides the
                                    // sheet without any animation.
                                    binding.detailsSheet.bottomsheetMain.visibility = View.GONE
                                }

                                // The list is scrolled to the top and given 16 dp side padding in
                                // both the transition case and the direct-open case.
                                binding.orderRecycler.scrollToPosition(0)
                                binding.orderRecycler.setPadding(
                                    DimensionUtils.dpToPx(16),
                                    0,
                                    DimensionUtils.dpToPx(16),
                                    0
                                )
                            }
                            OrderState.UNREDEEMED -> {
                                // An unredeemed order shows only the header and hero image, and
                                // the bottom sheet is hidden.
                                adapter.updateItems(mutableListOf<OrderSection>(getHeader(), getHeroImage()))
                                binding.detailsSheet.bottomsheetMain.visibility = View.GONE
                                if (!vm.isPreviewMode) {
                                    // Outside preview mode, a dialog asks whether the order was
                                    // collected. It cannot be dismissed, so the user must pick one
                                    // of the two buttons, handled by DialogAction variants 8 and
                                    // 9.
                                    InfoDialog(activity).apply {
                                        setTitle(R.string.order_status_unredeemed_popup_title)
                                        val sbMessage =
                                            SpannableStringBuilder().apply {
                                                append(activity.getString(R.string.order_status_unredeemed_popup_content) + " \n\n")

                                                val span = StyleSpan(1)
                                                val start = this.length

                                                append(
                                                    a.storeName + "\n " + TimeUtils.formatPickupTime(
                                                        activity,
                                                        a.pickupInterval?.intervalStart
                                                    )
                                                )

                                                // The StyleSpan covers the range from start to the
                                                // current length, so the question appended
                                                // afterwards is not styled.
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
                                        // The builder is copied into an immutable SpannedString
                                        // for the dialog.
                                        messageSpannedText = SpannedString(sbMessage)
                                        setPositiveButtonText(R.string.order_status_unredeemed_popup_collected_positive)
                                        positiveBtnAction = DialogAction(activity, 8)
                                        setNegativeButtonText(R.string.order_status_unredeemed_popup_collected_negative)
                                        negativeBtnAction = DialogAction(activity, 9)
                                        dismissable = false
                                    }.show()
                                }
                            }
                            OrderState.NOT_COLLECTED -> {
                                // Result code 131 with NOT_COLLECTED is set on every snapshot in
                                // this state, not only on a transition.
                                adapter.updateItems(mutableListOf<OrderSection>(getHeader(), getHeroImage()))
                                binding.detailsSheet.bottomsheetMain.visibility = View.GONE

                                val data = Intent()
                                data.putExtra("orderId", vm.orderId)
                                data.putExtra("orderState", OrderState.NOT_COLLECTED)
                                setResult(131, data)
                            }
                            else -> {
                                // Any other state shows the basic sections and runs
                                // OrderActivityTask variant 0 after 1000 ms.
                                adapter.updateItems(mutableListOf<OrderSection>(getHeader(), getHeroImage()))
                                Handler(Looper.getMainLooper()).postDelayed(
                                    OrderActivityTask(activity, 0), 1000
                                )
                                // hasBeenReviewed limits the Play Store review request to one per
                                // screen instance, so later snapshots do not ask again. The
                                // activity is registered with the tracker's registry under the
                                // tracker's lock before asking.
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

                        // Screen tracking runs only while screenTrackPending is set. It passes the
                        // upper-cased state name and the collectability recorded above.
                        if (screenTrackPending) {
                            logScreenTrackingEvent(orderId, orderCurrentlyAvailableForCollecting)
                        }
                        // The layout manager and the adapter are both reassigned after every
                        // snapshot. setOrientation(1) fixes the list direction.
                        binding.orderRecycler.setLayoutManager(LinearLayoutManager(activity).apply {
                            setOrientation(1)
                        })
                        binding.orderRecycler.adapter = adapter
                    }
                }
            }
            else -> updateManufacturerOrder(a)
        }
    }

    /**
     * Renders an order on ManufacturerOrderActivity. Shared parts come first: logo and title,
     * track-and-trace links, purchase info, total price, rating, delivery address, click wiring
     * and the info pager. A final switch on the state then sets the cancel row, header and payment
     * texts.
     */
    private fun updateManufacturerOrder(a: Order?) {
        val activity = target as ManufacturerOrderActivity
        activity.run {
            // As on the consumer screen, timers from a previous snapshot are cleared first, and a
            // missing order or state ends the screen with an error toast.
            timerViewModel.clear()
            if (a?.state == null) {
                Toast.makeText(
                    this,
                    R.string.generic_err_undefined_error,
                    Toast.LENGTH_LONG
                ).show()
                this.finishAfterTransition()
            } else {
                // An order that is not of the MANUFACTURER type makes the screen finish.
                if (a.orderType != OrderType.MANUFACTURER) {
                    this.finish()
                }
                // orderId again receives the upper-cased state name, and it is later passed to
                // logScreenTrackingEvent.
                orderId = a.state.name.uppercase(Locale.getDefault())
                // This uses the same transition rule as updateOrder: true only when a recorded
                // previous state differs from the new one.
                val stateChanged =
                        !(orderState == null || orderState == a.state) && orderState != a.state
                orderState = a.state
                with(binding.secondSection) {
                    // The item logo is preferred over the store logo. When both are missing, null
                    // is passed to loadImage.
                    DimensionUtils.loadImage(a.itemLogo?.currentUrl ?: a.storeLogo?.currentUrl, imLogo)
                    collapsedHeaderTitle.text = a.itemName
                    // Existing buttons are removed first, so repeated snapshots do not stack
                    // duplicate buttons.
                    trackAndTraceUrlContainer.removeAllViews()
                    a.additionalOrderInformation?.trackAndTraceUrls?.let {
                        var linkAdded = false
                        // One button is added per link that is a valid URL while the device is
                        // connected. Numbering uses the position in the full list, so for the
                        // links valid, invalid, valid the buttons read 1 and 3.
                        it.forEachIndexed { index, link ->
                            // Making sure a valid link is added
                            if (DimensionUtils.isConnected(activity) && URLUtil.isValidUrl(link)) {
                                val inflater =
                                        LayoutInflater.from(activity)
                                val trackAndTraceButton = TrackAndTraceButtonBinding.inflate(inflater)
                                val buttonText = String.format(
                                        getString(R.string.mnu_order_track_and_trace_button),
                                        index + 1
                                )
                                trackAndTraceButton.button.text = buttonText
                                // Each button's click handler gets the activity, the order, its
                                // link and its label, with variant 1.
                                trackAndTraceButton.button.setOnClickListener(
                                        TrackAndTraceClick(
                                                activity,
                                                a,
                                                link,
                                                buttonText,
                                                1
                                        )
                                )
                                activity.binding.secondSection.trackAndTraceUrlContainer.addView(trackAndTraceButton.root)
                                linkAdded = true
                            }
                        }
                        // Once at least one button has been added, the info text's bottom margin
                        // is set to 0, so the buttons sit directly below it.
                        if (linkAdded) {
                            val lp = activity.binding.secondSection.infoManufactorActive
                                .layoutParams as LinearLayout.LayoutParams
                            lp.bottomMargin = 0
                        }
                    }

                }
                binding.firstSection.apply {
                    cancelLayout.visibility = View.VISIBLE
                    val purchasedOnFormat = activity.getString(R.string.order_list_item_label_purchased_on)
                    // A purchase time that converts to 0 ms is shown as a dash. Any other value is
                    // formatted by DateUtils with the flag value 131092.
                    val purchaseTime = TimeUtils.toMillis(a.timeOfPurchase)
                    val purchaseDate = if (purchaseTime != 0L) {
                        DateUtils.formatDateTime(activity, purchaseTime, 131092)!!
                    } else {
                        "-"
                    }
                    tvPurchasedOn.text = String.format(purchasedOnFormat, purchaseDate)
                    // The cost container is cleared before one total row is added, so it holds a
                    // single total after each snapshot.
                    fullHeaderOrderCostContainer.removeAllViews()
                    fullHeaderOrderCostContainer.addView(
                            PriceRow(
                                    activity,
                                    activity.resources.getString(
                                            R.string.checkout_view_label_total_amount
                                    ),
                                    PriceFormat.format(a.totalPrice, 1)
                            )
                    )

                    // A rateable order shows the rating layout with one full-screen
                    // ViewStateRating item. itemName must be non-null here, because the !!
                    // operator throws otherwise.
                    if (a.canBeRated) {
                        npsLayout.visibility = View.VISIBLE
                        val orderItems = arrayListOf(
                                OrderItem(
                                        orderId = a.orderId,
                                        itemName = a.itemName!!,
                                        imageUrl = null,
                                        fullScreen = true,
                                        backendExperienceType = BackendExperienceType.ViewStateRating
                                )
                        )
                        // The star rating is filled from the single item, with false as the second
                        // argument.
                        populateStarRating(
                                orderItems[0], false
                        )
                        // RatingSelection wraps the same item list and receives this section
                        // binding. It is then passed to setAdapterWithItems together with the
                        // items and 0.
                        RatingSelection(
                                orderItems,
                                activity,
                                this
                        ).apply {
                            fullHeaderOrderRating.setAdapterWithItems(
                                    orderItems,
                                    0,
                                    this
                            )
                        }
                    }

                    a.additionalOrderInformation?.let {
                        it.userAddress?.let { userAddress ->
                            fullHeaderUserAddressContainer.visibility = View.VISIBLE
                            // NL and BE addresses take the street from streetName and the second
                            // line from the house number plus its addition. Other countries use
                            // address1 and address2. For example, house number 12 with addition A
                            // gives 12 A.
                            val streetName =
                                    if ("NL" == userAddress.country || "BE" == userAddress.country) {
                                        userAddress.streetName
                                    } else {
                                        userAddress.address1
                                    }
                            fullHeaderStreet.visibility = View.VISIBLE
                            fullHeaderStreet.text = streetName

                            val addressLine2 =
                                    if ("NL" == userAddress.country || "BE" == userAddress.country) {
                                        "${userAddress.houseNumber} ${userAddress.houseNumberAddition}"
                                    } else {
                                        userAddress.address2
                                    }
                            // The extension line is shown only when the second line is non-empty.
                            // Otherwise it is hidden, which also clears any visibility left from
                            // an earlier snapshot.
                            var addressLine2Visibility = View.GONE
                            if (!addressLine2.isNullOrEmpty()) {
                                addressLine2Visibility = View.VISIBLE
                                fullHeaderAddressExtension.visibility = View.VISIBLE
                                fullHeaderAddressExtension.text = addressLine2
                            } else fullHeaderAddressExtension.visibility = addressLine2Visibility

                            // The city line needs both a postal code and a city. It reads postal
                            // code, city, comma, then the country's display name in the default
                            // locale. For IT, the state is appended after the city.
                            if (userAddress.postalCode != null && userAddress.city != null) {
                                fullHeaderCity.visibility = View.VISIBLE
                                val country = userAddress.country?.let {
                                    Locale("", it).displayCountry
                                }
                                val streetExtension = if ("IT" == userAddress.country) {
                                    " ${userAddress.state}"
                                } else {
                                    ""
                                }
                                val finalAddress =
                                        ("${userAddress.postalCode} ${userAddress.city}$streetExtension, $country")
                                activity.binding.firstSection.fullHeaderCity.text =
                                        finalAddress
                            }

                            // The email row is shown only when the address has an email. Nothing
                            // hides it when the email is absent.
                            userAddress.email?.let {
                                fullHeaderEmailLayout.visibility = View.VISIBLE
                                fullHeaderEmail.text = it
                            }

                            // The phone row is shown only when both the country code and the
                            // number are non-empty, in the form +code number. For example, 31 and
                            // 612345678 give +31 612345678.
                            var userPhoneVisibility = View.GONE
                            if (!userAddress.phoneCountryCode.isNullOrEmpty() && !userAddress.phone.isNullOrEmpty()) {
                                userPhoneVisibility = View.VISIBLE
                                fullHeaderPhoneLayout.visibility = View.VISIBLE
                                val phoneNumber =
                                        "+${userAddress.phoneCountryCode} ${userAddress.phone}"
                                fullHeaderPhone.text = phoneNumber
                            } else fullHeaderPhoneLayout.visibility = userPhoneVisibility

                            // The home pickup tip is hidden for NL and BE and shows the
                            // pickup-only text for DK. Every other country, including a null
                            // country, gets the home-and-pickup text.
                            when (userAddress.country) {
                                "NL" -> fullHeaderHomePickupTip.visibility = View.GONE
                                "BE" -> fullHeaderHomePickupTip.visibility = View.GONE
                                "DK" -> {
                                    fullHeaderHomePickupTip.visibility = View.VISIBLE
                                    fullHeaderHomePickupTip.text = activity.resources.getString(
                                            R.string.mnu_checkout_overview_delivery_details_pickup
                                    )
                                }
                                else -> {
                                    fullHeaderHomePickupTip.visibility = View.VISIBLE
                                    fullHeaderHomePickupTip.text = activity.resources.getString(
                                            R.string.mnu_checkout_overview_delivery_details_home_and_pickup
                                    )
                                }
                            }
                        }
                    }

                    // The quantity line uses the same format string as the consumer screen's
                    // bottom sheet.
                    tvQuantity.text = String.format(
                            activity.getString(R.string.order_status_quantity), a.quantity
                    )
                }
                // The help button is shown only when support is available for this order.
                binding.firstSection.btnNeedHelp.visibility = if (a.isSupportAvailable) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.firstSection.orderItemTitle.text = a.itemName
                // The cancel action, info and expander buttons all use OrderClick with the order:
                // without a variant, with 1 and with 2. The help button uses ActivityClick variant
                // 2. Each goes through the single-click guard.
                ViewClicks.setOnSingleClickListener(
                        binding.firstSection.tvCancelAction,
                        OrderClick(
                                activity,
                                a
                        )
                )

                ViewClicks.setOnSingleClickListener(
                        binding.firstSection.btnNeedHelp,
                        ActivityClick(
                                activity,
                                2
                        )
                )

                ViewClicks.setOnSingleClickListener(
                        binding.secondSection.info,
                        OrderClick(
                                activity,
                                a,
                                1
                        )
                )
                ViewClicks.setOnSingleClickListener(
                        binding.secondSection.expanderBtn,
                        OrderClick(
                                activity,
                                a,
                                2
                        )
                )

                with(binding.thirdSection.csPagerFirstHalf) {
                    // The pager keeps up to three pages on each side of the current one alive and
                    // uses InfoPagerAdapter variant 0. The dots indicator is attached only after
                    // the adapter has been set.
                    this.offscreenPageLimit = 3
                    adapter =
                            InfoPagerAdapter(
                                    0,
                                    activity
                            )
                }
                binding.thirdSection.csDotsIndicator.attachTo(
                        binding.thirdSection.csPagerFirstHalf,
                        false
                )

                // A local helper for the four cancel and refund states, called from the state
                // switch at the end of this method. It reads a and stateChanged from the enclosing
                // scope. It hides the cancel row, shows the order id, sets the header and payment
                // texts, and on a transition reports the result and animates the status change.
                fun showGenericCancelledState() {
                    with(binding.firstSection) {
                        cancelLayout.visibility = View.GONE
                        tvOrderId.text = a.orderId
                        idLayout.visibility = View.VISIBLE
                    }
                    // On a transition, the caller receives REFUNDED_OR_CANCELLED with result code
                    // 123, and layout transitions on the status container are switched off. The
                    // status title and icon fade out over 500 ms after a 500 ms delay.
                    // StatusSwapEnd then swaps in the cancelled title with variant 0 and the icon
                    // with variant 1.
                    if (stateChanged) {
                        val data = Intent()
                        data.putExtra("orderId", vm.orderId)
                        data.putExtra("orderState", OrderState.REFUNDED_OR_CANCELLED)
                        setResult(123, data)
                        val secondSection = binding.secondSection
                        secondSection.statusContainer.setLayoutTransition(null)
                        secondSection.infoManufactorActive.visibility = View.VISIBLE
                        secondSection.statusTitle.animate().alpha(0f).setDuration(500)
                                .setListener(AnimatorEndListener().apply {
                                    onEnd = StatusSwapEnd(
                                            secondSection,
                                            activity,
                                            R.string.order_status_state_cancelled,
                                            0
                                    )
                                }).startDelay = 500
                        secondSection.statusIcon.animate().alpha(0f).setDuration(500)
                                .setListener(AnimatorEndListener().apply {
                                    onEnd = StatusSwapEnd(
                                            secondSection,
                                            activity,
                                            R.drawable.system_icon_order_status_cancelled,
                                            1
                                    )
                                }).startDelay = 500
                    }
                    // The red header with the cancelled icon and title is applied on every call.
                    // It is expanded to the full header only on a transition.
                    setHeaderViewState(
                            headerCollapsedImage = R.drawable.order_status_state_red_background,
                            headerStateImage = R.drawable.system_icon_order_status_cancelled,
                            headerStateTitle = R.string.order_status_state_cancelled,
                            showFullHeader = stateChanged
                    )

                    // The info text starts as the generic cancellation text in red, and the
                    // payment state below may replace it.
                    binding.secondSection.apply {
                        infoManufactorActive.visibility = View.VISIBLE
                        infoManufactorActive.text = getString(
                                R.string.order_status_cancellation_info_text
                        )
                        infoManufactorActive.setTextColor(
                                ContextCompat.getColor(
                                        activity,
                                        R.color.red_40
                                )
                        )
                        // RESERVED and DEBITED pick their texts by whether the STORE cancelled or
                        // anyone else did, and expectedBankDays is formatted into them.
                        // VOUCHER_REINSTATED uses the same split without a day count. A null
                        // payment state shows the refund-waiting text, and other states keep the
                        // generic text.
                        when (a.paymentState) {
                            PaymentState.RESERVED -> binding.secondSection.infoManufactorActive.text = if (a.cancellingEntity == CancellingEntity.STORE) {
                                getString(R.string.order_status_reversal_reservation_lifted_store_cancel)
                            } else {
                                getString(R.string.order_status_reversal_reservation_lifted_user_cancel)
                            }.format(a.expectedBankDays)
                            PaymentState.DEBITED -> binding.secondSection.infoManufactorActive.text =
                                    if (a.cancellingEntity == CancellingEntity.STORE) {
                                        getString(R.string.order_status_reversal_money_returned_store_cancel)
                                    } else {
                                        getString(R.string.order_status_reversal_money_returned_user_cancel)
                                    }.format(a.expectedBankDays)
                            PaymentState.VOUCHER_REINSTATED -> binding.secondSection.infoManufactorActive.text =
                                    if (a.cancellingEntity == CancellingEntity.STORE) {
                                        getString(R.string.order_status_reversal_voucher_reinstated_store_cancel)
                                    } else {
                                        getString(R.string.order_status_reversal_voucher_reinstated_user_cancel)
                                    }
                            null -> binding.secondSection.infoManufactorActive.text = getText(R.string.order_status_cancel_refund_waiting)
                            else -> {}
                        }
                        activity.binding.secondSection.run {
                            // The expander and the payment status layout are shown for every
                            // cancelled or refunded order.
                            expanderBtn.visibility = View.VISIBLE
                            paymentStatusLayout.visibility = View.VISIBLE
                            // A reinstated voucher shows only the received and processed rows and
                            // hides the completion rows and the info button. The return, made
                            // inside the inline run block, leaves showGenericCancelledState, so
                            // the state-specific rows below are skipped.
                            if (a.paymentState == PaymentState.VOUCHER_REINSTATED) {
                                setupCancellationReason(
                                        R.string.order_status_reversal_cancel_received,
                                        TimeUtils.formatDateTime(a.cancelledOrRefundedAtUtc)
                                )
                                setupProcessedReason(
                                        R.string.order_status_reversal_voucher_processed,
                                        a.cancelledOrRefundedAtUtc
                                )
                                with(binding.secondSection) {
                                    completedIcon.visibility = View.GONE
                                    tvCompletedTitle.visibility = View.GONE
                                    tvCompletedDate.visibility = View.GONE
                                    bottomLine.visibility = View.GONE
                                    info.visibility = View.GONE
                                }
                                return
                            }

                            // For CANCELLED, the received row names who cancelled: user and store
                            // each have their own string. An admin cancellation prefers the
                            // support request time when one exists. The processed row uses the
                            // cancel text in each case, and the bank-days note is added only when
                            // a cancel time exists.
                            when (a.state) {
                                OrderState.CANCELLED -> {
                                    when (a.cancellingEntity) {
                                        CancellingEntity.USER -> {
                                            setupCancellationReason(
                                                    R.string.order_status_reversal_cancel_received,
                                                    TimeUtils.formatDateTime(a.cancelledOrRefundedAtUtc)
                                            )
                                            setupProcessedReason(
                                                    R.string.order_status_reversal_cancel_processed,
                                                    a.cancelledOrRefundedAtUtc
                                            )
                                            a.cancelledOrRefundedAtUtc?.let { cancelledOrRefundedAtUtc ->
                                                setExpectedBankDaysOrPaymentProviderNote(
                                                        a.expectedBankDays,
                                                        cancelledOrRefundedAtUtc
                                                )
                                            }
                                        }
                                        CancellingEntity.STORE -> {
                                            setupCancellationReason(
                                                    R.string.order_status_reversal_cancel_received_by_store,
                                                    TimeUtils.formatDateTime(a.cancelledOrRefundedAtUtc)
                                            )
                                            setupProcessedReason(
                                                    R.string.order_status_reversal_cancel_processed,
                                                    a.cancelledOrRefundedAtUtc
                                            )
                                            a.cancelledOrRefundedAtUtc?.let { cancelledOrRefundedAtUtc ->
                                                setExpectedBankDaysOrPaymentProviderNote(
                                                        a.expectedBankDays,
                                                        cancelledOrRefundedAtUtc
                                                )
                                            }
                                        }
                                        CancellingEntity.ADMIN -> {
                                            val localDateTime = a.supportReqCreatedAtUtc
                                            if (localDateTime != null) {
                                                setupCancellationReason(
                                                        R.string.order_status_reversal_support_req_received,
                                                        TimeUtils.formatDateTime(localDateTime)
                                                )
                                            } else {
                                                setupCancellationReason(
                                                    R.string.order_status_reversal_cancel_received_by_admin,
                                                    TimeUtils.formatDateTime(a.cancelledOrRefundedAtUtc)
                                                )
                                            }
                                            setupProcessedReason(
                                                    R.string.order_status_reversal_cancel_processed,
                                                    a.cancelledOrRefundedAtUtc
                                            )
                                            a.cancelledOrRefundedAtUtc?.let { cancelledOrRefundedAtUtc ->
                                                setExpectedBankDaysOrPaymentProviderNote(
                                                        a.expectedBankDays,
                                                        cancelledOrRefundedAtUtc
                                                )
                                            }
                                        }
                                        else -> {}
                                    }
                                }
                                // Refunds show the support-request text with its time, falling
                                // back to the cancel time when there is none. The refund date
                                // label shows the cancel time.
                                OrderState.REFUNDED, OrderState.AUTO_REFUNDED -> {
                                    setupCancellationReason(
                                            R.string.order_status_reversal_support_req_received,
                                            TimeUtils.formatDateTime(
                                                    a.supportReqCreatedAtUtc ?: a.cancelledOrRefundedAtUtc
                                            )
                                    )
                                    setupProcessedReason(
                                            R.string.order_status_reversal_refund_processed,
                                            a.cancelledOrRefundedAtUtc
                                    )
                                    a.cancelledOrRefundedAtUtc?.let { cancelledOrRefundedAtUtc ->
                                        setExpectedBankDaysOrPaymentProviderNote(
                                                a.expectedBankDays, cancelledOrRefundedAtUtc
                                        )
                                    }
                                    binding.secondSection.tvRefundDate.text =
                                            TimeUtils.formatDateTime(a.cancelledOrRefundedAtUtc)
                                }
                                else -> {}
                            }
                        }
                    }
                }
                // The final state switch runs after all shared content has been set. States not
                // listed here keep only that shared content.
                when (a.state) {
                    OrderState.ACTIVE -> {
                        binding.firstSection.apply {
                            // An active order shows the active info text and a red cancel action,
                            // and reveals the order id.
                            cancelLayout.visibility = View.VISIBLE
                            tvCancelInfo.text = activity.getString(
                                    R.string.mnu_order_info_active_v2
                            )
                            tvCancelAction.setTextColor(
                                    ContextCompat.getColor(activity, R.color.red_40)
                            )
                            tvCancelAction.text = activity.getString(R.string.mnu_order_cancel_order)
                            idLayout.visibility = View.VISIBLE
                            tvOrderId.text = a.orderId
                        }
                        // Active and shipped or delivered orders show the same blue info text.
                        with(binding.secondSection.infoManufactorActive) {
                            visibility = View.VISIBLE
                            text = context.getString(R.string.mnu_order_blue_info_active)
                        }
                        // The green active-manufacturer header is expanded only on a transition.
                        setHeaderViewState(
                                headerStateImage = R.drawable.system_icon_order_status_collected,
                                headerStateTitle = R.string.order_status_state_active_manufacturer,
                                headerStateTitleTextColor = R.color.green_50,
                                showFullHeader = stateChanged
                        )
                    }
                    OrderState.REFUNDED_OR_CANCELLED, OrderState.AUTO_REFUNDED, OrderState.CANCELLED,
                    OrderState.REFUNDED -> showGenericCancelledState()
                    OrderState.SHIPPED, OrderState.DELIVERED -> {
                        // Shipped or delivered orders keep the info row, but swap in a gray cancel
                        // icon and hide the cancel action text. The header matches the active
                        // state.
                        binding.firstSection.apply {
                            cancelLayout.visibility = View.VISIBLE
                            tvCancelInfo.text = activity.getString(
                                    R.string.mnu_order_info_shipped
                            )
                            cancelIcon.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                            activity.resources,
                                            R.drawable.ic_cancel_gray,
                                            null
                                    )
                            )
                            tvCancelAction.visibility = View.GONE
                            idLayout.visibility = View.VISIBLE
                            tvOrderId.text = a.orderId
                        }
                        with(binding.secondSection.infoManufactorActive) {
                            visibility = View.VISIBLE
                            text = context.getString(R.string.mnu_order_blue_info_active)
                        }
                        setHeaderViewState(
                                headerStateImage = R.drawable.system_icon_order_status_collected,
                                headerStateTitle = R.string.order_status_state_active_manufacturer,
                                headerStateTitleTextColor = R.color.green_50,
                                showFullHeader = stateChanged
                        )
                    }
                    else -> {}
                }

                // Manufacturer screens always report collectability as false to the
                // screen-tracking call.
                if (screenTrackPending) {
                    logScreenTrackingEvent(orderId, false)
                }
            }
        }
    }
}
