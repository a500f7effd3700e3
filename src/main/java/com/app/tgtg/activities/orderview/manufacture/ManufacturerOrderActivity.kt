/*
 * Shows one manufacturer order's details screen. onCreate takes the order id from OrderViewModel
 * and starts the load, or shows a toast and closes when there is none. It then observes the order
 * and error live data, and the order observer calls back into the status, rating and tracking
 * methods here. animateStatusChange redraws the status header, either swapping icon, text and
 * background at once or fading them out and applying the new values in end callbacks. Each resume
 * refreshes the order and tracks the screen, and a receiver listens for time, time zone and date
 * changes.
 */
package com.app.tgtg.activities.orderview.manufacture

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.app.tgtg.activities.BackPressCallbacks
import androidx.core.app.NotificationManagerCompat
import app.listeners.ReviewAndMapListeners
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import activity.main.coroutines.ViewModelAccessor
import app.checkout.MultiActionConsumer
import app.injection.activities.ActivityInjectorBase
import app.binding.SectionsBinding
import app.orderview.callbacks.ActivityLazyInitializer
import app.orderview.callbacks.OrderActionHandler
import app.orderview.callbacks.OrderViewAnimationConsumer
import app.orderview.callbacks.StatusTextConsumer
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.model.remote.order.NpsRating
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.Rating
import app.ui3.LoadingDialog
import utils.DimensionUtils
import extensions.ViewExtensions
import app.helpdesk.HelpDeskConstant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.nps.NpsItem
import app.orders.observer.ObserverDispatcher
import app.orders.SubmitRatingContinuation
import app.orders.ivStatusIcon
import app.orders.ivToolbarBack
import app.orders.toolbar
import app.orders.tvStatus
import app.orders.tvToolbarTitle
import app.order2.requestFlow
import app.order2.addCompleteListener
import providers.ActivityExtrasProvider
import receivers.ActivityBroadcastReceiver
import app.resources.ResourceUtils
import com.google.android.play.core.review.ReviewManager as FlowProvider
import com.google.android.play.core.review.ReviewManager as OrderViewModelFlow
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import events.EventObserver
import app.ui.AnimationCallbacks
import util.DateFormatter
import util.ViewUtils

class ManufacturerOrderActivity : ActivityInjectorBase(21) {

    companion object {
        @JvmField
        val onStartFlag = 0

        /** [onStartFlag] as the track-and-trace click names it. */
        val initialFlag get() = onStartFlag

        /**
         * Each fade runs 500 ms. The new text, style, icon and background are applied only in the
         * onEnd callbacks, so until then the old ones stay visible as they fade. Without animate,
         * all of them are set at once. A null backgroundResource leaves the background untouched
         * either way.
         */
        @JvmStatic
        fun animateStatusChange(
            activity: ManufacturerOrderActivity,
            backgroundResource: Int? = null,
            iconResource: Int,
            messageResource: Int,
            textAppearance: Int = R.style.Body1_Bold_Black,
            animate: Boolean,
        ) {
            val newIcon = ResourceUtils.getDrawable(activity, iconResource)
            val newMessage = activity.getString(messageResource)
            // All status views live in the binding's secondSection, so binding must be inflated
            // before any call.
            val detailsBinding = activity.binding.secondSection

            if (animate) {
                // Fade out current text
                val textAnimator = detailsBinding.tvStatus.animate().alpha(0F).setDuration(500)
                val textAnimationCallbacks = AnimationCallbacks()
                textAnimationCallbacks.onEnd = StatusTextConsumer(textAppearance, 0, detailsBinding, newMessage)
                textAnimator.setListener(textAnimationCallbacks)

                // Fade out current icon
                val iconAnimator = detailsBinding.ivStatusIcon.animate().alpha(0F).setDuration(500)
                val iconAnimationCallbacks = AnimationCallbacks()
                iconAnimationCallbacks.onEnd = MultiActionConsumer(detailsBinding, 4, newIcon)
                iconAnimator.setListener(iconAnimationCallbacks)

                // Update background if specified
                backgroundResource?.let {
                    // This animator is given only a duration and no property. Its end callback
                    // carries the background swap, timed with the two fades.
                    val backgroundAnimator = detailsBinding.statusBackground.animate().setDuration(500)
                    val backgroundAnimationCallbacks = AnimationCallbacks()
                    backgroundAnimationCallbacks.onEnd = OrderViewAnimationConsumer(detailsBinding, activity, it, 2)
                    backgroundAnimator.setListener(backgroundAnimationCallbacks)
                }
            } else {
                // Directly update text and icon without animation
                ViewUtils.setTextAppearance(detailsBinding.tvStatus, textAppearance)
                backgroundResource?.let {
                    detailsBinding.statusBackground.background = ResourceUtils.getDrawable(activity, it)
                }
                detailsBinding.tvStatus.text = newMessage
                detailsBinding.ivStatusIcon.setImageDrawable(newIcon)
            }
        }
    }

