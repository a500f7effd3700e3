/*
 * Shows one surprise-bag order in Compose and passes results back to the caller. onCreate starts
 * the order event and update collectors, requests in-app review info and sets the content.
 * SurpriseBagOrderContent reads the view model's order and config flows and the activity's own
 * flows, then hands them to OrderScreen and SurpriseBagOrderSheet. Results from child screens
 * arrive in onActivityResult: a rating is forwarded to the caller and saved through the view
 * model, and it may raise the not-fresh flag or open a store review. Screen tracking needs the
 * order state, so until that state is known the call is repeated from composition.
 */
package com.app.tgtg.activities.orderview.surprisebag

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ui.setStatusBarColor
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.Order
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import app.navigation.NavigationHelper
import app.helpdesk.HelpDeskConstant
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.injection.activities.ActivityInjectorBase
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import qd.AppDependency
import qe.OrderScreen
import orderpickup.SurpriseBagOrderSheet
import orderpickup.appState
import orderpickup.systemInsetsFlow
import orderpickup.observeOrderEvents
import orderpickup.observeOrderUpdates
import orderpickup.onAppEvent
import orderpickup.saveOrderRating

class SurpriseBagOrderActivity : ActivityInjectorBase(22) {

    val viewModel: SurpriseBagOrderViewModel by viewModels()
    /**
     * Set during composition for active orders when configFlow is above zero, and sent as
     * SWIPE_ACTIVE in screen tracking.
     */
    var openedFromAction = false
    var isFirstOrderBanner = false
    var pendingJob = false

    @Inject
    lateinit var helpDeskConstant: HelpDeskConstant

    @Inject
    lateinit var appDependency: AppDependency

    /** [helpDeskConstant] and [appDependency] as the activity injector names them; the injector sets both names. */
    lateinit var orderDelegate: HelpDeskConstant
    lateinit var orderHelper: AppDependency

    val _selectedIndexFlow = MutableStateFlow(0)
    val selectedIndexFlow = _selectedIndexFlow.asStateFlow()

    val _dialogVisibleFlow = MutableStateFlow(false)
    val dialogVisibleFlow = _dialogVisibleFlow.asStateFlow()

    /**
     * Raised in onActivityResult when the rating screen reports food that was not fresh, and read
     * by the order sheet through collectAsState.
     */
    val _foodNotFreshFlow = MutableStateFlow(false)
    val foodNotFreshFlow = _foodNotFreshFlow.asStateFlow()

    /**
     * Created on first use, which is the requestReviewFlow call in onCreate.
     */
    val reviewManager: ReviewManager by lazy {
        ReviewManagerFactory.create(this)
    }

