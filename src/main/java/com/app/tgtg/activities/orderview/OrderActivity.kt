/*
 * Shows one order, identified by the id the view model returns, on a recycler screen with a bottom
 * sheet that holds the swipe-to-redeem slider. onCreate inflates the binding, sets up back
 * handling and observers, and closes the screen with a toast if there is no order id or if an
 * error arrives before any order has loaded. Each order update goes to an ObserverDispatcher,
 * which drives the sections, timers and flags through the public and internal members near the end
 * and through the top-level extensions. Results from child screens, Play install states and clock
 * changes, which reopen the screen for the same order, are handled here as well.
 */
package com.app.tgtg.activities.orderview

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import animation.SimpleAnimatorListener
import app.injection.activities.ActivityInjectorBase
import app.binding.LoyaltyCardStatusDialogBinding
import app.binding.RecyclerScreenBinding
import com.app.tgtg.R
import com.app.tgtg.activities.charity.CharityDocumentsActivity
import com.app.tgtg.model.remote.order.OrderState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import o8.DocumentType
import events.EventObserver
import extensions.afterTextChanged
import app.extensions.onClick
import app.config.CoroutineScopeFactory as StringFormatter
import app.helpdesk.HelpDeskConstant
import helpers.DocumentOpener
import animation.LottieLoader
import app.orders.DownloadCompleteReceiver
import app.orders.OrderItemsAdapter
import app.orders.observer.ObserverDispatcher
import app.order2.OrderCardView
import app.order2.OrderOverviewView
import app.order2.OrderRatingView
import app.order2.OrderSectionView
import app.order2.OrderStatusView
import app.order2.WhatsNextView
import app.notifications.LocalNotificationManager
import qd.AppDependency as AppStateManager
import ordersupport.OrderHelper
import ui.setStatusBarColor as applyStatusBarColor
import utils.dimBehind
import utils.dpToPx
import app.ui3.AlertDialogBuilder
import app.ui3.LoadingDialog
import app.ui3.MaxHeightLinearLayout
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import javax.inject.Inject

/**
 * Implements InstallStateUpdatedListener, so onStateUpdate receives Play install progress and
 * offers the update snackbar once a download finishes.
 */
class OrderActivity : ActivityInjectorBase(), InstallStateUpdatedListener {
    companion object {
        const val DEFAULT_ZERO = 0

        /** The collect steps of [activity]'s sheet, as its click handlers call them. */
        fun showWhoIsCollectingPopup(activity: OrderActivity) = activity.showWhoIsCollectingPopup()

        /**
         * A static entry point into the private dialog method, so code outside the class can open
         * the dialog for a given activity.
         */
        fun showLoyaltyCardDialog(activity: OrderActivity) = activity.showLoyaltyCardDialog()

        /** Fades the slider out and collects the order ([hideSwipeToRedeem]). */
        fun fadeOutAndNotify(activity: OrderActivity) = activity.hideSwipeToRedeem()
    }

    /**
     * Injected by the activity injector, so it is only set after injection runs in the base class.
     */
    @Inject
    lateinit var appStateManager: AppStateManager

    /** [appStateManager] as the activity injector names it; the injector sets both. */
    lateinit var helper: OrderHelper

    @Inject
    lateinit var helpDeskConstant: HelpDeskConstant