    lateinit var binding: SectionsBinding
    var orderState: OrderState? = null
    var orderId: String? = null
    /**
     * Holds an NPS item that was shown but not yet submitted. A skipped rating clears it, and
     * onDestroy tracks a survey screen for any item still held.
     */
    var pendingNpsItem: NpsItem? = null

    init {
        lazy(ActivityLazyInitializer(this, 0))
    }

    /**
     * The store, factory and creation extras come from producers bound to this activity. The view
     * model is therefore created on the first read and then returned to every caller.
     */
    val orderViewModelLazy = ViewModelLazy(OrderViewModel::class, ViewModelAccessor(this, 7), ViewModelAccessor(this, 6), ActivityExtrasProvider(this, 18))
    /**
     * Set when a screen track is asked for before an order id is known. It is cleared once a track
     * is sent.
     */
    var trackPending = false
    val trackerLazy = lazy(ActivityLazyInitializer(this, 1))
    /**
     * Registered in onStart for time, time zone and date changes. onDestroy unregisters it only
     * when an order id exists.
     */
    val receiver = ActivityBroadcastReceiver(4, this)
    var helpDeskConstant: HelpDeskConstant? = null

    /** [helpDeskConstant] as the activity injector names it; the injector sets both. */
    lateinit var ratingTracker: HelpDeskConstant

    /**
     * First read in onCreate, where it is used as the review manager to request the in-app review
     * flow and attach a completion listener.
     */
    val lazyInAppReview = lazy(ActivityLazyInitializer(this, 2))

    /**
     * Added to the back dispatcher in onCreate and removed in onDestroy.
     */
    val onBackPressedCallback = BackPressCallbacks(21, this)

    fun getOrderViewModel(): OrderViewModel {
        return orderViewModelLazy.value
    }

    fun getTracker(): LoadingDialog {
        // The lazy's value is cast, so a value of any other type throws ClassCastException here.
        return trackerLazy.value as LoadingDialog
    }

    /** [getOrderViewModel] and [getTracker] as the screen's callbacks read them. */
    @get:JvmName("orderViewModel") val orderViewModel: OrderViewModel get() = getOrderViewModel()
    @get:JvmName("tracker") val tracker: LoadingDialog get() = getTracker()

    /**
     * Reveals the processed step's icon, title, date and connector line. Only with a date does it
     * fill in the formatted date and switch the line and icon to the green, checked drawables.
     * Without one, the date text and drawables are left as they were.
     */
    fun showProcessedStatus(messageResource: Int, date: String?) {
        val detailsBinding = binding.secondSection
        detailsBinding.processedIcon.visibility = View.VISIBLE
        detailsBinding.tvProcessedTitle.visibility = View.VISIBLE
        detailsBinding.tvProcessedTitle.text = getText(messageResource)
        detailsBinding.tvProcessedDate.visibility = View.VISIBLE
        detailsBinding.topLine.visibility = View.VISIBLE
        if (date != null) {
            detailsBinding.tvProcessedDate.text = DateFormatter.formatDate(date)
            detailsBinding.topLine.setImageDrawable(ResourceUtils.getDrawable(this, R.drawable.gfx_green_vertical_line))
            detailsBinding.processedIcon.setImageDrawable(ResourceUtils.getDrawable(this, R.drawable.gfx_check_circle))
        }
    }

    /**
     * Unlike the processed step, the date is shown exactly as passed, unformatted. A null date
     * leaves the date text empty.
     */
    fun showReceivedStatus(messageResource: Int, date: String?) {
        val detailsBinding = binding.secondSection
        detailsBinding.receivedIcon.visibility = View.VISIBLE
        detailsBinding.tvReceivedTitle.visibility = View.VISIBLE
        detailsBinding.tvReceivedDate.visibility = View.VISIBLE
        detailsBinding.tvReceivedTitle.text = getText(messageResource)
        detailsBinding.tvReceivedDate.text = date
    }

