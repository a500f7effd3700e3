/*
 * Hosts the bottom-navigation tabs in one content frame, swapping the tab's fragment with a
 * transaction that is committed at once and tagged with the destination's name. onCreate wires the
 * navigation, picks the first tab from the intent, starts the coroutines that follow orders,
 * vouchers and state, and registers the push token. onResume then reads the orders when the shared
 * refresh flag asks for it and lets the popup queue present its banners. Banners enter the queue
 * from several sources and are drawn by presentBanner; each closed popup marks the current banner
 * hidden before the queue moves on.
 */
package com.app.tgtg.activities.main

import activity.main.coroutines.BannerCountdown
import activity.main.coroutines.CardClickListener
import activity.main.coroutines.DelayedRefresh
import activity.main.coroutines.DemographicsDismissListener
import activity.main.coroutines.DialogClickListener
import activity.main.coroutines.MainActivityActions
import activity.main.coroutines.MainLaunchCoroutine
import activity.main.coroutines.MainNavigator
import activity.main.coroutines.ObserveMainStateLauncher
import activity.main.coroutines.OptInLauncher
import activity.main.coroutines.RegisterPushToken
import activity.main.coroutines.SecondaryFlowCollector
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.banner.ActiveOrderBanner
import app.banner.Banner
import app.banner.BindingClickListener
import app.banner.CollectionTimeChangedSinglePopup
import app.banner.CollectionTimesChangedPopup
import app.banner.ConfirmEmailPopup
import app.banner.FadeOutRunnable
import app.banner.FavoriteForSaleBanner
import app.banner.PopupManager
import app.banner.ReservationChangedBanner
import app.banner.ReservationsChangedBanner
import app.banner.VoucherBanner
import app.binding.MainContentBinding
import app.binding.MainScreenBinding
import app.manufacturer.ManufacturerFragment
import app.navigation.Destination
import app.browse.BrowseFragment
import com.app.tgtg.activities.filter.FiltersViewModel
import filtering.FilterParams
import app.discover.DiscoverFragment
import app.favorites.FavoritesFragment
import app.mepage.MePageFragment
import app.favorites.collectInsets
import app.ui.BaseActivity
import app.order4.AppSettings2
import com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.voucher.Voucher
import fragments.base.ViewBindingFragment
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import androidx.recyclerview.widget.RecyclerView
import listeners.FavoritesForSaleListener
import com.app.tgtg.customview.DiscoverLocationView
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.DateFormatter
import com.app.tgtg.activities.webview.WebViewActivity
import app.injection.activities.ActivityInjectorBase

/**
 * The main screen: the bottom navigation between the Discover, Browse, Favourites, parcels and Me
 * tabs, the alert banner of the active orders (counting down to the collection near its time), the
 * banners and popups of app.banner queued by [popupManager] (orders the store changed or cancelled,
 * the confirm-email prompt, the voucher banner, favourites for sale), the registration of the
 * device's push token, and the push opt-in asked again while the system's notifications are off.
 */
class MainActivity : ActivityInjectorBase(17), FavoritesForSaleListener {

    /** The main screen's view model (orders, vouchers, tracking); its callers read it as a property or a function. */
    @get:JvmName("viewModel")
    val viewModel: MainActivityViewModel by viewModels()

    /**
     * Held per activity; applyFilters writes into it the filters an incoming intent carries.
     */
    private val filtersViewModel: FiltersViewModel by viewModels()

    fun getViewModel(): MainActivityViewModel = viewModel

    /** The main layout; null before [onCreate]. */
    var mainBinding: MainContentBinding? = null

    /** The queue of the banners and popups shown over the tabs. */
    val popupManager = PopupManager { banner, binding -> presentBanner(banner, binding) }

    /** Opens the screens the main screen leads to (orders, order list, opt-in prompt). */
    val navigator = MainNavigator(this)

    /** The tab shown. */
    var currentTab = Destination.DISCOVER

    /** True until the first Discover feed of this screen takes it (DiscoverFragment): the app's fresh start. */
    var freshStart = true

    /** The countdown of the alert banner while an order is shown in it. */
    private var bannerJob: Job? = null

    /** The orders the alert banner shows. */
    private var orderBannerIds: List<String>? = null

