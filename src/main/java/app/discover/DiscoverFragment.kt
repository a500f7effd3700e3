/*
 * Shows the discover feed: onViewCreated wires the list, its adapter callbacks and the observers
 * of DiscoverViewModel, whose LiveData then pushes items, errors, loading, location and the
 * loyalty card into the views, while onResume and refreshDiscover ask it to reload. Search state
 * runs one way, from searchActiveEvent, the search bar or the adapter into setSearchActive, which
 * slides the search panel over the feed with setMapVisible and freezes the list and app bar. The
 * floating header's top padding is its height plus the banner height last given to
 * updateHeaderOffset. The view binding exists only between onCreateView and onDestroyView.
 */
package app.discover

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.discover2.DiscoverAdapter
import app.analytics.ReferralRound
import app.databinding.DiscoverFragmentBinding
import app.databinding.UserReferralClaimedDialogBinding
import app.databinding.UserReferralWelcomeDialogBinding
import app.extensions.changeVisibility
import app.extensions.observeNotNull
import app.extensions.onClick
import app.extensions.setVisible
import app.order4.AppSettings2 as PreferenceHelper
import app.ui.BottomInsets
import app.location.hasLocationPermission
import app.location.isLocationEnabled
import app.navigation.FavoritesHelper
import app.order4.AppSettings2 as AppPreferences
import app.recycler.RecyclerCallbacks
import app.ui.AnimationCallbacks
import app.navigation.Destination
import app.ui.systemDisplayMetrics
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import fragment.hilt.HiltFragment as BaseScreenFragment
import listeners.FavoritesForSaleListener
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.user.response.CouponCodeState
import com.google.android.material.appbar.AppBarLayout
import app.discover.InviteResponse as ReferralState
import kotlinx.coroutines.launch
import states.ApiError
import kotlin.Pair

/**
 * Reports Destination.DISCOVER as its screen type; the host activity must implement
 * FavoritesForSaleListener, because onViewCreated casts it without a check.
 */
