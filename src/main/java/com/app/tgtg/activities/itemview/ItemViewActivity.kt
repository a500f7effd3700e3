/*
 * Shows one offer and drives its purchase. onCreate binds the views and wires each control to an
 * ItemViewClickListener told apart by its kind. It observes the view model's LiveData, starts the
 * offer's load once per view model, and may resume a payment left open. Each published offer goes
 * through showItem, which fills the texts and picks between two layouts: available, with a sliding
 * bottom bar, or sold out, with nearby offers. showItem also spots a purchase window that just
 * closed. Payment results are forwarded to the payment fragment found by its tag.
 */
package com.app.tgtg.activities.itemview

import android.os.Bundle
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import android.content.Intent
import app.BaseApplication
import app.checkout.LayoutCallbackListener
import app.checkout.PaymentFragment
import app.donation.ui.DonationLayoutListener
import app.navigation.NavigationHelper
import app.order4.AppSettings2
import app.ui3.PaymentHandler
import com.adyen.checkout.components.model.payments.response.Action
import com.app.tgtg.model.remote.order.SatispayPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import app.binding.ItemDetailBinding2
import app.checkout.EmbeddedCheckoutDialog
import app.itemview.ItemLoadAction
import app.itemview.ItemViewClickListener
import app.itemview.ItemViewStatusListener
import app.ui.AnimationCallbacks
import app.ui.BaseActivity
import coil.load
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import impressions.ImpressionHelper
import kotlinx.coroutines.launch
import pricing.PriceFormatter
import util.DateFormatter
import utils.DimensionUtils
import app.injection.activities.ActivityInjectorBase

/**
 * An offer ("item_id" of the intent, as app.navigation.NavigationHelper.openItem and the item lists
 * open it, with "openedFrom", "fillerType" and the deep link extras the view model tracks): its store,
 * price, stock and pickup window; sold out, the sold-out state and the offers nearby that are still
 * available. The heart makes it a favourite, share sends its link, reserve opens the checkout.
 */
class ItemViewActivity : ActivityInjectorBase(9), PaymentHandler {

    /**
     * Set by the injector (ActivityInjectorBase(9) names this field `binding`, which the screen's
     * own code, e.g. app.itemview.ItemViewStatusListener, gives the view binding).
     */
    lateinit var impressionHelper: ImpressionHelper

    /**
     * Set at the start of onCreate; every listener and observer below reads it, so none of them
     * may run before that.
     */
    lateinit var binding: ItemDetailBinding2

    /** The offer's view model; its callers read it as a property or a function. */
    @get:JvmName("viewModel")
    val viewModel: ItemViewViewModel by viewModels()

    /**
     * The property's getter is renamed through JvmName, because its default getViewModel name
     * would clash with this function's JVM signature.
     */
    fun getViewModel(): ItemViewViewModel = viewModel

    /** Whether the offer's purchase window was about to close when it was last shown. */
    private var wasEndingSoon = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ItemDetailBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        // The content keeps clear of the bottom panel once laid out.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(DonationLayoutListener(2, binding.motionRoot, binding))

        // Kind 3 serves the offer's heart here and in the sold-out module, so both change the same
        // offer's favourite.
        binding.backButton.setOnClickListener(ItemViewClickListener(this, 2))
        binding.shareButton.setOnClickListener(ItemViewClickListener(this, 4))
        binding.favoriteView.setOnClickListener(ItemViewClickListener(this, 3))
        binding.reserveButton.setOnClickListener(ItemViewClickListener(this, 1))
        binding.priceRow.setOnClickListener(ItemViewClickListener(this, 6))
        // The sold-out module's heart reuses kind 3, with the module passed as the clicked view.
        binding.soldOutModule.onFavoriteClick = { ItemViewClickListener(this, 3).onClick(binding.soldOutModule) }
        // A nearby offer's heart: its favourite turns over at the backend, then the nearby cards show it.
        binding.nearbyStoresModule.onFavoriteClick = { nearby ->
            viewModel.viewModelScope.launch {
                viewModel.itemRepository.setFavorite(nearby as BasicItem, null).onSuccess {
                    // The nearby offer's favourite flag turns over only after the backend accepted
                    // the change.
                    nearby.changeFavorite(!nearby.favorite)
                    AppSettings2.setFavoritesChanged(true)
                    // Setting the same list again still notifies LiveData's observers, so the
                    // nearby cards bind again and show the new heart.
                    viewModel.blockedData.value = viewModel.blockedData.value
                }
            }
        }

