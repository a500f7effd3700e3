/*
 * Hosts a Compose screen for one item, loads the item through the view model and styles the status
 * bar. It also relays checkout and payment callbacks. Checkout requests open a CheckoutDialog
 * under the tag CHECKOUT. Later payment events, from the checkout flow or from Venmo, go to the
 * PaymentFragment registered under the tag EmbeddedPaymentFragment, and are dropped when there is
 * none. Text size ignores the system font scale because attachBaseContext pins it to 1.
 */
package com.app.tgtg.activities.seltaria.item

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import com.app.tgtg.activities.BackPressCallbacks
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import checkout.CheckoutDialog
import app.checkout.PaymentFragment
import com.adyen.checkout.components.model.payments.response.Action
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.SatispayPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.VenmoListener
import app.injection.activities.ActivityInjectorBase
import androidx.core.view.WindowInsetsControllerCompat as SystemBarsController
import kotlinx.coroutines.launch
import listeners.CheckoutListener
import resources.ResourceColors
import app.ui3.PaymentHandler
import app.ui3.UpdateListener
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import com.app.tgtg.activities.rating.questions.TGTGTheme as AppTheme

class SeltaRiaItemActivity :
    ActivityInjectorBase(5),
    CheckoutListener,
    UpdateListener,
    PaymentHandler,
    VenmoListener {
    private val backPressedCallback = BackPressCallbacks(7, this)
    val viewModel: SeltaRiaItemViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        val id = viewModel.getItemId()
        // A null or empty id raises the view model's dialog flag, but the fetch below still runs
        // with that id.
        if (id.isNullOrEmpty()) {
            viewModel.showDialog.value = true
        }
        // Loading is raised before the fetch starts. The fetch runs in the view model's scope, so
        // it is not cancelled when the activity is recreated on a configuration change.
        viewModel.loading.value = true
        viewModel.viewModelScope.launch {
            viewModel.item.value = viewModel.itemRepository.getItem(viewModel.getItemId())
        }

        val composeView =
            ComposeView(this).apply {
                setContent {
                    AppTheme {
                        // The screen gets the view model as its state and a close action that
                        // finishes this activity.
                        SeltaRiaItemScreen(
                            { finish() },
                            viewModel
                        )
                    }
                }
            }
        setContentView(composeView)

        // The app draws the status bar itself: system-bar background drawing is on and
        // translucency off. The bar is semi-transparent white with dark icons, through the
        // light-status-bar appearance.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ResourceColors.getColor(resources, R.color.color_transparent_white_70)
        SystemBarsController(window, window.decorView).setAppearanceLightStatusBars(true)

        viewModel.trackEvent(
            AnalyticsEvent.SCREEN_ITEM,
            hashMapOf(
                AnalyticsParam.DISCOVER_BUCKET to "SaveNowBucket",
                AnalyticsParam.ITEM_TYPE to "SAVE_NOW_ITEM"
            )
        )
    }

    override fun startItemCheckout(
        item: BasicItem,
        paymentProvider: String?
    ) {
        // All three checkout entry points pass the same redirect scheme and fragment tag, so their
        // dialogs are looked up the same way.
        CheckoutDialog.newItemInstance(
            item,
            paymentProvider,
            "adyencheckout://com.app.tgtg.itemview"
        ).show(supportFragmentManager, "CHECKOUT")
    }

    override fun startCheckout(
        item: BasicItem,
        paymentProvider: String?,
        isBraintreePaypal: Boolean
    ) {
        CheckoutDialog.newInstance(
            item,
            paymentProvider,
            "adyencheckout://com.app.tgtg.itemview",
            isBraintreePaypal
        ).show(supportFragmentManager, "CHECKOUT")
    }

    override fun startPaymentCheckout(
        item: BasicItem,
        paymentProvider: String?
    ) {
        CheckoutDialog.newPaymentInstance(
            item,
            paymentProvider,
            "adyencheckout://com.app.tgtg.itemview"
        ).show(supportFragmentManager, "CHECKOUT")
    }

    override fun notifyUpdate() {
        // Once the activity is finishing or destroyed, this returns before any fragment is looked
        // up or dismissed.
        if (isFinishing || isDestroyed) return

        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as? PaymentFragment)
            ?.let { paymentFragment ->
                if (paymentFragment.isAdded) {
                    // Only an attached payment fragment is dismissed; a missing or detached one
                    // leaves nothing to do.
                    paymentFragment.dismiss()
                }
            }
    }

    /**
     * The Venmo failure reaches the embedded payment fragment, if present, as its result error.
     */
    override fun onVenmoFailure(error: Exception) {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as? PaymentFragment)
            ?.let { paymentDialog ->
                paymentDialog.deliverResult(error = error)
            }
    }

    override fun onVenmoSuccess(
        venmoAccountNonce: VenmoAccountNonce
    ) {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as? PaymentFragment)
            ?.let { paymentDialog ->
                paymentDialog.deliverResult(venmoAccountNonce = venmoAccountNonce)
            }
    }

    override fun handlePayment(
        provider: PaymentProvider,
        action: Action?,
        response: SatispayPayload?,
    ) {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as? PaymentFragment)
            ?.let { paymentDialog ->
                paymentDialog.handlePayment(
                    provider, action, response
                )
            }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Copies the base context's configuration so that the override changes only the font
        // scale.
        val newConfig: Configuration = newBase?.resources?.configuration?.let { Configuration(it) } ?: Configuration(
            newBase?.resources?.configuration
        )
        newConfig.fontScale = 1f
        // The override is applied before super.attachBaseContext and before any resources are
        // read, because overrides cannot be applied once resources exist.
        applyOverrideConfiguration(newConfig)
        super.attachBaseContext(newBase)
    }

    override fun onDestroy() {
        // The back-press callback registered in onCreate is detached here.
        backPressedCallback.remove()
        super.onDestroy()
    }
}