    /**
     * Scoped to this activity through viewModels(), so the order, its LiveData and the error
     * events persist across configuration changes.
     */
    val viewModel: OrderViewModel by viewModels()
    /**
     * Set in onCreate before anything reads it; the back callback and collapseBottomSheet both use
     * it, so a back press can never arrive first.
     */
    private lateinit var bottomsheetBehavior: BottomSheetBehavior<View>
    /**
     * Set to true from outside through setTooltipShown while the swipe tooltip is on screen; the
     * next touch clears it and fades the tooltip out.
     */
    private var tooltipVisible = false
    private var pendingAnimation = false
    private var countDownTimer: CountDownTimer? = null
    private var refreshCountDownTimer: CountDownTimer? = null
    private var startHeight = 0
    private var endHeight = 0
    private var notificationCardVisible = false
    private var swipeActive = false
    /**
     * Passed to trackOrderScreen in onResume and in the order observer; while it is null the
     * screen event is deferred.
     */
    private var trackedState: String? = null
    private var orderState: OrderState? = null
    /**
     * Set when tracking was asked for with no state yet; the first non-null order emitted then
     * retries the tracking.
     */
    private var pendingScreenTracking = false
    private var ratingShown = false
    private val itemsAdapter = OrderItemsAdapter()
    val overviewView by lazy { OrderOverviewView(this) }
    val loyaltyCardBinding by lazy { OrderCardView(this) }
    private val ratingTooltipView by lazy { OrderSectionView(this) }
    private val starList by lazy { OrderRatingView(this) }
    private val statusView by lazy { OrderStatusView(this) }
    val loadingDialog by lazy { LoadingDialog(this) }
    private lateinit var binding: RecyclerScreenBinding
    private val reviewManager by lazy { ReviewManagerFactory.create(this) }
    private var reviewInfo: ReviewInfo? = null
    private var downloadCompleteReceiver: DownloadCompleteReceiver? = null