        // The published offer is read as an Item, the type that showItem and the checkout need.
        viewModel.item.observe(this) { showItem(it as Item) }
        viewModel.loadingData.observe(this) { binding.loadingView.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.blockedData.observe(this) { binding.nearbyStoresModule.setItems(it) }
        // This value is the favourite state after a user change, so the heart is drawn as changed.
        viewModel.downloadResultData.observe(this) { showFavorite(it, true) }
        // This value says whether an offer was at hand, which decides whether the error toast
        // appears.
        viewModel.emptyDescriptionData.observe(this) { onLoadFailed(it) }

        // The view model outlives a configuration change, so a recreated screen reuses the loaded
        // offer instead of loading again. Loading is flagged before the launch so the spinner
        // shows at once. The load runs in viewModelScope, so it survives the activity's
        // recreation.
        if (!viewModel.isLoaded) {
            viewModel.loadingData.value = true
            viewModel.viewModelScope.launch { ItemLoadAction(viewModel).load() }
        }
        // A payment left to its provider when the app was closed is taken up again in the payment sheet.
        if (savedInstanceState == null && intent.getBooleanExtra("resumePaymentFlow", false)) {
            // Only on first creation, because a recreated screen gets its sheet back from the
            // fragment manager. The sheet is shown under the tag that handlePayment and
            // onActivityResult look it up by.
            val pendingPayment = AppSettings2.pendingPayment()
            NavigationHelper.newInstance(
                pendingPayment.orderId, pendingPayment.paymentId, pendingPayment.provider, pendingPayment.action,
                pendingPayment.payload, intent.getStringExtra("item_id"),
            ).show(supportFragmentManager, "EmbeddedPaymentFragment")
        }
    }