    /**
     * A linked map keeps the menu order, and navigateTo searches it by value for a tab's item; MAP
     * and LIST have no item of their own.
     */
    private val tabItems = linkedMapOf(
        R.id.item_discover to Destination.DISCOVER,
        R.id.item_browse to Destination.BROWSE,
        R.id.item_favorites to Destination.FAVORITES,
        R.id.item_manufacturer to Destination.MANUFACTURER,
        R.id.item_me to Destination.MORE,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = MainScreenBinding(LayoutInflater.from(this).inflate(R.layout.activity_main, null, false))
        mainBinding = binding
        setContentView(binding.root)

        binding.bottomNavigation.setOnItemSelectedListener { onNavigationItemSelected(it) }
        // The Discover tab chosen again takes its feed back to its first row.
        binding.bottomNavigation.setOnItemReselectedListener { item ->
            if (tabItems[item.itemId] == Destination.DISCOVER) {
                (supportFragmentManager.findFragmentByTag(Destination.DISCOVER.name) as? DiscoverFragment)?.getDiscoverViewModel()?.scrollToTopEvent?.value = Unit
            }
        }
        // A screen may ask for a tab (NavigationHelper.openTab/navigateTo), with filters; the Discover tab otherwise.
        applyFilters(intent)
        // Filters are applied before the tab is built, because showTab creates and commits the
        // fragment immediately. The source extra becomes the view model's selected filter inside
        // navigateTo.
        navigateTo(intent.getStringExtra("tab")?.let { Destination.valueOf(it) } ?: currentTab, intent.getStringExtra("source"))

        // Each message event carries the orders list; showOrderBanner returns early on an
        // unchanged set of ids, so repeated events do not redraw the banner.
        getViewModel().messageEvents.observe(this) { showOrderBanner(it.value as List<*>) }
        // The active orders are read after each refresh of them (while started), the orders the store
        // changed are shown as they are detected, and the active vouchers as they are published.
        lifecycleScope.launch { MainLaunchCoroutine(this@MainActivity).run() }
        lifecycleScope.launch { SecondaryFlowCollector(this@MainActivity).run() }
        lifecycleScope.launch { ObserveMainStateLauncher(this@MainActivity)() }
        // The push token is registered in the view model's scope, so that coroutine is not
        // cancelled together with this activity's lifecycle scope.
        getViewModel().run { viewModelScope.launch { RegisterPushToken(this@run)() } }
        // Posted to the root, the opt-in launcher runs after onCreate has returned and the layout
        // is attached.
        if (getViewModel().shouldAskPushOptInAgain()) binding.root.post(OptInLauncher(this, 1))
        // The demographics survey still has questions for the user: the complete-profile prompt asks once.
        if (getViewModel().userRepository.getUserSettings().demographicScreens.isNotEmpty()) binding.root.post { showCompleteProfilePrompt() }
        // Setting the shared flag makes the first onResume read the orders, the same path that is
        // taken when another screen changed an order.
        shouldRefreshOrders = true
        getViewModel().refreshVouchers()
    }

    /** A screen asked for a tab of the main screen (NavigationHelper.openTab): it is shown. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        applyFilters(intent)
        intent.getStringExtra("tab")?.let { navigateTo(Destination.valueOf(it), intent.getStringExtra("source")) }
    }

    override fun onResume() {
        super.onResume()
        // A screen that changed an order (collected, cancelled) asks for the orders to be read again.
        if (shouldRefreshOrders) {
            // The flag is cleared before the refresh, so a screen that sets it again while the
            // orders are read keeps it set for the next resume.
            shouldRefreshOrders = false
            getViewModel().refreshOrders()
        }
        val user = getViewModel().userRepository.currentUser()
        // Only a user who has an email that is not yet verified gets the prompt, and the check
        // runs on every resume.
        if (!user.isUserEmailVerified && !user.email.isNullOrEmpty()) {
            popupManager.add(ConfirmEmailPopup(true))
        }
        // The queue is asked to present its banners on every resume, including a confirm-email
        // popup just added.
        popupManager.show(mainBinding!!)
    }

    /** Shows the tab of a bottom navigation item. */
    fun onNavigationItemSelected(item: MenuItem): Boolean {
        // An id outside tabItems returns false, which tells the navigation view not to select that
        // item.
        val destination = tabItems[item.itemId] ?: return false
        showTab(destination)
        return true
    }