class DiscoverFragment : BaseScreenFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; code that can run after the view is gone
     * (layout listeners, animator callbacks, the header coroutine) reads it with ?. instead of !!.
     */
    private var binding: DiscoverFragmentBinding? = null
    /**
     * Assigned in onViewCreated; setSearchActive, onRefreshResult and the discoverItems observer
     * read it, so none of them may run before that or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var discoverAdapter: DiscoverAdapter
    /**
     * Last top padding given to the floating header: the header's height at that moment plus the
     * banner height; animateBannerHide animates down from this value.
     */
    private var headerOffset = 0
    private var bannerHeight = 0
    /**
     * The state setSearchActive last applied; searchActive and updateLocationAndSearch read it,
     * while requests to change it go through searchActiveEvent.
     */
    private var isSearchActive = false

    /** Whether the search panel holds the search results (SearchFragment, put there by SearchViewVisibilityRunnable). */
    @set:JvmName("searchPanelFilled")
    var isMapVisible = false

    /** [isMapVisible], as the search's close action names it. */
    var isSearchVisible: Boolean
        get() = isMapVisible
        set(value) {
            isMapVisible = value
        }

    /** The search panel's state, as the search names it: setting it opens or closes the panel (searchActiveEvent). */
    var searchActive: Boolean
        get() = isSearchActive
        /**
         * The setter does not touch isSearchActive; it sets searchActiveEvent, whose observer in
         * onViewCreated calls setSearchActive, so the getter shows the new value only once that
         * observer has run, which needs the view lifecycle to be at least started.
         */
        @JvmName("postSearchActive")
        set(value) {
            discoverViewModel.searchActiveEvent.value = value
        }

    /** [mainActivityListener], as the feed's callbacks name it. */
    val favoritesListener: FavoritesForSaleListener? get() = mainActivityListener
    
    /**
     * Scoped to this fragment, so it outlives configuration changes but not the fragment itself.
     */
    @get:JvmName("discoverViewModelDelegate")
    private val discoverViewModel by viewModels<DiscoverViewModel>()
    /**
     * Scoped to the activity, so the filter state (skipReset, the search query) is shared with
     * other screens of the same activity.
     */
    @get:JvmName("filtersViewModelDelegate")
    private val filtersViewModel by activityViewModels<FiltersViewModel>()
    /**
     * Holds at most one entry per bucket id: onBucketScrolled replaces a bucket's old entry,
     * countFilter reads it back for the adapter, and onRefreshResult clears them all.
     */
    private val filterCounts = mutableListOf<Pair<String, Int>>()
    /**
     * Saved in onPause and reapplied after each discoverItems update, so the list keeps its scroll
     * position across a pause and reload.
     */
    private var recyclerState: Parcelable? = null
    /**
     * The host activity, set in onViewCreated; handed to loadDiscover and exposed as
     * favoritesListener.
     */
    private var mainActivityListener: FavoritesForSaleListener? = null
    private var preferences: PreferenceHelper? = null
    /**
     * When null, the loyalty banner animations use 0 as the bottom inset.
     */
    private var bottomInsets: BottomInsets? = null

    companion object {
        /**
         * countFilter's answer for a bucket with no recorded entry.
         */
        const val defaultIndex = 0
    }

    /**
     * Slides the loyalty card banner up into view or down out of it by its height plus the bottom
     * inset, and fades it; e.g. height 200 and inset 48 gives translationY -248 when shown and
     * +248 when hidden.
     */
    private fun animatePanelVisibility(isVisible: Boolean) {
        if (binding == null) return // a layout pass that comes after the view is gone (left before its first layout)
        // Half of the 500 ms slide, i.e. 250 ms, used for the fade and for the delay before fading
        // in.
        val duration: Long = 500 / 2
        val bottomInsetsHeight = bottomInsets?.bottom ?: 0
        
        if (isVisible) {
            binding!!.loyaltyCardViewBanner.apply {
                animate().alpha(1f).setStartDelay(duration).setDuration(duration)
                animate().translationY((-1 * (height + bottomInsetsHeight)).toFloat())
                    .setDuration(500)
            }
        } else {
            binding!!.loyaltyCardViewBanner.apply {
                animate().alpha(0f).setDuration(duration)
                animate().translationY((height + bottomInsetsHeight).toFloat())
                    .setDuration(500)
            }
        }
    }

    /**
     * Applies a search-state change: records it, jumps the feed to its first row, then on a later
     * main-thread turn slides the search panel in or out.
     */
    private fun setSearchActive(searchActive: Boolean) {
        isSearchActive = searchActive
        
        (binding!!.bucketListRecyclerView.layoutManager)?.scrollToPosition(0)
        
        // Posted, so the panel animation and layout manager swap happen after this method and the
        // scroll above have returned.
        binding!!.bucketListRecyclerView.post {
            setMapVisible(searchActive)
        }
        // Opening the search puts the search results in the panel (once); closing it gives the feed its list back.
        if (searchActive && !isMapVisible) {
            binding!!.bucketListRecyclerView.post(SearchViewVisibilityRunnable(this, true))
        } else if (searchActive) {
            // A new search text loads the results again from their first page.
            (childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH") as? SearchFragment)?.takeIf { it.view != null }?.let { SearchAction(it, 0).invoke() }
        } else if (!searchActive && binding!!.bucketListRecyclerView.adapter == null) {
            binding!!.bucketListRecyclerView.adapter = discoverAdapter
        }
    }

    /**
     * Forces a reload (first argument true) with the current location permission and whether
     * location services are on; location changes, refreshEvent and the adapter's retry all come
     * through here.
     */
    fun refreshDiscover() {
        getDiscoverViewModel().loadDiscover(
            true,
            requireContext().hasLocationPermission(),
            requireContext().isLocationEnabled(),
            mainActivityListener
        )
    }

    /**
     * Redraws the location view and sets its change handler, which reloads the feed; while search
     * is active the search panel also re-reads the location. Runs at view creation and on each
     * locationEvent.
     */
    fun updateLocationAndSearch() {
        binding!!.locationView.refresh()
        
        binding!!.locationView.setOnChangeLocation {
            refreshDiscover()
        }

        if (isSearchActive) {
            (childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH") as? SearchFragment)
                ?.refreshLocation()
        }
    }

    override fun getScreenType(): Destination {
        return Destination.DISCOVER
    }

    /**
     * Inflates the layout and keeps its binding until onDestroyView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.discover_fragment, container, false)
        return DiscoverFragmentBinding.bind(view).also {
            this.binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment lives
        // on, for example in the back stack; later callbacks then see null.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Kept so the discoverItems observer can restore the scroll position after the next load.
        recyclerState = binding!!.bucketListRecyclerView.layoutManager?.onSaveInstanceState()
    }

    /**
     * Reloads on every resume, forced only when MainActivity.forceDiscoverRefresh is raised, then
     * shows the panic banner if panic mode is on and rebinds a loyalty card that is already
     * showing.
     */
    override fun onResume() {
        super.onResume()

        getDiscoverViewModel().loadDiscover(
            MainActivity.forceDiscoverRefresh,
            requireContext().hasLocationPermission(),
            requireContext().isLocationEnabled(),
            mainActivityListener
        )
        // Lowered after use, so one raise forces exactly one reload.
        MainActivity.forceDiscoverRefresh = false

        val panicState = getDiscoverViewModel().userRepository.isPanicModeEnabled()
        if (panicState) {
            // The !! means panic mode with no panic message throws here.
            val panicMessage = getDiscoverViewModel().userRepository.appSettings().panicMessage!!
            
            binding!!.panicMessageView.apply {
                // The banner's height is known only after layout, so the header offset is set from
                // a global layout listener.
                panicBanner.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed on its first call, so each resume adjusts the header once
                        // instead of on every later layout pass.
                        panicBanner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        updateHeaderOffset(panicBanner.height)
                    }
                })

                this.panicMessage.text = panicMessage
                panicBanner.setVisible(true)

                // Swallows clicks so they do not reach the list below
                panicBanner.setOnClickListener { }

                // Closing drops the header back to no extra offset.
                panicClose.onClick {
                    panicBanner.setVisible(false)
                    updateHeaderOffset(0)
                }
            }
        }

        val cvLoyaltyBanner = binding!!.cvLoyaltyBanner
        // Only a banner already on screen is rebound; showing it the first time comes from
        // loyaltyCardEvent.
        if (cvLoyaltyBanner.visibility == View.VISIBLE) {
            cvLoyaltyBanner.bind(getDiscoverViewModel().userRepository.loyaltyCard())
        }
    }

    /**
     * The observers below are tied to viewLifecycleOwner and LiveData delivers only once that
     * lifecycle is started, after this method returns, so the discoverItems observer can use
     * discoverAdapter even though it is assigned further down.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // skipReset spares the current filters for one view creation: it is set back to false
        // here, and every other creation resets the filters.
        if (getFiltersViewModel().filterManager.filterState.skipReset) {
            getFiltersViewModel().filterManager.filterState.skipReset = false
        } else {
            getFiltersViewModel().resetFilters()
        }
        
        val mainActivity = requireActivity()
        // A host activity that does not implement FavoritesForSaleListener throws
        // ClassCastException here.
        mainActivityListener = mainActivity as FavoritesForSaleListener

        if (mainActivity is MainActivity) {
            // freshStart is passed on once: copied into the view model, then cleared on the
            // activity so a recreated view does not get it again.
            getDiscoverViewModel().freshStart = mainActivity.freshStart
            mainActivity.freshStart = false
        }
        
        val discoverViewModelInstance = getDiscoverViewModel()
        
        discoverViewModelInstance.discoverItems.observe(viewLifecycleOwner) { items ->
            binding!!.loadingProgressBar.visibility = View.GONE
            // The list is replaced whole and the adapter fully rebound, then the state saved in
            // onPause is reapplied so the position survives the reload.
            discoverAdapter.items.clear()
            discoverAdapter.items.addAll(items)
            discoverAdapter.notifyDataSetChanged()
            recyclerState?.let {
                binding!!.bucketListRecyclerView.layoutManager?.onRestoreInstanceState(it)
            }
        }
        
        discoverViewModelInstance.errorEvent.observe(viewLifecycleOwner) { hasError ->
            binding!!.errorView.visibility = if (hasError) View.VISIBLE else View.GONE
        }
        // The error view shows which error it is, with its action (retry, pick a location).
        discoverViewModelInstance.error.observe(viewLifecycleOwner) { error ->
            if (error != null) binding!!.errorView.showError(error as ApiError)
        }

        // Only visibility follows the message; a null message hides the bar.
        discoverViewModelInstance.messageEvent.observe(viewLifecycleOwner) { message ->
            binding!!.discoverMessageBar.visibility =
                if (message != null) View.VISIBLE else View.GONE
        }

        discoverViewModelInstance.locationEvent.observe(viewLifecycleOwner) {
            updateLocationAndSearch()
        }

        // A new card binds the banner and then slides it up into view.
        discoverViewModelInstance.loyaltyCardEvent.observe(viewLifecycleOwner) { card ->
            binding!!.cvLoyaltyBanner.bind(card)
            animatePanelVisibility(true)
        }
        
        discoverViewModelInstance.isLoading.observeNotNull(viewLifecycleOwner) { loading ->
            binding!!.loadingProgressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }

        discoverViewModelInstance.scrollToTopEvent.observe(viewLifecycleOwner) {
            binding!!.bucketListRecyclerView.layoutManager?.scrollToPosition(0)
        }
        
        // The one place where searchActiveEvent reaches setSearchActive.
        discoverViewModelInstance.searchActiveEvent.observe(viewLifecycleOwner) { active ->
            setSearchActive(active)
        }

        discoverViewModelInstance.refreshEvent.observe(viewLifecycleOwner) {
            refreshDiscover()
        }

        // Tells RecyclerView that adapter changes never change its own size, so they do not
        // request a layout of its parent.
        binding!!.bucketListRecyclerView.setHasFixedSize(true)
        binding!!.bucketListRecyclerView.addItemDecoration(DiscoverItemDecoration())
        binding!!.bucketListRecyclerView.addOnScrollListener(app.discover2.ScrollListeners(2, this))
        binding!!.bucketListRecyclerView.addOnChildAttachStateChangeListener(RecyclerCallbacks(1, this))

        val manager = LinearLayoutManager(context)
        binding!!.bucketListRecyclerView.layoutManager = manager

        val adapter = DiscoverAdapter()
        discoverAdapter = adapter
        // The adapter asks by bucket id and gets the bucket's recorded number, or 0 if there is
        // none.
        adapter.scrollPositionProvider = { bucketId ->
            countFilter(bucketId)
        }
        // All three item kinds go to openItem, which picks the screen from the item type.
        adapter.onItemClick = { item, bucketId, bucketType ->
            openItem(item, bucketId, bucketType)
        }
        adapter.onFlashSaleItemClick = { item, bucketId, bucketType ->
            openItem(item, bucketId, bucketType)
        }
        adapter.onManufacturerItemClick = { item, bucketId, bucketType ->
            openItem(item, bucketId, bucketType)
        }
        // See all, like the search click below, opens search without changing the query.
        adapter.onSeeAllClick = {
            setSearchActive(true)
        }
        // Old entries for the same bucket are removed first, e.g. ("b1", 3) then ("b1", 5) leaves
        // only ("b1", 5).
        adapter.onBucketScrolled = { entry ->
            filterCounts.removeAll { it.first == entry.first }
            filterCounts.add(entry)
        }
        adapter.onRetryClick = {
            refreshDiscover()
        }
        adapter.onSearchClick = {
            setSearchActive(true)
        }
        adapter.supermarketItemConsumer = DiscoverSubItemLambda(this, 2) // a store card opens its preview sheet
        adapter.selfRemovalCallback = DiscoverActionLambda(this, 3) // a row gone from the feed makes the cached feed stale
        adapter.favoriteClickConsumer = DiscoverFragmentLambda(this, 12) // a card's heart turns the favourite over, then the feed loads again
        binding!!.bucketListRecyclerView.adapter = discoverAdapter

        // The header starts with no banner offset; a visible banner raises it after its own
        // layout.
        updateHeaderOffset(0)
        updateLocationAndSearch()

        val showInstructionsBanner = getDiscoverViewModel().userRepository.shouldVerifyEmail()
        val verifyEmail = binding!!.verifyEmailView
        
        if (showInstructionsBanner) {
            val banner = verifyEmail.verifyEmailBanner
            // Same once-only height listener as the panic banner, so the header clears the verify
            // email banner.
            banner.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    banner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    updateHeaderOffset(banner.height)
                }
            })
            
            banner.setVisible(true)
            
            // Tapping hides the banner and animates the header padding back down by its height.
            banner.onClick {
                animateBannerHide()
            }
        } else {
            verifyEmail.verifyEmailBanner.setVisible(false)
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // does not pile up when the view is recreated.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            com.app.tgtg.activities.BackPressCallbacks(17, this)
        )

        val searchFrameLayout = binding!!.searchPlusFilterView
        
        // The filter box and the search view start hidden.
        searchFrameLayout.filterBox.visibility = View.GONE
        
        searchFrameLayout.searchView.changeVisibility(View.GONE)
        
        searchFrameLayout.setOnSearchListener {
            // The search text goes into the shared filters, so the search results load with it.
            filtersViewModel.updateSearchQuery(it)
            setSearchActive(true)
        }

        searchFrameLayout.setOnCancelListener {
            filtersViewModel.clearSearchQuery()
            searchFrameLayout.updateState(false, false)
            setSearchActive(false)
        }

        // Captured here, so the layout listener below uses this view's binding even though it runs
        // later.
        val currentBinding = binding!!
        val loyaltyBanner = currentBinding.loyaltyCardViewBanner
        
        // setOnClickListener makes the view clickable even with a null listener, so taps on the
        // banner are consumed instead of reaching the list underneath.
        loyaltyBanner.setOnClickListener(null)

        // After its first layout the banner has a height, so it is then placed shown or hidden to
        // match the card view's visibility.
        loyaltyBanner.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                loyaltyBanner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                animatePanelVisibility(
                    currentBinding.cvLoyaltyBanner.visibility == View.VISIBLE
                )
            }
        })
        
        currentBinding.cvLoyaltyBanner.setOnCloseButtonClicked {
            animatePanelVisibility(false)
        }

        // Referral dialogs need both referral settings and a referral state. The welcome dialog
        // wins: in the first round it shows whenever this runs, in the second or third only until
        // that round's per-user seen flag is set; otherwise the claimed dialog may show.
        if (getDiscoverViewModel().userRepository.appSettings().mobileUserReferral != null &&
            getDiscoverViewModel().referralState() != null
        ) {
            if (getDiscoverViewModel().isFirstReferralRound() ||
                (getDiscoverViewModel().isSecondReferralRound() &&
                        !AppPreferences.usersettings.getBoolean(
                            AppPreferences.currentUserId + "_userReferralWelcomeDialogSecondRoundSeen",
                            false
                        )) ||
                (getDiscoverViewModel().isThirdReferralRound() &&
                        !AppPreferences.usersettings.getBoolean(
                            AppPreferences.currentUserId + "_userReferralWelcomeDialogThirdRoundSeen",
                            false
                        ))
            ) {
                showUserReferralWelcomeDialog()
            } else {
                val model = getDiscoverViewModel()
                val mobileUserReferral = model.userRepository.appSettings().mobileUserReferral
                // True only when the invite was accepted, no unused coupons remain and at least
                // one coupon is CLAIMED; e.g. 0 unused with a claimed coupon qualifies, 1 unused
                // does not.
                val hasClaimedCoupon = mobileUserReferral != null &&
                        model.referralState() == ReferralState.ACCEPTED &&
                        mobileUserReferral.userReferralUnusedCoupons == 0 &&
                        mobileUserReferral.userReferralCoupons.firstOrNull {
                            it.state == CouponCodeState.CLAIMED
                        } != null

                // The seen flag is per user: the key is the current user id plus a fixed suffix.
                if (hasClaimedCoupon &&
                    !AppPreferences.usersettings.getBoolean(
                        AppPreferences.currentUserId + "_userReferralClaimedDialogSeen",
                        false
                    )
                ) {
                    showUserReferralClaimedDialog()
                }
            }
        }
    }

    /**
     * Shows the claimed dialog, which back presses and outside taps cannot close, only its close
     * icon, and marks it seen for the current user as soon as it is shown, so it is not offered
     * again.
     */
    private fun showUserReferralClaimedDialog() {
        val dialogBinding = UserReferralClaimedDialogBinding.inflate(
            LayoutInflater.from(context),
            binding!!.root,
            false
        )
        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .create()
        // A transparent window background, so the layout's own background shows instead of the
        // dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialogBinding.root.setOnClickListener(null)
        dialogBinding.ivDialogClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
        AppPreferences.usersettings.edit()
            .putBoolean(AppPreferences.currentUserId + "_userReferralClaimedDialogSeen", true).apply()
    }

    /**
     * Starts from the first-round layout, swaps in the voucher graphic and texts for round two or
     * three, then reports the round and stores the seen flags checked in onViewCreated.
     */
    private fun showUserReferralWelcomeDialog() {
        val dialogBinding = UserReferralWelcomeDialogBinding.inflate(
            LayoutInflater.from(context),
            binding!!.root,
            false
        )
        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        // Stays FIRST unless a later round is found; it picks both the tracked round and the seen
        // key.
        var round = ReferralRound.FIRST
        dialogBinding.root.setOnClickListener(null)
        if (!getDiscoverViewModel().isFirstReferralRound()) {
            if (getDiscoverViewModel().isSecondReferralRound()) {
                dialogBinding.ivHeaderGraphic.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.gfx_user_referral_voucher)
                )
                dialogBinding.tvDialogTitle.text =
                    getString(R.string.user_referral_welcome_dialog_second_voucher_header)
                dialogBinding.tvDialogDescription.text =
                    getString(R.string.user_referral_welcome_dialog_second_voucher_body)
                dialogBinding.btnDialogPositive.text =
                    getString(R.string.user_referral_welcome_dialog_second_voucher_cta_primary)
                dialogBinding.btnDialogNegative.text =
                    getString(R.string.user_referral_welcome_dialog_second_voucher_cta_secondary)
                round = ReferralRound.SECOND
            } else if (getDiscoverViewModel().isThirdReferralRound()) {
                dialogBinding.ivHeaderGraphic.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.gfx_user_referral_voucher)
                )
                // Round three reuses round two's header and button texts; only the body differs.
                dialogBinding.tvDialogTitle.text =
                    getString(R.string.user_referral_welcome_dialog_second_voucher_header)
                dialogBinding.tvDialogDescription.text =
                    getString(R.string.user_referral_welcome_dialog_third_voucher_body)
                dialogBinding.btnDialogPositive.text =
                    getString(R.string.user_referral_welcome_dialog_second_voucher_cta_primary)
                dialogBinding.btnDialogNegative.text =
                    getString(R.string.user_referral_welcome_dialog_second_voucher_cta_secondary)
                round = ReferralRound.THIRD
            }
        }
        // Both buttons only close the dialog.
        dialogBinding.btnDialogPositive.setOnClickListener {
            dialog.dismiss()
        }
        dialogBinding.btnDialogNegative.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()

        // Tracked once the dialog is shown; only rounds two and three get a per-user seen flag,
        // while the welcome setting is turned off for every round.
        getDiscoverViewModel().trackInvitePopup(round)
        if (round != ReferralRound.FIRST) {
            AppPreferences.usersettings.edit().putBoolean(
                AppPreferences.currentUserId + if (round == ReferralRound.SECOND)
                    "_userReferralWelcomeDialogSecondRoundSeen" else "_userReferralWelcomeDialogThirdRoundSeen",
                true
            ).apply()
        }
        AppPreferences.setShowReferralWelcome(false)
    }

    /**
     * Sets the header's top padding to its current height plus extraOffset, e.g. height 120 and a
     * 48 px banner gives 168; does nothing unless the host is MainActivity. The coroutine is
     * cancelled with the fragment's lifecycle.
     */
    fun updateHeaderOffset(extraOffset: Int) {
        if (activity is MainActivity) {
            lifecycleScope.launch {
                // Layout listeners can fire after the view is gone, so a null binding ends the
                // coroutine without any change.
                val header = binding?.floatingHeaderLayout ?: return@launch
                bannerHeight = extraOffset
                headerOffset = header.height + extraOffset
                header.setPadding(0, headerOffset, 0, 0)
            }
        }
    }

    /**
     * Slides the search panel from one display height below up to 0, or back down, over 500 ms,
     * and locks the app bar and the list while it is shown.
     */
    fun setMapVisible(mapVisible: Boolean) {
        val metrics = systemDisplayMetrics
        val rect = Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        // The full display height, e.g. 2340 px, places the panel completely below the screen.
        val translationY = rect.height().toFloat()

        if (mapVisible) {
            // Starts from below the screen, so opening always slides in from the bottom.
            binding!!.searchBottomView.translationY = translationY
        }

        binding!!.searchBottomView.animate()
            .translationY(if (mapVisible) 0f else translationY)
            .setDuration(500)
            .withStartAction {
                // Made visible as the slide in starts and gone only after the slide out ends, so
                // the panel shows for the whole movement either way.
                if (mapVisible) binding?.searchBottomView?.visibility = View.VISIBLE
            }
            .withEndAction {
                if (!mapVisible) binding?.searchBottomView?.visibility = View.GONE
            }
            .start()

        setAppBarScrollable(!mapVisible)

        // The list must not scroll while the search panel covers it
        binding!!.bucketListRecyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean =
                !mapVisible && super.canScrollVertically()
        }
    }

    /**
     * Fades the verify email banner and moves it up by its height over 350 ms, hiding it at the
     * end, while the header padding animates from headerOffset down by the same height, e.g. 168
     * to 120; headerOffset itself is not changed.
     */
    fun animateBannerHide() {
        val verifyEmail = binding!!.verifyEmailView
        val height = verifyEmail.verifyEmailBanner.height
        val bannerAnimator = verifyEmail.verifyEmailBanner.animate().alpha(0f)
            .translationYBy(-height.toFloat()).setDuration(350)
        val callbacks = AnimationCallbacks()
        callbacks.onAnimationEnd = {
            verifyEmail.verifyEmailBanner.setVisible(false)
        }
        bannerAnimator.setListener(callbacks).start()
        val valueAnimator = ValueAnimator.ofInt(
            headerOffset,
            headerOffset - height
        )
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            
            // binding?. because update frames can still arrive after the view is destroyed.
            binding?.floatingHeaderLayout?.setPadding(0, value, 0, 0)
        }
        valueAnimator.duration = 350
        valueAnimator.start()
    }

    /**
     * When scrollable, the header scrolls off with the content and comes back on any downward
     * scroll; otherwise it stays pinned. Assigning layoutParams again makes the view apply the new
     * flags.
     */
    fun setAppBarScrollable(isScrollable: Boolean) {
        val layoutParams = binding!!.floatingHeaderLayout.layoutParams as AppBarLayout.LayoutParams
        
        layoutParams.scrollFlags = if (isScrollable) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        } else {
            AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        }
        
        binding!!.floatingHeaderLayout.layoutParams = layoutParams
    }

    /**
     * Returns the first entry for the id, or defaultIndex 0; there is at most one, since
     * onBucketScrolled removes older ones.
     */
    fun countFilter(id: String): Int {
        val list = filterCounts.filter { (first) ->
            first == id
        }

        return if (list.isNotEmpty()) list[0].second else defaultIndex
    }

    fun getDiscoverViewModel(): DiscoverViewModel = discoverViewModel

    /** The view's binding while the view exists, for the screen's callbacks. */
    internal fun viewBinding(): DiscoverFragmentBinding? = binding

    fun getFiltersViewModel(): FiltersViewModel = filtersViewModel

    /**
     * Manufacturer items open ManufacturerItemDetailsActivity with source "MANUFACTURER", flash
     * sales SeltaRiaItemActivity, all others ItemViewActivity, the last two with source
     * "DISCOVER". The adapter passes the bucket id as userID and the bucket type as categoryName.
     */
    fun openItem(
        basicItem: BasicItem,
        userID: String,
        categoryName: String
    ) {
        val source =
            if (basicItem.itemType == ItemType.MANUFACTURER) "MANUFACTURER" else "DISCOVER"

        val tmp = when (basicItem.itemType) {
            ItemType.MANUFACTURER -> ManufacturerItemDetailsActivity::class.java
            ItemType.FLASH_SALES -> SeltaRiaItemActivity::class.java
            else -> ItemViewActivity::class.java
        }

        FavoritesHelper.startItemActivity(
            desClass = tmp,
            ctx = requireActivity(),
            itemId = basicItem.information.itemId,
            extrasKey = null,
            source = source,
            userID = userID,
            screenType = "Screen_Discover",
            heartIconType = categoryName
        )
    }

    /**
     * Acts only when the result carries refresh set to true: shows the spinner and empties the
     * feed and the per-bucket entries, so the next discoverItems update fills the list from
     * scratch.
     */
    fun onRefreshResult(data: Intent) {
        if (data.getBooleanExtra("refresh", false)) {
            binding!!.loadingProgressBar.visibility = View.VISIBLE
            
            filterCounts.clear()
            
            discoverAdapter.items.clear()
            discoverAdapter.notifyDataSetChanged()
        }
    }
}