    /**
     * The reversal date from DateFormatter is put into the order_status_reversal_estimated format
     * string. When isReversalDue holds for the same inputs, the reversal line and icon turn green
     * and checked.
     */
    fun showReversalEstimate(messageResource: Int, date: String?) {
        binding.secondSection.tvReversalEstimate.text = String.format(getString(R.string.order_status_reversal_estimated), DateFormatter.formatReversalDate(messageResource, date))
        if (DateFormatter.isReversalDue(messageResource, date)) {
            binding.secondSection.reversalLine.setImageDrawable(ResourceUtils.getDrawable(this, R.drawable.gfx_green_vertical_line))
            binding.secondSection.reversalIcon.setImageDrawable(ResourceUtils.getDrawable(this, R.drawable.gfx_check_circle))
        }
    }

    // [showReceivedStatus], [showProcessedStatus], [showReversalEstimate] and [submitNpsRating] under the names the
    // order observer (app.orders.observer.ObserverDispatcher kind 6) calls them by.
    fun setupCancellationReason(messageResource: Int, date: String?) = showReceivedStatus(messageResource, date)

    fun setupProcessedReason(messageResource: Int, date: String?) = showProcessedStatus(messageResource, date)

    /**
     * A null expectedBankDays is passed on as 0.
     */
    fun setExpectedBankDaysOrPaymentProviderNote(expectedBankDays: Int?, date: String?) =
        showReversalEstimate(expectedBankDays ?: 0, date)

    fun populateStarRating(npsItem: NpsItem, skip: Boolean) = submitNpsRating(npsItem, skip)

    /**
     * Delegates to trackPending, so both names read and write the same flag.
     */
    var screenTrackPending by ::trackPending

    fun logScreenTrackingEvent(orderId: String?, skip: Boolean) = trackOrderScreen(orderId, skip)

    /** The screen's view model, as the order observer names it. */
    val vm: OrderViewModel get() = getOrderViewModel()

    /** The loading dialog, which the order observer clears as each order update arrives. */
    val timerViewModel: LoadingDialog get() = getTracker()

    /**
     * [animateStatusChange] as the order observer calls it: a title colour is set on the status text
     * once it has taken its style (when animated, as the fade-out ends).
     */
    fun setHeaderViewState(
        headerCollapsedImage: Int? = null,
        headerStateImage: Int,
        headerStateTitle: Int,
        @ColorRes headerStateTitleTextColor: Int? = null,
        showFullHeader: Boolean,
    ) {
        // The default text appearance is always used here, so the optional colour below is applied
        // on top of it.
        animateStatusChange(this, headerCollapsedImage, headerStateImage, headerStateTitle, animate = showFullHeader)
        val title = binding.secondSection.tvStatus
        headerStateTitleTextColor?.let { color ->
            val applyColor = Runnable { title.setTextColor(ContextCompat.getColor(this, color)) }
            // animate() returns the view's single animator, which is already running the fade from
            // animateStatusChange. The end action is therefore attached to that fade, not to a new
            // animation.
            if (showFullHeader) title.animate().withEndAction(applyColor) else applyColor.run()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DimensionUtils.setStatusBarColor(window, this, R.color.beige_10)
        // Inflated with no parent and then set as content, so binding is ready before the
        // observers or the toolbar use it.
        binding = DataBindingUtil.inflate<SectionsBinding>(layoutInflater, R.layout.mnu_order_details, null, false, null)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this.onBackPressedCallback)
        binding.toolbar.tvToolbarTitle.text = getString(R.string.order_toolbar_title)
        ViewExtensions.setClickListener(binding.toolbar.ivToolbarBack, OrderActionHandler(this, 1))
        // Without an id the screen shows a toast, closes and returns before any observer is
        // attached. onDestroy checks the same id before unregistering the receiver.
        val orderId = getOrderViewModel().getOrderId()

        if (orderId != null) {
            getOrderViewModel().loadOrder(orderId)
        } else {
            Toast.makeText(this, R.string.error_no_order, Toast.LENGTH_LONG).show()
            finishAfterTransition()
            return
        }

        val viewModel = getOrderViewModel()
        // The order observer drives the header, status and tracking updates through the methods of
        // this activity. Errors reach OrderActionHandler through EventObserver.
        viewModel.orderLiveData.observe(this, ObserverDispatcher(6, this))
        viewModel.getErrorLiveData().observe(this, EventObserver(OrderActionHandler(this, 0)))
        scheduleLayoutAdjustment()
        ((lazyInAppReview.value as FlowProvider as OrderViewModelFlow).requestFlow()).addCompleteListener(ReviewAndMapListeners(10, this))
    }