    /**
     * Selects the tab of [destination]; [extra] tells the tab where it was opened from. The map and list
     * ([Destination.MAP], [Destination.LIST]) are the Browse tab's pages; a destination with no tab keeps the one shown.
     */
    fun navigateTo(destination: Destination, extra: String?) {
        // The source is stored before the tab is built, because showTab passes selectedFilter to
        // the fragment factory.
        getViewModel().selectedFilter = extra
        val tab = if (destination == Destination.MAP || destination == Destination.LIST) Destination.BROWSE else destination
        // A destination with no navigation item falls back to the tab now shown, keeping the same
        // extra.
        val itemId = tabItems.entries.firstOrNull { it.value == tab }?.key ?: return navigateTo(currentTab, extra)
        // Selecting an item that is not yet selected fires the item-selected listener, which shows
        // the plain tab. The call below covers an already-selected item and the Browse pages. For
        // MAP while Discover is shown, Browse is selected and shown, then showTab(MAP) replaces it
        // with the map page.
        val selected = mainBinding!!.bottomNavigation.selectedItemId == itemId
        if (!selected) mainBinding!!.bottomNavigation.selectedItemId = itemId
        if (selected || tab != destination) showTab(destination)
    }

    /** The offer lists' filters a screen opens this one with (extra "filters", navigation.NavigationBuilder's). */
    private fun applyFilters(intent: Intent) = intent.getParcelableExtra<FilterParams>("filters")?.let { filtersViewModel.setFilters(it) }

    /**
     * The fragment of a tab; null for a destination no file has a fragment for (the store's own page,
     * MY_STORE), and the tab then shows an empty container.
     */
    fun createDestinationFragment(destination: Destination, extra: String?): ViewBindingFragment? = when (destination) {
        Destination.DISCOVER -> DiscoverFragment()
        Destination.BROWSE -> BrowseFragment()
        // MAP passes STARTPAGE 1 and LIST passes 0; plain BROWSE passes no argument.
        Destination.MAP, Destination.LIST -> BrowseFragment().apply { arguments = bundleOf("STARTPAGE" to if (destination == Destination.MAP) 1 else 0) }
        Destination.FAVORITES -> FavoritesFragment()
        Destination.MANUFACTURER -> ManufacturerFragment()
        Destination.MORE -> MePageFragment()
        else -> null
    }

    private fun showTab(destination: Destination) {
        // currentTab is set first, so it names the page (MAP or LIST) even while the navigation
        // shows Browse.
        currentTab = destination
        val transaction = supportFragmentManager.beginTransaction()
        // Only the fragment in the content frame is removed; if the factory returns null, the
        // frame stays empty.
        supportFragmentManager.findFragmentById(R.id.content_frame)?.let { transaction.remove(it) }
        createDestinationFragment(destination, getViewModel().selectedFilter)?.let {
            // The destination's name is the tag the reselect listener looks up to find the
            // Discover fragment.
            transaction.add(R.id.content_frame, it, destination.name)
        }
        // commitNow finishes the swap before returning, so a lookup by tag right afterwards finds
        // the new fragment.
        transaction.commitNow()
    }