    /** "Check payment status" of the payment sheet's waiting dialog: handed to the sheet. */
    override fun handlePayment(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as? PaymentFragment)?.handlePayment(provider, action, payload)
    }

    /** Google Pay's wallet sheet answered (request code 1245): handed to the payment sheet. */
    @Deprecated("The payment components start their screens for a result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are left to the base class; with no payment sheet showing, the
        // result is dropped.
        if (requestCode == 1245) {
            (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as? PaymentFragment)?.handleActivityResult(resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked again on a return to it, once the offer's availability was tracked.
        if (viewModel.hasTrackedAvailability) {
            viewModel.trackScreenItem(viewModel.item.value)
        }
    }

    private fun showItem(item: Item) {
        // Availability decides both the status text here and the layout below.
        val available = DimensionUtils.isAvailable(item)
        binding.coverImage.load(item.information.coverPicture.currentUrl)
        binding.logoImage.load(item.store.logoPicture.currentUrl)
        binding.titleText.text = item.store.storeNameAndBranch
        binding.statusText.text = if (available) {
            // itemsAvailable picks the plural form and also fills in the number, so a count of 1
            // and a count of 3 can read differently.
            resources.getQuantityString(R.plurals.discover_items_left, item.itemsAvailable, item.itemsAvailable)
        } else {
            getString(R.string.discover_sold_out)
        }
        // The heart is set without the changed pulse, since loading is not a user change.
        showFavorite(item.favorite, false)

        binding.infoModule.bind(item)
        binding.storeBinding.labelView.text = item.store.storeNameAndBranch
        (binding.storeBinding.primaryView as TextView).text = item.store.storeLocation.address.city.orEmpty()
        (binding.storeBinding.secondaryView as ImageView).load(item.store.logoPicture.currentUrl)
        binding.addressText.text = item.store.storeLocation.address.streetAddress.orEmpty()
        binding.distanceText.text = PriceFormatter.formatDistance(item.distance)
        (binding.pickupBinding.secondaryView as TextView).text = pickupWindowText(item)
        binding.addressModule.bind(item)
        binding.descriptionModule.bind(item)
        binding.packagingModule.bind(item)
        binding.ratingModule.bind(item)
        binding.priceText.text = PriceFormatter.formatPrice(item.information.displayPrice, 2)

        // When available, the sold-out and nearby modules hide, and the bottom bar is scheduled
        // only when it is not already up, so a repeated publish does not restart its slide. When
        // sold out, the sold-out module is bound and shown and the bottom bar is taken away.
        if (available) {
            binding.soldOutModule.visibility = View.GONE
            binding.nearbyStoresModule.visibility = View.GONE
            if (!viewModel.hasBottomBar) {
                scheduleBottomBarAnimation(true)
            }
        } else {
            binding.soldOutModule.bind(item)
            binding.soldOutModule.visibility = View.VISIBLE
            scheduleBottomBarAnimation(false)
        }

        // The view model publishes the offer again when a purchase window that was ending closed.
        if (wasEndingSoon && !viewModel.isEndingSoon) {
            showWindowClosed()
        }
        // Remembered for the next publish: true followed by false shows the closed window once,
        // and later publishes with false do nothing.
        wasEndingSoon = viewModel.isEndingSoon
    }

    /** The pickup window as the item lists show it: today's or tomorrow's times, else its date and times (or closed). */
    private fun pickupWindowText(item: Item): String {
        val interval = item.pickupInterval
        val start = interval.intervalStart
        // An offer inactive today, or one whose window lacks a start or an end, gets the full
        // interval text.
        if (item.itemState == ItemState.INACTIVE_TODAY || start == null || interval.intervalEnd == null) {
            return DateFormatter.formatPickupInterval(this, interval, item.itemState, true)
        }
        return when {
            // A window starting today or tomorrow fills that day's template with just the times;
            // any other start uses the full interval text.
            DateFormatter.isToday(start) -> getString(R.string.discover_pickup_time_today).format(DateFormatter.formatTime(this, interval))
            DateFormatter.isTomorrow(start) -> getString(R.string.discover_pickup_time_tomorrow).format(DateFormatter.formatTime(this, interval))
            else -> DateFormatter.formatPickupInterval(this, interval, item.itemState, true)
        }
    }

    /** Shows whether the offer is a favourite; [changed] when the user just changed it (the heart pulses). */
    private fun showFavorite(isFavorite: Boolean, changed: Boolean) {
        binding.favoriteView.updateFavoriteState(isFavorite, changed, false)
        // The sold-out module mirrors the heart only for a user change and only while it is shown.
        if (changed && binding.soldOutModule.visibility == View.VISIBLE) {
            binding.soldOutModule.updateFavorite(isFavorite)
        }
    }

    /**
     * The offer could not be loaded: the screen closes, with the load error first unless an offer was
     * at hand ([hasItem]).
     */
    private fun onLoadFailed(hasItem: Boolean) {
        if (!hasItem) {
            Toast.makeText(this, getString(R.string.item_view_error_on_load_store), Toast.LENGTH_SHORT).show()
        }
        // finish is skipped when the screen is already finishing.
        if (!isFinishing) {
            finish()
        }
    }

    /**
     * Shows ([show]) the bottom bar with the price and the reserve button, its panel sliding up from
     * below after the next layout (LayoutCallbackListener kind 1), or takes it away.
     */
    fun scheduleBottomBarAnimation(show: Boolean) {
        // Kept in the view model so that, after a recreation, showItem knows whether the bar is
        // already up.
        viewModel.hasBottomBar = show
        if (show) {
            // Laid out but hidden until its slide starts (app.itemview.ItemClickListener kind 0).
            binding.bottomBar.visibility = View.INVISIBLE
            // INVISIBLE, unlike GONE, keeps the bar in the layout, so its size is known when the
            // listener runs after layout.
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(LayoutCallbackListener(binding.root, binding, this, 1))
        } else {
            // GONE frees the bar's space in the layout.
            binding.bottomBar.visibility = View.GONE
        }
    }

    /**
     * Reserve: opens the checkout of the shown offer, app.checkout.EmbeddedCheckoutDialog, as
     * app.seltaria.SeltaRiaActionRef opens it (the offer, where it was opened from, the return URL
     * "adyencheckout://com.app.tgtg.itemview" a resumed payment comes back to, the bucket), under
     * the tag "CHECKOUT". The checkout's view model is this activity's, so it reads the intent's
     * extras ("fillerType") from the same saved state.
     */
    fun showPrePurchasePopup() {
        // Nothing happens before an offer has been published.
        val item = viewModel.item.value as Item? ?: return
        EmbeddedCheckoutDialog.newInstance(
            item,
            intent.getStringExtra("enter_from"),
            "adyencheckout://com.app.tgtg.itemview",
            intent.getStringExtra("fillerType"),
        ).show(supportFragmentManager, "CHECKOUT")
    }

    /** The purchase window closed while the offer was shown: its status reads closed and the bottom panel slides away. */
    private fun showWindowClosed() {
        // The button is disabled at once, before the fades start, so it cannot be tapped while it
        // dims.
        binding.reserveButton.isEnabled = false
        // Both fades take 500 ms: the status fades out fully and then kind 1 runs, while the
        // button dims to 40% and then kind 0 runs.
        binding.statusText.animate().alpha(0f).setDuration(500)
            .setListener(AnimationCallbacks().apply { onEnd = ItemViewStatusListener(this@ItemViewActivity, 1) })
            .start()
        binding.reserveButton.animate().alpha(0.4f).setDuration(500)
            .setListener(AnimationCallbacks().apply { onEnd = ItemViewStatusListener(this@ItemViewActivity, 0) })
            .start()
    }
}