    /**
     * Keeps the item so onDestroy can report it. Only with skip set is the rating sent at once, on
     * the IO dispatcher in the view model's scope, after which the item is dropped and a close is
     * tracked.
     */
    fun submitNpsRating(npsItem: NpsItem, skip: Boolean) {
        pendingNpsItem = npsItem
        if (skip) {
            val viewModel = getOrderViewModel()
            // All three ratings are fixed at 5. For example, a score of 9 with the comment "ok"
            // sends three Rating(5) values plus NpsRating(9, "ok").
            val ratingItem = OrderRatingItem(Rating(5), Rating(5), Rating(5), npsRating = NpsRating(npsItem.score, npsItem.comment))
            viewModel.viewModelScope.launch(Dispatchers.IO, block = SubmitRatingContinuation(viewModel, npsItem.orderId, ratingItem))
            pendingNpsItem = null
            trackNpsSurvey(npsItem, true)
        }
    }

    /**
     * SCREEN_NPS_SURVEY is always sent. With skip set, ACTION_CLOSE_NPS is sent first with the
     * same source, step and order id, so a skip yields two events.
     */
    fun trackNpsSurvey(npsItem: NpsItem, skip: Boolean) {
        if (skip) {
            getOrderViewModel().trackEvent(AnalyticsEvent.ACTION_CLOSE_NPS, mapOf(
                Pair(AnalyticsParam.NPS_SOURCE, "Order_Overview"),
                Pair(AnalyticsParam.NPS_STEP, npsItem.step.trackingName),
                Pair(AnalyticsParam.ORDER_ID, npsItem.orderId)
            ))
        }
        getOrderViewModel().trackEvent(AnalyticsEvent.SCREEN_NPS_SURVEY, mapOf(
            Pair(AnalyticsParam.NPS_SOURCE, "Order_Overview"),
            Pair(AnalyticsParam.NPS_STEP, npsItem.step.trackingName),
            Pair(AnalyticsParam.ORDER_ID, npsItem.orderId)
        ))
    }


    fun trackOrderScreen(orderId: String?, skip: Boolean) {
        // A null id only marks the track as pending and sends nothing.
        if (orderId == null) {
            trackPending = true
            return
        }
        // STATE carries the passed id, while ORDER_ID is read from the view model. SWIPE_ACTIVE is
        // always false. Item type, cancelling entity and payment state stay null until an order is
        // loaded.
        val properties = hashMapOf(
            Pair(AnalyticsParam.STATE, orderId),
            Pair(AnalyticsParam.SWIPE_ACTIVE, false),
            Pair(AnalyticsParam.NOTIFICATION_ENABLED, NotificationManagerCompat.from(this).areNotificationsEnabled()),
            Pair(AnalyticsParam.ORDER_ID, getOrderViewModel().getOrderId()),
            Pair(AnalyticsParam.ITEM_TYPE, getOrderViewModel().orderLiveData.value?.orderTypeMappedToItemTypeForTracking()),
            Pair(AnalyticsParam.CANCELLING_ENTITY, getOrderViewModel().orderLiveData.value?.cancellingEntity),
            Pair(AnalyticsParam.PAYMENT_STATE, getOrderViewModel().orderLiveData.value?.paymentState)
        )
        getOrderViewModel().trackEvent(AnalyticsEvent.SCREEN_ORDER, properties)
        trackPending = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Like onCreate, this unregisters the receiver only when an order id exists.
        if (getOrderViewModel().getOrderId() != null) {
            unregisterReceiver(receiver)
        }
        // An item still held here was shown but never submitted. It is tracked as a survey screen
        // without the close event.
        pendingNpsItem?.let { trackNpsSurvey(it, false) }
        onBackPressedCallback.remove()
        getTracker().dismiss()
    }

    override fun onResume() {
        super.onResume()
        // The refresh does nothing until the first load fills in the order. The screen is then
        // tracked with the activity's orderId field, and a null one only marks the track as
        // pending.
        getOrderViewModel().refreshOrder()
        trackOrderScreen(orderId, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the screen started with request code 1000 returns result 1002, that result is
        // passed on. The screen then goes back through the dispatcher, so the registered back
        // callback decides what happens.
        if (requestCode == 1000 && resultCode == 1002) {
            setResult(1002)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered on every start for the system time, time zone and date change broadcasts.
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.TIME_SET")
        intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED")
        intentFilter.addAction("android.intent.action.DATE_CHANGED")
        registerReceiver(receiver, intentFilter)
    }
}

/** A view model's lazy over [ViewModelAccessor]s, which hand out the activity's store (odd index) and factory (even). */
fun <VM : ViewModel> ViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: ViewModelAccessor,
    factoryProducer: ViewModelAccessor,
    extrasProducer: () -> CreationExtras,
) = ViewModelLazy(viewModelClass, { storeProducer() as ViewModelStore }, { factoryProducer() as ViewModelProvider.Factory }, extrasProducer)