    /**
     * Shows the active orders (the first to be collected leads) in the alert banner (app.banner.ActiveOrderBanner, which
     * explains it once in its popup): a tap opens the order, or the order list when there are several. A single bag's
     * collection time is counted down in the last half hour before it.
     */
    fun showOrderBanner(orders: List<*>) {
        // Orders lacking either interval end are dropped, because both ends feed the countdown
        // below; the sort uses the start time in milliseconds.
        val active = orders.filterIsInstance<Order>()
            .filter { it.state == OrderState.ACTIVE && it.pickupInterval?.intervalStart != null && it.pickupInterval.intervalEnd != null }
            .sortedBy { DateFormatter.parseToMillis(it.pickupInterval!!.intervalStart) }
        val binding = mainBinding!!
        // The same orders again: the banner stays as it is (its popup as the user left it).
        if (active.map { it.orderId } == orderBannerIds) return
        // The ids are stored before the empty check, so an empty list also becomes the last state,
        // and a second empty list returns early.
        orderBannerIds = active.map { it.orderId }
        // Any countdown for the previous order stops, whether the banner is being replaced or
        // hidden.
        bannerJob?.cancel()
        if (active.isEmpty()) {
            binding.alertBanner.visibility = View.GONE
            return
        }
        val order = active.first()
        ActiveOrderBanner(active, null).showOrderBanner(binding, ORDER_POPUP_DELAY) {
            // Taps that arrive while the screen is not resumed are ignored, so nothing is opened
            // from behind another screen.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                if (active.size > 1) MainActivityActions(this, 2)() else navigator.openOrder(order.orderId, order.orderType ?: OrderType.MAGICBAG)
            }
        }
        AppSettings2.setOrderBannerSeen()
        binding.alertBanner.visibility = View.VISIBLE
        // Several orders, or a manufacturer order, get no countdown; for them the banner stays
        // static.
        if (active.size > 1 || order.orderType == OrderType.MANUFACTURER) return
        val start = DateFormatter.parseToMillis(order.pickupInterval!!.intervalStart)
        val end = DateFormatter.parseToMillis(order.pickupInterval.intervalEnd)
        // Launched in the lifecycle scope, the countdown ends with the activity, and it is
        // cancelled above when the orders change.
        bannerJob = lifecycleScope.launch {
            // Waits until half an hour before the start. For example, with the start at 18:00 and
            // now at 17:10, it delays 20 minutes, then counts down from 1800 seconds. At 17:45 the
            // value is negative, so the countdown starts at once with 900.
            val untilCountdown = start - TimeUnit.MINUTES.toMillis(30) - DateFormatter.now()
            if (untilCountdown > 0) delay(untilCountdown)
            BannerCountdown(TimeUnit.MILLISECONDS.toSeconds(start - DateFormatter.now()), start, end, this@MainActivity, order)()
        }
    }

    /** Puts the views of a banner the queue shows on the screen. */
    private fun presentBanner(banner: Banner, binding: MainContentBinding) {
        // Each banner kind gets its own views; a kind not listed here draws nothing.
        when (banner) {
            is ConfirmEmailPopup -> banner.popup = showPopup(
                binding, getString(R.string.verify_email_title),
                getString(R.string.verify_email_description, getViewModel().userRepository.currentUser().email))
            is ReservationChangedBanner -> banner.run {
                // The banner receives the activity and both actions before it shows its own popup,
                // so a button tapped at once already has them.
                activity = this@MainActivity
                // "See details" opens the cancelled order, "Close" goes on to the next banner.
                dismissAction = {
                    navigator.openOrder(briefOrder.orderId, briefOrder.orderType ?: OrderType.MAGICBAG)
                    afterPopup(1)
                }
                negativeAction = { afterPopup(1) }
                showPopup(getString(R.string.reservation_changed_popup_title),
                    getString(R.string.reservation_changed_popup_description, briefOrder.briefStoreInfo?.storeName.orEmpty()))
            }
            is ReservationsChangedBanner -> banner.popupWindow = showPopup(binding,
                getString(R.string.reservations_changed_popup_title), getString(R.string.reservations_changed_popup_description))
            is CollectionTimeChangedSinglePopup -> banner.popup = showPopup(binding,
                getString(R.string.collection_changed_popup_title), getString(R.string.collection_changed_popup_description))
            is CollectionTimesChangedPopup -> banner.popup = showPopup(binding,
                getString(R.string.collection_changed_popup_title_plural), getString(R.string.collection_changed_popup_description_plural))
            is VoucherBanner -> showVoucherBanner(banner, binding)
            is FavoriteForSaleBanner -> binding.includedSheet.run {
                (item3 as TextView).setText(R.string.favorites_for_sale_tooltip)
                // Alpha, offset and visibility are reset first, so the sheet appears in full and
                // in place whatever an earlier showing left behind.
                rootLayout.alpha = 1f
                rootLayout.translationY = 0f
                rootLayout.visibility = View.VISIBLE
                // It fades out by itself after three seconds; it is shown once.
                banner.markHidden()
                FadeOutRunnable(rootLayout, 400, 0).run()
            }
        }
    }

    /**
     * The voucher banner below the tabs' top: how many active vouchers the user has (tapping it opens
     * the first one), closed by its close button or after [VOUCHER_BANNER_MILLIS]. It is shown once
     * per user (the "_voucherToolTipHasBeenSeen" flag).
     */
    private fun showVoucherBanner(banner: VoucherBanner, binding: MainContentBinding) {
        val vouchers = banner.voucherDetailsList.filterIsInstance<Voucher>()
        // The seen flag is written before the views are set up and is keyed by the user id, so the
        // banner counts as seen even if it is closed at once.
        AppSettings2.usersettings.edit { putBoolean(AppSettings2.currentUserId + "_voucherToolTipHasBeenSeen", true) }
        binding.includedToolbar.run {
            // Two or more vouchers use the plural title formatted with the count, for example 3;
            // the description names only the first voucher.
            popupTitle.text = if (vouchers.size > 1) getString(R.string.voucher_banner_title_plural, vouchers.size)
                else getString(R.string.voucher_banner_title)
            (tvTopText as TextView).text = getString(R.string.voucher_banner_description, vouchers.first().name.orEmpty())
            popupTitle.setOnClickListener {
                // The detail screen opens on the first voucher, with its toolbar shown and its
                // button hidden.
                startActivity(Intent(this@MainActivity, VoucherDetailActivity::class.java).putExtra("voucher_id", vouchers.first().id)
                    .putExtra("show_toolbar", true).putExtra("show_button", false))
                overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            closeBtn.setOnClickListener(BindingClickListener(banner, binding, 0))
            rootLayout.visibility = View.VISIBLE
        }
        // now() is passed as the starting moment of the banner's timed stay.
        lifecycleScope.launch { DelayedRefresh(VOUCHER_BANNER_MILLIS, DateFormatter.now(), this@MainActivity)() }
    }

    /**
     * The user's active vouchers (each refresh of them, two seconds after it): the voucher banner is
     * queued for them unless the alert banner shows an order, which ranks above it.
     */
    fun onVouchersReceived(vouchers: List<*>) {
        // An empty list queues nothing. The alert banner's visibility is read when the vouchers
        // arrive, so vouchers that arrive while it shows are dropped rather than kept for later.
        if (vouchers.isEmpty() || mainBinding?.alertBanner?.visibility == View.VISIBLE) return
        val banner = VoucherBanner(vouchers)
        if (banner.isVisible()) popupManager.add(banner)
    }

    /** Closes the voucher banner if it is still shown, and shows the next banner. */
    fun hideVoucherBanner() {
        // Checking the current banner keeps a late close from skipping a banner that has already
        // replaced the voucher banner.
        if (popupManager.current is VoucherBanner) popupManager.showNext(mainBinding!!)
    }

    /** A popup over the tabs with a title, a text and a close button that shows the next banner. */
    private fun showPopup(binding: MainContentBinding, title: String, message: String): PopupWindow {
        // The view is inflated against the root only for its layout params and is not attached;
        // the popup window holds it.
        val content = LayoutInflater.from(this).inflate(R.layout.banner_popup, binding.root as ViewGroup, false)
        content.findViewById<TextView>(R.id.bannerPopupTitle).text = title
        content.findViewById<TextView>(R.id.bannerPopupMessage).text = message
        // Passing focusable as true lets the popup take focus, so the back key goes to it.
        val popup = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        content.findViewById<View>(R.id.bannerPopupClose).setOnClickListener { afterPopup(1) }
        // Showing is posted so that it happens after the root is laid out. A finishing screen
        // shows nothing, yet the popup is still returned and stored in the banner.
        binding.root.post {
            if (!isFinishing) popup.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
        }
        return popup
    }

    /** A popup was closed: it shows no more, and the queue goes on ([MainActivityActions] [kind]). */
    private fun afterPopup(kind: Int) {
        // The current banner is marked hidden before the queue moves on, so the same banner is not
        // presented again.
        popupManager.current?.markHidden()
        MainActivityActions(this, kind)()
    }

    /** Shows [fragment] as the tab of the bottom navigation item [itemId]. */
    fun switchFragment(fragment: Fragment, itemId: Int) {
        // getValue throws for an id outside tabItems, so itemId must be one of the five tab items.
        currentTab = tabItems.getValue(itemId)
        mainBinding!!.bottomNavigation.menu.findItem(itemId).isChecked = true
        // replace swaps whatever fragment is in the frame and tags the new one with the tab's
        // name, as showTab does.
        supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment, currentTab.name).commitNow()
    }

    /**
     * The complete-profile bottom sheet: "Complete now" opens the demographics survey, "Maybe later"
     * closes it; with "Don't ask me again" checked, closing it other than by "Complete now" tells the
     * backend to skip the survey.
     */
    private fun showCompleteProfilePrompt() {
        // Runs posted from onCreate, so the screen may already be finishing by then.
        if (isFinishing) return
        val dialog = BottomSheetDialog(this)
        val content = LayoutInflater.from(this).inflate(R.layout.complete_profile_bottom_sheet, null, false)
        // These are mutable cells shared by the checkbox, both button listeners and the dismiss
        // listener, which each read or set them.
        val isRefused = Ref.BooleanRef()
        val buttonClicked = Ref.BooleanRef()
        content.findViewById<CheckBox>(R.id.cbDontAskAgain).setOnCheckedChangeListener { _, checked -> isRefused.element = checked }
        content.findViewById<View>(R.id.btnCompleteNow).setOnClickListener(DialogClickListener(isRefused, buttonClicked, dialog, this, 0))
        content.findViewById<View>(R.id.btnMaybeLater).setOnClickListener(CardClickListener(0, buttonClicked, dialog, this))
        dialog.setContentView(content)
        dialog.setOnDismissListener(DemographicsDismissListener(isRefused, this, buttonClicked))
        dialog.show()
    }

    /** Whether the screen was opened from the favourites widget; the favourites tab reads it once. */
    var fromWidget = false

    /** The system bars' insets, as the tabs pad their lists by them. */
    val insetsFlow get() = messageFlow

    /** The height the bottom navigation takes over the tabs (both callers' cases take the bar's height). */
    fun getBottomNavigationHeight(@Suppress("UNUSED_PARAMETER") withBar: Boolean): Int = mainBinding?.bottomNavigation?.height ?: 0

    /** Pads the favourites tab's list and empty state by the system bars and the bottom navigation, as they change. */
    suspend fun setupInsetsCollection(fragment: FavoritesFragment, @Suppress("UNUSED_PARAMETER") list: RecyclerView) {
        collectInsets(this, fragment, this)
    }

    /** Shows the discover tab. */
    fun navigateToDiscover() = navigateTo(Destination.DISCOVER, null)

    /** The discover feed tells whether a favourite has items for sale: the favourites tab shows a dot then. */
    override fun onFavoritesForSaleObtained(hasItemsForSale: Boolean, error: Throwable?) {
        // The badge is updated for both true and false, but only true queues the banner; error is
        // not read.
        updateFavoritesIcon(hasItemsForSale)
        if (hasItemsForSale) popupManager.add(FavoriteForSaleBanner())
    }

    /** Shows the dot on the favourites tab while a favourite has items for sale. */
    fun updateFavoritesIcon(hasItemsForSale: Boolean) {
        // getOrCreateBadge adds the badge on its first call; later calls only show or hide it.
        mainBinding?.bottomNavigation?.getOrCreateBadge(R.id.item_favorites)?.isVisible = hasItemsForSale
    }

    override fun onDestroy() {
        // Hiding before super keeps a popup window from outliving the activity's window.
        mainBinding?.let { popupManager.hide(it) }
        super.onDestroy()
    }

    /* The Me tab's links (app.mepage.MePageFragment). */

    /**
     * The business-mode flag ("isBusinessMode") each time it changes; the Me tab shows the items of the mode. The
     * flag as it stands is read from the preferences.
     */
    val businessModeChanges: Flow<Boolean>
        get() = callbackFlow {
            // Each collector registers its own listener. Only later changes of this key are sent,
            // and a null key never matches.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
                if (key == "isBusinessMode") trySend(prefs.getBoolean(key, false))
            }
            AppSettings2.settings.registerOnSharedPreferenceChangeListener(listener)
            // awaitClose keeps the flow open until the collector stops, then removes the listener
            // so the preferences no longer hold it.
            awaitClose { AppSettings2.settings.unregisterOnSharedPreferenceChangeListener(listener) }
        }

    /** Opens the money the user saved. */
    fun toggleTabMoneySaved() = openScreen(Intent(this, MoneySavedActivity::class.java))

    /** Opens the CO2e the user saved. */
    fun toggleTabDranoNia() = openScreen(Intent(this, Co2eSavedActivity::class.java))

    /** Opens the order history, for a result (request 1000). */
    fun toggleTabMyOrders() {
        // 1000 is the request code this screen's result comes back with in onActivityResult.
        startActivityForResult(Intent(this, OrderListActivity::class.java), 1000)
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    /** Opens the settings. */
    fun toggleTabSettings() =
        openScreen(Intent(this, com.app.tgtg.activities.tabmepage.settings.SettingsActivity::class.java))

    /** Opens [url] in the app's web view ([allowZoom]: the page may be zoomed); no url opens nothing. */
    @JvmOverloads
    fun openWebView(url: String?, allowZoom: Boolean = true) {
        // A null url returns before any screen is started; an empty string is still opened.
        if (url == null) return
        openScreen(Intent(this, WebViewActivity::class.java).putExtra("URL", url)
            .putExtra("ALLOW_ZOOM", allowZoom))
    }

    private fun openScreen(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    /** Whether a banner covers the tabs (the Browse tab hides its layout under it); none of the built banners does. */
    val isBannerVisible = MutableLiveData(false)

    /**
     * The search location was changed from the Browse tab's location name: the tab loads again around the new
     * place, and Discover's feed loads afresh when it shows next.
     */
    fun showLocationSettings() {
        // The flag makes the next Discover load skip its cache, and showTab(currentTab) rebuilds
        // the shown tab with a new fragment.
        forceDiscoverRefresh = true
        showTab(currentTab)
    }

    /**
     * The location picker (NavigationHelper.openLocationPicker, request 1212) saved a place: the shown tab's location
     * name hands it on. An order was rated (the rating screen's result 128, from the discover feed's rating row): the
     * feed is loaded again.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a saved place with RESULT_OK reaches the location view, which is found by id in
        // whatever tab is shown; if none is found, nothing happens.
        if (requestCode == 1212 && resultCode == RESULT_OK) findViewById<DiscoverLocationView>(R.id.locationView)?.locationChanged()
        // Result 128 is checked for any request code.
        if (resultCode == 128) forceDiscoverRefresh = true
    }

    /**
     * shouldRefresh and SHOULD_REFRESH delegate to shouldRefreshOrders, so setting any of the
     * three names triggers the refresh in onResume.
     */
    companion object {
        /** Set by the screens that change an order; the orders are read again when this screen resumes. */
        @JvmField
        var shouldRefreshOrders = false

        /** [shouldRefreshOrders] by the name the contact form's cancelled order sets it by. */
        var shouldRefresh by ::shouldRefreshOrders

        /** [shouldRefreshOrders] by the name the refund choice sets it by. */
        var SHOULD_REFRESH by ::shouldRefreshOrders

        /** As [shouldRefreshOrders]: a refresh of the orders was asked for. */
        @JvmStatic
        val refreshPending get() = shouldRefreshOrders

        /** How long after the alert banner its popup fades in. */
        const val ORDER_POPUP_DELAY = 500

        /** How long the voucher banner stays before it closes by itself. */
        const val VOUCHER_BANNER_MILLIS = 10_000L

        /** Set when the discover feed is to be loaded again (not from its cache) the next time it shows. */
        @JvmField
        var forceDiscoverRefresh = false

        /**
         * The text of a collection time [secondsLeft] away (the interval's [time] as a backend
         * timestamp): "in one minute" within a minute, "in N minutes" within half an hour, else the
         * clock time today or tomorrow, or with its date ([atDate] -1: the today text is used).
         */
        @JvmStatic
        fun formatCountdown(context: Context, secondsLeft: Long, time: String, atToday: Int, atTomorrow: Int, atDate: Int, inMinutes: Int, inOneMinute: Int): String {
            // Rounds the minutes up: 61 s gives 2, 60 s gives 1, 1 s gives 1 and 0 s gives 0; 1500
            // s gives 25 and takes the minutes text.
            val minutes = (secondsLeft + 59) / 60
            return when {
                // Zero or a time already past (say −30 s, which gives 29/60 = 0) also takes the
                // one-minute text.
                minutes <= 1 -> context.getString(inOneMinute)
                minutes <= 30 -> context.getString(inMinutes, minutes)
                // Tomorrow is tested before today. When atDate is -1, any later day falls back to
                // the today text with the clock time.
                DateFormatter.isTomorrow(time) -> context.getString(atTomorrow, DateFormatter.formatTime(context, time))
                DateFormatter.isToday(time) || atDate == -1 -> context.getString(atToday, DateFormatter.formatTime(context, time))
                else -> context.getString(atDate, DateFormatter.formatDate(context, time), DateFormatter.formatTime(context, time))
            }
        }
    }
}