    /**
     * Enabled from creation: a back press first collapses an expanded sheet, and only a back press
     * on a sheet that is not expanded closes the screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (bottomsheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                collapseBottomSheet()
            } else {
                finish()
            }
        }
    }

    /**
     * Finishes this instance and starts a fresh one for the same order id, so every time shown on
     * the screen is rebuilt after a clock, date or time-zone change.
     */
    private val timeChangeReceiverInstance = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
            val reopenIntent = Intent(this@OrderActivity, OrderActivity::class.java)
            reopenIntent.putExtra("orderId", viewModel.getOrderId())
            startActivity(reopenIntent, null)
        }
    }

    /**
     * Toggles on each call: a call made while the flag is set only clears it and shows nothing, so
     * every second call is skipped.
     */
    private var loyaltyDialogShown: Boolean = false

    /**
     * Builds the loyalty card dialog. It first adds the order's quantity to the stamp count stored
     * in the user settings, then picks the partial-card or full-card layout from the resulting
     * count.
     */
    private fun showLoyaltyCardDialog() {
        if (loyaltyDialogShown) {
            loyaltyDialogShown = false
            return
        }

        val dialogBinding = LoyaltyCardStatusDialogBinding.inflate(
            LayoutInflater.from(this),
            loyaltyCardBinding,
            false,
        )
        val builder = DialogBuilder(this)
        builder.setView(dialogBinding.root)
        val dialog = builder.create()
        // A transparent window background, so only the dialog layout's own shape shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.setCanceledOnTouchOutside(false)

        // A card that already holds 9 stamps gets no dialog and no update.
        if (viewModel.userRepository.stampCount() > 8) return

        val order = viewModel.orderLiveData.value

        // The card holds at most 9 stamps
        var updatedPunches = viewModel.userRepository.stampCount() + (order?.quantity ?: 0)
        if (updatedPunches > 9) {
            updatedPunches = 9
        }
        // Writes the new count into the cached settings object. If the user has no loyalty card,
        // the safe call skips the write.
        viewModel.userRepository.getUserSettings().mobileUserLoyaltyCard?.loyaltyStamps = updatedPunches

        with(dialogBinding) {
            cvLoyaltyCard.updateStamps(viewModel.userRepository.stampCount())
            cvLoyaltyCard.price = viewModel.userRepository.loyaltyFoodItemPrice()
            cvLoyaltyCard.label = viewModel.userRepository.getUserSettings().loyaltyCardTermsUrl

            // Read again after the write, so the branch uses the stamp count returned once the
            // update is in place; a count of 0 matches neither branch, and the dialog keeps its
            // layout defaults.
            val stampCount = viewModel.userRepository.stampCount()
            if (stampCount in 1..8) {
                tvDialogTitle.text =
                    getString(R.string.order_bottom_sheet_loyalty_card_status_dialog_multi_punch_title)
                tvDialogDescription.text =
                    getString(R.string.order_bottom_sheet_loyalty_card_status_dialog_multi_punch_description)
                btnAction.text =
                    getString(R.string.order_bottom_sheet_loyalty_card_status_dialog_multi_punch_button)
            } else if (stampCount == 9) {
                tvDialogTitle.visibility = View.GONE
                tvDialogTitleNine.visibility = View.VISIBLE

                val co2Units = getString(
                    if (StringFormatter.shouldUseUSUnits) R.string.co2e_saved_lb_value else R.string.co2e_saved_kg_value,
                )

                // 2.5 per stamp, converted from kg to lb when US units are used
                val savedStamps = viewModel.userRepository.stampCount()
                // Keeps one decimal and truncates it. For example, 9 stamps give 22.5 kg, or 22.5
                // × 2.2046 = 49.6035, shown as 49.6 lb.
                val df = DecimalFormat("#.#")
                df.roundingMode = RoundingMode.DOWN
                val totalCo2 = if (StringFormatter.shouldUseUSUnits) {
                    String.format(co2Units, df.format(savedStamps * 2.5f * 2.2046f))
                } else {
                    String.format(co2Units, df.format(savedStamps * 2.5f))
                }

                val upperMessage = String.format(
                    getString(R.string.order_bottom_sheet_loyalty_card_status_dialog_maximum_punches_description),
                    totalCo2,
                )
                tvDialogDescription.text = upperMessage

                btnAction.text =
                    getString(R.string.order_bottom_sheet_loyalty_card_status_dialog_maximum_punches_button)
                cvLoyaltyCard.visibility = View.GONE
                laAnimationNine.visibility = View.VISIBLE

                // Both animations load asynchronously, and each view gets its composition only
                // when loading finishes.
                LottieLoader.fromAsset(
                    this@OrderActivity,
                    "loyalty_card_animation_9th_purchase_celebration.json"
                ).addListener { laAnimationNine.setComposition(it) }

                LottieLoader.fromAsset(
                    this@OrderActivity,
                    "loyalty_card_confetti_explosion.json"
                ).addListener { laConfetti.setComposition(it) }
            }

            // The action button closes the whole order screen, not just the dialog; the close icon
            // only dismisses the dialog.
            btnAction.setOnClickListener {
                finish()
            }

            ivClose.setOnClickListener {
                dialog.dismiss()
            }
        }

        loyaltyDialogShown = true
        dialog.show()
    }

    /**
     * Opens a focusable popup, centred over the content, that asks who will collect the order. A
     * non-blank name is sent to the view model and closes the popup.
     */
    private fun showWhoIsCollectingPopup() {
        val root = MaxHeightLinearLayout(this)
        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        // Leaves a 32dp margin on each axis. The width is fixed to the screen width minus the
        // margin, and the height wraps the content up to the screen height minus the margin.
        val w = size.x - dpToPx(32)
        val h = size.y - dpToPx(32)
        View.inflate(root.context, R.layout.who_is_collecting_order_popup, root)
        root.maxHeight = h
        with(
            PopupWindow(root, w, ViewGroup.LayoutParams.WRAP_CONTENT, true),
        ) {
            animationStyle = R.anim.fade_in_duration_500
            showAtLocation(findViewById<View>(android.R.id.content), Gravity.CENTER, 0, 0)
            val etName = root.findViewById<EditText>(R.id.etName)
            val tvError = root.findViewById<View>(R.id.tvError)
            val btnPositive = root.findViewById<View>(R.id.btnPositive)

            etName.isFocusable = true
            // Prefills the field with the profile name when one exists; otherwise it only shows
            // the name hint.
            if (viewModel.userRepository.getUser().name.isNullOrEmpty()) {
                etName.setHint(R.string.profile_menu_item_name)
            } else {
                etName.setText(viewModel.userRepository.getUser().name)
            }

            // Hides the keyboard when the field loses focus, for example when the user taps the
            // button.
            etName.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val inputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(etName.windowToken, 0)
                }
            }

            // Any edit clears the error that an empty submit showed.
            etName.afterTextChanged {
                tvError.visibility = View.GONE
            }

            btnPositive.onClick {
                // Trimmed before checking, so a name of only spaces counts as empty and shows the
                // error instead of being saved.
                val name = etName.text.toString().trim()
                if (name.isEmpty()) {
                    tvError.visibility = View.VISIBLE
                } else {
                    viewModel.updateCollectorName(name)
                    dismiss()
                }
            }
            // Dims the window behind the popup; this runs after showAtLocation because the popup
            // must already be shown.
            dimBehind(this)
        }
    }

    /**
     * Fades the slider out over 250 ms, then hides it and asks the view model to redeem the order.
     */
    private fun hideSwipeToRedeem() {
        // Taken before the animation starts, so the id redeemed is the one loaded when the swipe
        // ended; the !! requires an order to be loaded.
        val orderId = viewModel.orderLiveData.value!!.orderId
        val redeemBinding = binding.orderRedeemer
        val animator = redeemBinding.swipeToRedeem.animate().alpha(0f).setDuration(250L)
        val listener = SimpleAnimatorListener()
        listener.onEnd = {
            redeemBinding.swipeToRedeem.visibility = View.GONE
            viewModel.redeemOrder(orderId)
        }
        animator.setListener(listener).start()
    }

    /**
     * Handles two child screens: request 1000 forwards result 1002 and leaves the screen, and
     * request 128 returns from rating the order.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1000 ->
                when (resultCode) {
                    1002 -> {
                        // Passes 1002 on to whoever opened this screen, then goes back through the
                        // dispatcher, so an expanded sheet is collapsed instead of the screen
                        // closing.
                        setResult(1002)
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            128 -> {
                val orderId = data?.getStringExtra("orderId")
                // Defaults to 0 when the extra is missing, so the rating is null only when no data
                // intent came back.
                val rating = data?.getIntExtra("ORDER_RATING", 0)
                val foodNotFresh =
                    data?.getBooleanExtra(
                        "FOOD_NOT_FRESH",
                        false,
                    )
                // Forwards the order id and rating as the result of this screen, so the caller
                // sees the new rating.
                val intent =
                    Intent().apply {
                        putExtra("orderId", orderId)
                        putExtra("ORDER_RATING", rating)
                    }
                setResult(
                    128,
                    intent,
                )
                if (rating != null) {
                    val stars = starList.stars
                    // Fills the first rating stars and clears the rest; with 5 stars and a rating
                    // of 3, stars 0 to 2 are selected and 3 to 4 are not. A rating above the star
                    // count would index past the list.
                    repeat(rating) {
                        stars[it].setBackgroundResource(R.drawable.star_selected)
                    }
                    repeat(stars.size - rating) {
                        stars[rating + it].setBackgroundResource(R.drawable.star_deselected)
                    }
                }
                // A food-not-fresh report shows its message instead of the review prompt, which
                // only follows a 5-star rating and only once Play has supplied review info in
                // onCreate.
                if (foodNotFresh == true) {
                    DocumentOpener.showFoodNotFreshMessage(this, binding.orderRoot)
                } else {
                    if (rating != null && rating == 5) {
                        val review = this.reviewInfo
                        if (review != null) {
                            reviewManager.launchReviewFlow(this, review)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shrinks the peek height to 0 over 250 ms and switches the sheet to collapsed after 500 ms,
     * once the animation is over.
     */
    fun collapseBottomSheet() {
        animateValue(bottomsheetBehavior.getPeekHeight(), 0)
        Handler(Looper.getMainLooper()).postDelayed({
            bottomsheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }, 500L)
    }

    /**
     * Copies the id to the clipboard under the label OrderId, then makes the copied tooltip
     * visible from zero alpha.
     */
    fun copyOrderId(orderId: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("OrderId", orderId)
        clipboard.setPrimaryClip(clip)
        binding.copiedTooltip.alpha = 0f
        binding.copiedTooltip.visibility = View.VISIBLE
        val animator = binding.copiedTooltip.animate().alpha(1f).setDuration(1000L)
        val listener = SimpleAnimatorListener()
        listener.onEnd = {
            binding.copiedTooltip.alpha = 0f
        }
        animator.setListener(listener)
    }

    /**
     * Shows a warning-styled dialog whose positive button cancels the current order through the
     * view model. The optional item id becomes the body text, or an empty string when it is null.
     */
    fun showConfirmDialog(
        title: Int,
        body: Int,
        button: Int,
        itemId: String?,
    ) {
        val builder = AlertDialogBuilder(this)
        builder.title(title)
        builder.bodyText = itemId ?: ""
        builder.body(body)
        builder.backgroundColor(R.drawable.button_primary_warning_bg_states)
        builder.setPositiveBtnAction { viewModel.cancelOrder() }
        builder.button(button)
        builder.show()
    }

    /**
     * Animates the sheet's peek height between the two values in 250 ms, setting it on every
     * frame; collapseBottomSheet uses it to go to 0.
     */
    fun animateValue(
        startValue: Int,
        endValue: Int,
    ) {
        val animator = ValueAnimator.ofInt(startValue, endValue)
        animator.addUpdateListener { animation ->
            bottomsheetBehavior.setPeekHeight(animation.animatedValue as Int)
        }
        animator.setDuration(250L)
        animator.start()
    }

    /**
     * Opens the downloaded file in an external app for its MIME type. If none opens it, the
     * document is shown in CharityDocumentsActivity, loaded from the URL and sliding in from the
     * right.
     */
    fun openCharityDocument(file: File, url: String, type: DocumentType, orderId: String) {
        if (!DocumentOpener.openFile(this, file, type.mimeType)) {
            val intent = Intent(this, CharityDocumentsActivity::class.java)
            intent.putExtra("URL", url)
            intent.putExtra("TYPE", type)
            intent.putExtra("ORDER_ID", orderId)
            startActivity(intent)
            overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left,
            )
        }
    }

    /**
     * Sends the order screen event with the state, the swipe flag, whether notifications are
     * enabled and the loaded order's id, type, cancelling entity and payment state. Fields of an
     * order not yet loaded are sent as null.
     */
    fun trackOrderScreen(state: String?, swipeActive: Boolean) {
        // Without a state nothing is sent; the flag makes the order observer in onCreate try again
        // when an order arrives.
        if (state == null) {
            pendingScreenTracking = true
            return
        }
        val params = hashMapOf(
            AnalyticsParam.STATE to state,
            AnalyticsParam.SWIPE_ACTIVE to swipeActive,
            AnalyticsParam.NOTIFICATION_ENABLED to NotificationManagerCompat.from(this).areNotificationsEnabled(),
            AnalyticsParam.ORDER_ID to viewModel.getOrderId(),
            AnalyticsParam.ITEM_TYPE to viewModel.orderLiveData.value?.orderTypeMappedToItemTypeForTracking(),
            AnalyticsParam.CANCELLING_ENTITY to viewModel.orderLiveData.value?.cancellingEntity,
            AnalyticsParam.PAYMENT_STATE to viewModel.orderLiveData.value?.paymentState,
        )
        viewModel.trackEvent(AnalyticsEvent.SCREEN_ORDER, params)
        pendingScreenTracking = false
    }

    override fun onStateUpdate(installState: InstallState) {
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar(binding.orderRoot, 0)
        }
    }

    /**
     * Every touch first passes through here: the first touch while the tooltip is shown clears the
     * flag and fades the tooltip up by 16dp over 250 ms, and the event is always passed on.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (tooltipVisible) {
            tooltipVisible = false
            val animator = binding.swipeTooltip.animate().alpha(0f).yBy(-dpToPx(16).toFloat()).setDuration(250L)
            val listener = SimpleAnimatorListener()
            listener.onEnd = {
                binding.swipeTooltip.visibility = View.GONE
            }
            animator.setListener(listener)
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * On each return to the screen, refreshes the notification card if it is shown, reloads the
     * order, tracks the screen, and offers the update snackbar when Play reports an update already
     * downloaded.
     */
    override fun onResume() {
        super.onResume()
        if (notificationCardVisible) {
            statusView.setupView(NotificationManagerCompat.from(this).areNotificationsEnabled())
        }
        viewModel.refreshOrder()
        trackOrderScreen(trackedState, swipeActive)
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar(binding.orderRoot, 0)
            }
        }
    }

    /**
     * Registered in onStart for time, time-zone and date changes, so clock changes while the
     * screen is in the foreground reopen it.
     */
    override fun onStart() {
        super.onStart()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        filter.addAction(Intent.ACTION_DATE_CHANGED)
        registerReceiver(timeChangeReceiverInstance, filter)
    }

    /**
     * Unregisters the time receiver only when an order id exists, and any download receiver that
     * the handlers set through timeChangeReceiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (viewModel.getOrderId() != null) {
            unregisterReceiver(timeChangeReceiverInstance)
        }
        backPressedCallback.remove()
        downloadCompleteReceiver?.let { unregisterReceiver(it) }
        loadingDialog.dismiss()
    }

    /**
     * The order of steps matters: the binding and sheet behavior are set before the back callback
     * can fire, and with no order id the screen closes before any observer is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarColor(window, this, R.color.beige_10)
        binding = RecyclerScreenBinding.inflate(layoutInflater)
        // Animates size changes of the included layout's children, each over 5000 ms.
        with(binding.includedLayout.layoutTransition) {
            enableTransitionType(LayoutTransition.CHANGING)
            setDuration(5000L)
        }
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        binding.footer.titleView.text = getString(R.string.order_toolbar_title)
        binding.footer.backButton.onClick {
            onBackPressedDispatcher.onBackPressed()
        }
        bottomsheetBehavior = BottomSheetBehavior.from(binding.orderRedeemer.bottomSheet)
        val tempOrderId = viewModel.getOrderId()
        if (tempOrderId != null) {
            // Hands the id read from the intent back to the view model before anything observes
            // the order.
            viewModel.copyOrderId(tempOrderId)
        } else {
            Toast.makeText(this, R.string.error_no_order, Toast.LENGTH_LONG).show()
            finishAfterTransition()
            return
        }
        viewModel.orderLiveData.observe(this) { order ->
            if (order != null && pendingScreenTracking) {
                trackOrderScreen(trackedState, swipeActive)
            }
        }
        // Dispatcher kind 5 renders every order update into the screen through the members below.
        viewModel.orderLiveData.observe(this, ObserverDispatcher(5, this))
        // Each error is handled once through EventObserver. The loading dialog always closes, but
        // the screen stays open if an order is already shown.
        viewModel.getErrorLiveData().observe(this, EventObserver {
            loadingDialog.dismiss()
            // The order never loaded (another user's, an unknown id): told and closed, as without an id.
            if (viewModel.orderLiveData.value == null) {
                Toast.makeText(this, R.string.error_no_order, Toast.LENGTH_LONG).show()
                finishAfterTransition()
            }
        })
        checkForAppUpdate()
        // Asked for at creation, so a review card is usually ready when a 5-star rating or
        // askForReviewOnPlayStore needs it; on failure reviewInfo stays null and no review is
        // offered.
        reviewManager
            .requestReviewFlow()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    reviewInfo = task.result
                }
            }
    }

    /** The screen's view model, as its click handlers and download receiver name it. */
    @get:JvmName("orderViewModel")
    val orderViewModel: OrderViewModel
        get() = viewModel

    fun getOrderViewModel(): OrderViewModel = viewModel

    /** The progress popup shown while a charity document downloads ([loadingDialog]). */
    val localizationHelper: LoadingDialog
        get() = loadingDialog

    /** The receiver waiting for a charity document download ([downloadCompleteReceiver], unregistered in onDestroy). */
    var timeChangeReceiver: DownloadCompleteReceiver?
        get() = downloadCompleteReceiver
        set(value) {
            // Stored so that onDestroy can unregister the receiver if a download is still pending
            // when the screen goes away.
            downloadCompleteReceiver = value
        }

    /** Opens a downloaded charity document ([openCharityDocument]). */
    fun openCharityDocuments(file: File, url: String, type: DocumentType, orderId: String) =
        openCharityDocument(file, url, type, orderId)


    // The members the order observer (app.orders.observer.ObserverDispatcher kind 5) and the sheet's helpers use.

    /** Stops the screen's countdowns ([countDownTimer], [refreshCountDownTimer]) as each order update arrives. */
    inner class ScreenTimers {
        // Cancels both countdowns and clears the fields, so a second call does nothing and the
        // next order update can start fresh timers.
        fun clear() {
            countDownTimer?.cancel()
            refreshCountDownTimer?.cancel()
            countDownTimer = null
            refreshCountDownTimer = null
        }
    }

    /**
     * One instance per activity, sharing the activity's timer fields through the inner class.
     */
    val timerViewModel = ScreenTimers()

    /** The list of the order's sections. */
    val adapter: OrderItemsAdapter
        get() = itemsAdapter

    val vm: OrderViewModel
        get() = viewModel

    /** The order's state as tracked with the screen event (the observer sets it). */
    var orderId: String? = null

    /** The sections: status on top, then the overview, the notification card, what's next and the rating card. */
    fun getHeader(): OrderSectionView = statusView

    fun getHeroImage(): OrderOverviewView = overviewView

    val collapsedHeader: OrderSectionView
        get() = loyaltyCardBinding

    /**
     * Created on first access, like the other section views.
     */
    val dateRestriction: OrderSectionView by lazy { WhatsNextView(this) }

    val heroRating: OrderSectionView
        get() = starList

    /**
     * Set by the order observer from each order update.
     */
    var isAvailableForPickup = false
    var orderCanBeCancelled = true
    var orderCurrentlyAvailableForCollecting = false

    /** Count down to the start of the collection time and to the end of the redeem window. */
    var timerUntilRegistration: CountDownTimer? = null
    var timerUntilClose: CountDownTimer? = null

    /** The height of the sheet's slide view and of its header, kept for the sheet's animations. */
    var pendingCount = 0
    var ratingCount = 0

    /** Whether the collection time has started (tap to collect is on). */
    var countdownFinished = false

    /**
     * Built from the application context, so it does not hold a reference to this activity.
     */
    val localNotificationManager by lazy { LocalNotificationManager(applicationContext) }

    var hasBeenReviewed = false
    val reviewTracker = ReviewTracker()

    /**
     * Exposes the deferred-tracking flag, so the observer can mark or clear a pending screen
     * event.
     */
    var screenTrackPending: Boolean
        get() = pendingScreenTracking
        set(value) {
            pendingScreenTracking = value
        }

    fun logScreenTrackingEvent(state: String?, swipeActive: Boolean) = trackOrderScreen(state, swipeActive)

    /** Offers Play's in-app review, once Play has handed out a review card. */
    fun askForReviewOnPlayStore() {
        // Does nothing until the review request made in onCreate has succeeded.
        reviewInfo?.let { reviewManager.launchReviewFlow(this, it) }
    }

    /** Swaps the sheet's slider for the tap-to-collect button (the store collects the order itself). */
    fun updateSliderToSelfCollect() {
        // Hides the slider and shows the tap button in its place; nothing in this class switches
        // back.
        binding.detailsSheet.slider.visibility = View.GONE
        binding.detailsSheet.tapToCollectBtn.visibility = View.VISIBLE
    }

    /**
     * Internal accessors for private state, read through the top-level extensions below.
     */
    internal fun screenBinding(): RecyclerScreenBinding = binding

    internal fun sheetBehavior(): BottomSheetBehavior<View> = bottomsheetBehavior

    internal fun tooltipShown(): Boolean = tooltipVisible

    internal fun setTooltipShown(value: Boolean) {
        tooltipVisible = value
    }

    internal fun shownState(): OrderState? = orderState

    internal fun setShownState(value: OrderState?) {
        orderState = value
    }
}

// The screen's binding, sheet, tooltip flag and shown state and its slider's fade-out, as its handlers (app.orders,
// the order observer, the link and back-press dispatchers) use them.
val OrderActivity.binding: RecyclerScreenBinding
    get() = screenBinding()

/**
 * Outside the class the private members cannot be reached, so these extensions read and write them
 * through the internal accessors.
 */
val OrderActivity.bottomsheetBehavior: BottomSheetBehavior<View>
    get() = sheetBehavior()

var OrderActivity.tooltipVisible: Boolean
    get() = tooltipShown()
    set(value) = setTooltipShown(value)

var OrderActivity.orderState: OrderState?
    get() = shownState()
    set(value) = setShownState(value)

/**
 * Goes through the companion to reach the private fade-out, so it behaves exactly like the
 * in-class call.
 */
fun OrderActivity.hideSwipeToRedeem() = OrderActivity.fadeOutAndNotify(this)
