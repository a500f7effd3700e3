/*
 * Runs a manufacturer parcel details screen and acts as the host for its embedded payment sheet.
 * onCreate wires the view model's item, loading and error LiveData to handlers, starts the load,
 * and can reopen a pending payment from AppSettings2. Venmo results, payment actions, redirect
 * intents and activity results are all passed to the fragment tagged "EmbeddedPaymentFragment",
 * and each is dropped when that fragment is absent. The FAQ lists and indexes hold per-screen
 * state that isItemVisible, loadMoreItems and trackFaqInteractions read and fill.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.app.tgtg.activities.BackPressCallbacks
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.redirect.RedirectComponent
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.order.SatispayPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.VenmoListener
import app.binding.ItemLayoutBinding
import app.binding.MotionContentBinding
import app.dispatch.ActionCallback as ScrollOffsetProvider
import checkout.CheckoutDialog as CheckoutDialogs
import app.checkout.PaymentFragment
import compat.ColorUtils
import utils.DimensionUtils
import extensions.ViewExtensions
import app.injection.activities.ActivityInjectorBase
import app.manufacturer.FaqVisibilityTracker
import app.manufacturer.ItemDetailsLoadCoroutine
import app.manufacturer.ManufacturerClickListener
import app.manufacturer.ManufacturerItemDetailsHandler
import app.manufacturer.ScrollFaqListener
import app.manufacturer.StateCollectCoroutine
import com.app.tgtg.model.remote.manufacturer.ItemDetailsFaqItem
import app.observers.ObserverCallback
import app.navigation.NavigationHelper
import androidx.core.content.res.ResourcesCompat as ResourceColors
import resources.ResourceColors as ResourceUtils
import app.order4.AppSettings2
import androidx.core.view.WindowInsetsControllerCompat as SystemBarsController
import app.manufacturer.setLightStatusBars
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.ui3.PaymentHandler
import app.ui3.UpdateListener
import checkout.payment.CheckoutHandler
import kotlinx.coroutines.launch

class ManufacturerItemDetailsActivity :
    ActivityInjectorBase(18),
    UpdateListener,
    PaymentHandler,
    CheckoutHandler,
    VenmoListener {

    /**
     * Set in onCreate before any view access; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MotionContentBinding
    /**
     * Resolved on first getViewModel call against this activity's ViewModelStore, so the same
     * instance survives configuration changes.
     */
    val viewModelLazy = ViewModelLazy(
        ManufacturerItemDetailsViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras },
    )
    /**
     * Read by index in isItemVisible and collapseItem, so callers must pass an index below its
     * size; loadMoreItems also compares expandedIndex with its last index.
     */
    val itemViews = mutableListOf<ItemLayoutBinding>()
    /**
     * Like seenFaqs and clickedFaqs, reported by trackFaqInteractions under its own event whenever
     * ViewExtensions.hasItems accepts it.
     */
    val unfoldedFaqs = mutableListOf<Any>()
    val seenFaqs = mutableListOf<Any?>()
    var paymentListener: ScrollFaqListener? = null
    val clickedFaqs = mutableListOf<Any?>()
    /**
     * -1 makes loadMoreItems start from index 0.
     */
    var expandedIndex: Int = -1
    /**
     * Becomes true in loadMoreItems once expandedIndex has reached the last entry of itemViews.
     */
    var allLoaded = false
    /**
     * Indexes that loadMoreItems skips instead of launching a tracker for them again.
     */
    val loadedIndexes = mutableListOf<Int>()
    /**
     * Computed once on first access; isItemVisible casts its value to Int.
     */
    val scrollOffsetLazy = lazy(ScrollOffsetProvider(19, this))
    /**
     * Added to the back dispatcher in onCreate and removed in onDestroy.
     */
    val backPressedCallback = BackPressCallbacks(18, this)

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun attachBaseContext(newBase: Context?) {
        // Works on a copy so the base context's own configuration object is left unchanged.
        val config = newBase?.resources?.configuration?.let { Configuration(it) } ?: Configuration(newBase?.resources?.configuration)
        // Pins the font scale to 1.0, so the system font-size setting does not enlarge text on
        // this screen.
        config.fontScale = 1.0f
        // Must run before super.attachBaseContext, while the activity's resources have not yet
        // been created.
        applyOverrideConfiguration(config)
        super.attachBaseContext(newBase)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only from API 26 upward is the window marked hardware accelerated.
        if (Build.VERSION.SDK_INT > 25) {
            getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }
        // Inflated and set as content first, because the observers and click listeners below reach
        // into the binding.
        binding = MotionContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        val intent = getIntent()
        val resumePaymentFlow = intent.getBooleanExtra("resumePaymentFlow", false)
        val viewModel = getViewModel()
        // Each LiveData gets its own ManufacturerItemDetailsHandler, told apart by the index 0, 1
        // or 2. Observing with this activity stops delivery once it is destroyed.
        viewModel.item.observe(
            this,
            ObserverCallback(16, ManufacturerItemDetailsHandler(this, 0))
        )
        viewModel.loading.observe(
            this,
            ObserverCallback(16, ManufacturerItemDetailsHandler(this, 1))
        )
        viewModel.error.observe(
            this,
            ObserverCallback(16, ManufacturerItemDetailsHandler(this, 2))
        )
        // The back, info and action buttons share one listener class, told apart by the index 0, 1
        // or 2.
        binding.backButton.setOnClickListener(
            ManufacturerClickListener(
                this,
                0
            )
        )
        binding.infoButton.setOnClickListener(
            ManufacturerClickListener(
                this,
                1
            )
        )
        binding.actionButton.setOnClickListener(
            ManufacturerClickListener(
                this,
                2
            )
        )
        val itemViewModel = getViewModel()
        val itemId = itemViewModel.itemId()
        // A null or empty id only raises the error flag; loading is still set and the load below
        // is still launched.
        if (itemId.isNullOrEmpty()) {
            itemViewModel._error.value = true
        }
        itemViewModel._loading.value = true
        // Runs in viewModelScope, so the load outlives a configuration change and is cancelled
        // only when the view model is cleared.
        itemViewModel.viewModelScope.launch(block = ItemDetailsLoadCoroutine(itemViewModel, null))
        // The null check limits this to a fresh start; after recreation the fragment manager
        // restores the payment fragment itself, so showing it again would stack a second copy.
        if (resumePaymentFlow && savedInstanceState == null) {
            // onDestroy clears this pending payment, so only an intent arriving before the screen
            // was destroyed can resume it.
            val pendingPayment = AppSettings2.pendingPayment()
            NavigationHelper.newInstance(
                pendingPayment.orderId,
                pendingPayment.paymentId,
                pendingPayment.provider,
                pendingPayment.action,
                pendingPayment.payload,
                getViewModel().savedStateHandle.get<String>("item_id")
            ).show(getSupportFragmentManager(), "EmbeddedPaymentFragment")
        }
        // Tied to lifecycleScope, so collection is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = StateCollectCoroutine(this, null))
        getWindow().addFlags(Int.MIN_VALUE)
        // The translucent flag is cleared so the status bar color set next is drawn as given, with
        // light status bars on the semi-transparent white.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        getWindow().setStatusBarColor(ResourceUtils.getColor(getResources(), R.color.color_transparent_white_70))
        SystemBarsController(getWindow(), getWindow().getDecorView()).setLightStatusBars(true)
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Clears the saved payment so a later opening of the screen does not resume it.
        AppSettings2.updatePendingPayment(null)
        backPressedCallback.remove()
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent for another item restarts the screen with that intent, with a slide animation,
        // instead of reusing this instance and its loaded state.
        if (intent != null && intent.hasExtra("item_id")) {
            finish()
            startActivity(intent)
            overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
            return
        }
        // Any other intent is treated as a payment redirect return and handed to the fragment's
        // Adyen RedirectComponent; reading the lazy value creates the component if needed.
        intent?.let {
            val fragment = getSupportFragmentManager().findFragmentByTag("EmbeddedPaymentFragment")
            if (fragment is PaymentFragment) {
                val value = fragment.redirectComponentLazy.value as RedirectComponent
                value.handleIntent(intent)
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1245 is passed to the payment fragment; other results stop at super.
        if (requestCode == 1245) {
            val fragment = getSupportFragmentManager().findFragmentByTag("EmbeddedPaymentFragment")
            if (fragment is PaymentFragment) {
                fragment.handleActivityResult(resultCode, data)
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        // hasTrackedAvailability is set by updateItem after the first tracking, so only resumes
        // after the item was shown track the screen again.
        if (getViewModel().hasTrackedAvailability) {
            getViewModel().trackScreenItem(
                getViewModel().item.value as BasicItem?
            )
        }
    }

    /**
     * The error goes to the payment fragment; with no fragment under the tag it is ignored.
     */
    override fun onVenmoFailure(error: Exception) {
        val fragment = getSupportFragmentManager().findFragmentByTag("EmbeddedPaymentFragment")
        if (fragment != null) {
            (fragment as PaymentFragment).onVenmoResult(
                error = error
            )
        }
    }

    /**
     * Passes the provider, action and payload straight to the payment fragment when one is present
     * under the tag.
     */
    override fun handlePayment(
        paymentProvider: PaymentProvider,
        action: Action?,
        satispayPayload: SatispayPayload?
    ) {
        val fragment = getSupportFragmentManager().findFragmentByTag("EmbeddedPaymentFragment")
        if (fragment is PaymentFragment) {
            fragment.handlePaymentAction(
                paymentProvider,
                action,
                satispayPayload
            )
        }
    }

    /**
     * Only an added payment fragment is dismissed; otherwise nothing happens.
     */
    override fun notifyUpdate() {
        val fragment = getSupportFragmentManager().findFragmentByTag("EmbeddedPaymentFragment")
        if (fragment is PaymentFragment && fragment.isAdded) {
            fragment.dismiss()
        }
    }

    override fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce) {
        val fragment = getSupportFragmentManager().findFragmentByTag("EmbeddedPaymentFragment")
        if (fragment != null) {
            (fragment as PaymentFragment).onVenmoResult(
                venmoAccountNonce
            )
        }
    }

    /**
     * Like the selector and checkout dialogs below, it is shown under the tag "CHECKOUT" with the
     * same adyencheckout return URI.
     */
    override fun showPaymentDetails(basicItem: BasicItem, url: String?) {
        CheckoutDialogs.newPaymentDetailsDialog(
            basicItem,
            url,
            "adyencheckout://com.app.tgtg.manufacture"
        ).show(
            getSupportFragmentManager(),
            "CHECKOUT"
        )
    }

    override fun showPaymentSelector(basicItem: BasicItem, url: String?) {
        CheckoutDialogs.newPaymentSelectorDialog(
            basicItem,
            url,
            "adyencheckout://com.app.tgtg.manufacture"
        ).show(
            getSupportFragmentManager(),
            "CHECKOUT"
        )
    }

    /**
     * isDeferred is passed through unchanged to the checkout dialog.
     */
    override fun showCheckoutDialog(
        basicItem: BasicItem,
        url: String?,
        isDeferred: Boolean
    ) {
        CheckoutDialogs.newCheckoutDialog(
            basicItem,
            url,
            "adyencheckout://com.app.tgtg.manufacture",
            isDeferred
        ).show(
            getSupportFragmentManager(),
            "CHECKOUT"
        )
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Hides the overlay (GONE) once the window is detached.
        binding.overlayView.setVisibility(8)
    }

    /**
     * Tests whether item i has scrolled far enough into view: the visible rect's bottom must pass
     * top + 20% of the row height + the scroll offset + 6 px per index. Example: top 1000, height
     * 200, offset 50, i 2 gives 1000 + 200 − 160 + 50 + 12 = 1102.
     */
    fun isItemVisible(i: Int): Boolean {
        val rect = Rect()
        binding.scrollView.getLocalVisibleRect(rect)
        var view: View = itemViews[i].oldPriceText
        // offset of the item inside the scroll view, summed over at most 10 parents
        var top = 0.0f
        var depth = 0
        // Climbs from the row's text through its parents, adding each y, until the scroll view is
        // reached or ten levels are summed.
        while (depth < 10 && view !is NestedScrollView) {
            top += view.getY()
            val parent = view.getParent()
            view = parent as View
            depth++
        }
        val bottom = top + itemViews[i].root.getHeight()
        return rect.bottom > bottom - itemViews[i].root.getHeight() * 0.8 + (scrollOffsetLazy.value as Int) + i * 6
    }

    /**
     * Example: expandedIndex 1, four itemViews, a list of four and loadedIndexes [2] launch one
     * tracker, for index 3. Once expandedIndex reaches 3 or more, allLoaded is set instead.
     */
    fun loadMoreItems(list: List<*>?) {
        val lastIndex = expandedIndex
        if (lastIndex < itemViews.size - 1) {
            // The list must not be null in this branch, or !! throws.
            val size = list!!.size
            for (i in lastIndex + 1 until size) {
                if (i !in loadedIndexes && i < list.size) {
                    lifecycleScope.launch(block = FaqVisibilityTracker(list, i, this, null))
                }
            }
        } else {
            allLoaded = true
        }
    }

    /**
     * Returns row i to its folded look: body text style, 16dp top and bottom padding, hidden
     * content and left layout, and a down chevron.
     */
    fun collapseItem(i: Int) {
        val b0 = itemViews[i]
        b0.oldPriceText.setTextAppearance(this, R.style.Body1_Black)

        val styleHeight0 = DimensionUtils.dpToPx(0)
        val styleHeight16 = DimensionUtils.dpToPx(16)
        b0.rightLayout.setPadding(
            styleHeight0,
            styleHeight16,
            DimensionUtils.dpToPx(0),
            DimensionUtils.dpToPx(16)
        )

        b0.container.setVisibility(View.GONE)
        b0.leftLayout.setVisibility(View.GONE)

        val iconDrawable = ResourceColors.getDrawable(getResources(), R.drawable.system_icon_chevron_down_primary_30, null)
        b0.iconImage.setImageDrawable(iconDrawable)
    }

    fun getViewModel(): ManufacturerItemDetailsViewModel {
        return viewModelLazy.value
    }

    /**
     * Sends up to three events, one per list that hasItems accepts. Item and store ids come from
     * the loaded ManufacturerItem and are null before it loads; the link-click event carries no
     * store id.
     */
    fun trackFaqInteractions() {
        if (ViewExtensions.hasItems(seenFaqs)) {
            getViewModel().trackEvent(
                AnalyticsEvent.TEMP_ACTION_SEE_ITEM_FAQ,
                mapOf(
                    Pair(AnalyticsParam.SEEN, seenFaqs),
                    Pair(
                        AnalyticsParam.ITEM_ID,
                        (getViewModel().item.value as ManufacturerItem?)
                            ?.information
                            ?.itemId
                    ),
                    Pair(
                        AnalyticsParam.STORE_ID,
                        (
                            getViewModel()
                                .item
                                .value as ManufacturerItem?
                        )?.store
                            ?.storeId
                    )
                )
            )
        }
        if (ViewExtensions.hasItems(unfoldedFaqs)) {
            getViewModel().trackEvent(
                AnalyticsEvent.TEMP_ACTION_UNFOLD_ITEM_FAQ,
                mapOf(
                    Pair(AnalyticsParam.UNFOLDED, unfoldedFaqs),
                    Pair(
                        AnalyticsParam.ITEM_ID,
                        (getViewModel().item.value as ManufacturerItem?)
                            ?.information
                            ?.itemId
                    ),
                    Pair(
                        AnalyticsParam.STORE_ID,
                        (
                            getViewModel()
                                .item
                                .value as ManufacturerItem?
                        )?.store
                            ?.storeId
                    )
                )
            )
        }
        if (ViewExtensions.hasItems(clickedFaqs)) {
            getViewModel().trackEvent(
                AnalyticsEvent.TEMP_ACTION_CLICK_FAQ_LINK,
                mapOf(
                    Pair(AnalyticsParam.CLICKED, clickedFaqs),
                    Pair(
                        AnalyticsParam.ITEM_ID,
                        (getViewModel().item.value as ManufacturerItem?)
                            ?.information
                            ?.itemId
                    )
                )
            )
        }
    }

    /**
     * Each segment is green (30, 40 or 50) when its flag is set and neutral_30 otherwise. The
     * drawables must be GradientDrawable shapes for the casts to hold, and the segment container
     * is shown afterwards.
     */
    fun updateSegmentColors(showLeftSegment: Boolean, showCenterSegment: Boolean, showRightSegment: Boolean) {
        val left = ResourceColors.getDrawable(
            getResources(),
            R.drawable.rectangle_rounded_left,
            null
        ) as GradientDrawable
        left.setColor(
            ColorUtils.getColor(
                this,
                if (showLeftSegment) R.color.green_30 else R.color.neutral_30
            )
        )
        val center = ResourceColors.getDrawable(
            getResources(),
            R.drawable.rectangle,
            null
        ) as GradientDrawable
        center.setColor(
            ColorUtils.getColor(
                this,
                if (showCenterSegment) R.color.green_40 else R.color.neutral_30
            )
        )
        val right = ResourceColors.getDrawable(
            getResources(),
            R.drawable.rectangle_rounded_right,
            null
        ) as GradientDrawable
        right.setColor(
            ColorUtils.getColor(
                this,
                if (showRightSegment) R.color.green_50 else R.color.neutral_30
            )
        )
        binding.navBar.leftSegment.setBackground(left)
        binding.navBar.centerSegment.setBackground(center)
        binding.navBar.rightSegment.setBackground(right)
        binding.navBar.segmentContainer.setVisibility(View.VISIBLE)
    }
}

/** [ManufacturerItemDetailsActivity.updateSegmentColors] with the segments named as the details handler names them. */
fun ManufacturerItemDetailsActivity.updateSegmentColors(segment1: Boolean, segment2: Boolean, segment3: Boolean) =
    updateSegmentColors(showLeftSegment = segment1, showCenterSegment = segment2, showRightSegment = segment3)