    /**
     * Stays null if requestReviewFlow fails, and then a five-star rating launches no review.
     */
    var reviewInfo: ReviewInfo? = null
    var refreshPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarUtils.setSystemBarColor(window, this, R.color.beige_10)
        // Both collectors run in lifecycleScope, so they stop when the activity is destroyed.
        lifecycleScope.launch { observeOrderEvents() }
        lifecycleScope.launch { observeOrderUpdates() }
        // Requested up front so the ReviewInfo is ready by the time a rating comes back, because
        // launchReviewFlow needs it.
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            }
        }

        setContent {
            SurpriseBagOrderContent()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only result 1002 from request 1000 is passed on: the activity reports the same code
            // and closes itself, and any other result leaves it open.
            1000 -> {
                if (resultCode == 1002) {
                    setResult(1002)
                    onBackPressedDispatcher.onBackPressed()
                }
            }

            128 -> {
                // If data is null, all three values are null; if data is present, a missing rating
                // reads 0 and a missing flag reads false.
                val orderId = data?.getStringExtra("orderId")
                val rating = data?.getIntExtra("ORDER_RATING", 0)
                val isNotFresh = data?.getBooleanExtra("FOOD_NOT_FRESH", false)

                // The caller receives orderId and rating but not the not-fresh flag.
                val intent = Intent()
                intent.putExtra("orderId", orderId)
                intent.putExtra("ORDER_RATING", rating)
                setResult(128, intent)
                // A rating of 0 from a missing extra is still saved, and only null data skips
                // saving. The save runs in viewModelScope, so it outlives this callback.
                rating?.let {
                    viewModel.viewModelScope.launch { viewModel.saveOrderRating(it) }
                }
                // Not fresh takes priority. A rating of 5 with the not-fresh flag set only raises
                // the flag and skips the review, while a rating of 5 with the flag false launches
                // the review if reviewInfo has arrived.
                if (isNotFresh == true) {
                    _foodNotFreshFlow.value = true
                } else if (rating == 5) {
                    reviewInfo?.let { info ->
                        reviewManager.launchReviewFlow(this, info)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches the loaded order on every resume so its state is current; before the first
        // load finishes there is nothing to refetch.
        viewModel.orderFlow.value?.let { viewModel.fetchOrder(it.orderId) }
        // If composition has not yet seen an order state, initialSection is null and this call
        // only sets isBannerVisible.
        trackScreenOrder(initialSection, openedFromAction)
        appState().events().observe { onAppEvent(it) }
    }

    /**
     * Uppercased order state name, for example OrderState.ACTIVE gives "ACTIVE"; it is written
     * during composition and sent as the STATE tracking param.
     */
    var initialSection: String? = null

    var isFirstVoucherShow = false

    /**
     * A plain field, not Compose state, so setting it does not trigger recomposition; it is only
     * checked when the content recomposes for other reasons, such as a new order.
     */
    var isBannerVisible = false

    /** Screen tracking is postponed until the order state is known. */
    fun trackScreenOrder(
        order: String?,
        openedFromAction: Boolean,
    ) {
        // A null state defers tracking: isBannerVisible makes the next composition call this
        // again. Once the event is sent, the flag is cleared so composition stops sending it
        // again.
        order?.let {
            // ORDER_ID comes from the saved-state ORDERID, not from the loaded order, while item
            // type, cancelling entity and payment state stay null until an order is loaded.
            val trackingParam = hashMapOf<AnalyticsParam, Any?>(
                AnalyticsParam.STATE to it,
                AnalyticsParam.SWIPE_ACTIVE to openedFromAction,
                AnalyticsParam.NOTIFICATION_ENABLED to
                    NotificationManagerCompat.from(this).areNotificationsEnabled(),
                AnalyticsParam.ORDER_ID to viewModel.savedStateHandle.get<String>("ORDERID"),
                AnalyticsParam.ITEM_TYPE to viewModel.orderFlow.value?.orderTypeMappedToItemTypeForTracking(),
                AnalyticsParam.CANCELLING_ENTITY to viewModel.orderFlow.value?.cancellingEntity,
                AnalyticsParam.PAYMENT_STATE to viewModel.orderFlow.value?.paymentState,
            )
            viewModel.eventTrackingManager.trackEvent(AnalyticsEvent.SCREEN_ORDER, trackingParam)
            isBannerVisible = false
        } ?: run {
            isBannerVisible = true
        }
    }

    companion object {
        const val RESULT_NONE = 0
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SurpriseBagOrderContent() {
        val systemInsets = systemInsetsFlow.collectAsState()
        val density = LocalDensity.current
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val configState = viewModel.configFlow.collectAsState()
        val orderState = viewModel.orderFlow.collectAsState()
        val selectedIndex = selectedIndexFlow.collectAsState(initial = 0)
        val foodNotFresh = foodNotFreshFlow.collectAsState()
        val dialogVisible = dialogVisibleFlow.collectAsState()
        val promptUserForRating = viewModel.promptUserForRatingFlow.collectAsState()
        // Inverted, so the sheet gets true when the view model is not asking for a rating.
        val hideRatingPrompt = !promptUserForRating.value
        // These four flags are remembered in composition and handed to SurpriseBagOrderSheet,
        // which receives the MutableState objects themselves.
        val isDialogOpen = remember { mutableStateOf(false) }
        val isSheetOpen = remember { mutableStateOf(false) }
        val isConfirmationOpen = remember { mutableStateOf(false) }
        val isInfoOpen = remember { mutableStateOf(false) }

        // Runs on each recomposition, which keeps initialSection in step with the latest order
        // state.
        orderState.value?.state?.let { state ->
            initialSection = state.name.uppercase(Locale.getDefault())
        }
        // For orders that are not active, openedFromAction keeps its last value.
        if (orderState.value?.state == OrderState.ACTIVE) {
            openedFromAction = configState.value > 0L
        }
        if (isBannerVisible) {
            trackScreenOrder(initialSection, openedFromAction)
        }

        // The bottom inset arrives in pixels and is converted to dp with the current density
        // before it is used as padding.
        OrderScreen(
            orderState.value,
            Modifier.padding(bottom = with(density) { systemInsets.value.bottom.toDp() }),
            { onBackPressedDispatcher.onBackPressed() },
            sheetState,
            coroutineScope,
            selectedIndex.value,
        ) {
            // The sheet receives the activity itself along with the collected states, so it can
            // reach the activity's members.
            SurpriseBagOrderSheet(
                sheetState,
                this@SurpriseBagOrderActivity,
                isInfoOpen,
                hideRatingPrompt,
                isDialogOpen,
                isSheetOpen,
                isConfirmationOpen,
                density,
                scrollState,
                promptUserForRating,
                foodNotFresh,
                dialogVisible,
                orderState,
                systemInsets,
                configState,
                coroutineScope,
            )
        }
    }

    fun navigateToStore(order: Order) {
        // The transition override runs right after the store screen is started, so that launch
        // uses the slide animations.
        NavigationHelper.openStoreDetails(this, order.storeId)
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    override fun attachBaseContext(newBase: Context?) {
        // Works on a copy of the incoming configuration and pins fontScale to 1.0, so text on this
        // screen ignores the system font size; the override is applied before the base context is
        // attached.
        val config = newBase?.resources?.configuration?.let { Configuration(it) } ?: Configuration(newBase?.resources?.configuration)
        config.fontScale = 1.0f
        applyOverrideConfiguration(config)
        super.attachBaseContext(newBase)
    }

    /**
     * Creates and sets an Intent containing the order ID and order state,
     * then updates the activity result.
     *
     * @param orderState The new order state.
     * @param result   The activity result code.
     */
    fun orderSetResult(
        orderState: OrderState?,
        result: Int,
    ) {
        val intent = Intent()
        // The order id is read from saved state, so it is null when the screen was opened without
        // ORDERID, and orderState may also be null.
        intent.putExtra("orderId", viewModel.savedStateHandle.get<String>("ORDERID"))
        intent.putExtra("orderState", orderState)
        setResult(result, intent)
    }
}
