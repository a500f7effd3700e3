/*
 * Builds the profile menu tab: the user's impact figures (bags, money saved, CO2e), a loyalty
 * card, a referral card, a badges panel and menu entries that open other screens. The views are
 * first filled from cached data, the me-page held in `userRepository` and the impact in
 * `AppSettings`. A fetch in `onViewCreated` then posts fresh or cached impact to `impactLiveData`,
 * whose observer calls `updateImpact`. Business-mode changes emitted by `MainActivity` rerun
 * `updateMenuVisibility`, which hides consumer entries and recomputes the referral card. `binding`
 * is set in `onCreateView`, so every later callback depends on that call having run first.
 */
package app.mepage

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.legal.LegalActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.mepage.FragmentMePageViewModel
import com.app.tgtg.activities.tabmepage.userreferral.UserReferralCardView
import com.app.tgtg.databinding.FragmentMePageBinding
import com.app.tgtg.model.remote.user.response.MePageResponse
import com.app.tgtg.model.remote.user.response.UserImpactResponse
import analytics.AnalyticsEvent
import pricing.PriceFormatter
import logging.DebugLogger
import app.order4.AppSettings2 as AppSettings
import app.config.CoroutineScopeFactory
import util.DateFormatter
import app.navigation.Destination
import config.ExperimentKey
import kotlinx.coroutines.launch
import analytics.AnalyticsParam as ParamName
import util.daysBetween
import util.hoursBetween

class MePageFragment : BaseFragment() {

    /**
     * This is a lateinit property, so reading it before `onCreateView` assigns it throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var binding: FragmentMePageBinding

    /**
     * The `viewModels()` delegate scopes the ViewModel to this fragment and creates it lazily on
     * first access.
     */
    val viewModel: FragmentMePageViewModel
            by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // inflate layout
        binding =
            FragmentMePageBinding.inflate(inflater, container, false)

        // Click listeners and observers are attached in `onViewCreated`, not here.
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The caches are read again on every resume, so values stored while the fragment was
        // paused appear without waiting for a new fetch.
        binding.miSettings.setExpiredPaymentBreadcrumb(viewModel.userRepository.getCachedMePage().hasExpiredPaymentMethods)
        // Stamps are refreshed only when the card is already shown; whether it is shown is decided
        // in `updateMenuVisibility`.
        if (binding.cvLoyaltyCard.isVisible) {
            binding.cvLoyaltyCard.updateStamps(viewModel.userRepository.getStampCount())
        }
        // The cached impact appears at once; a later post to `impactLiveData` overwrites it
        // through the observer.
        val cachedImpact = AppSettings.cachedImpact()
        updateImpact(cachedImpact)
        updateReferral()

        // Badges appear only when the experiment returns any non-null variant and the stored
        // business-mode flag is false. Otherwise they are removed from layout.
        if (viewModel.experimentManager.getVariant(ExperimentKey.APP_CE_APP_BADGES) != null &&
            !AppSettings.settings.getBoolean("isBusinessMode", false)
        ) {
            binding.cvBadges.isVisible = true
        } else {
            binding.cvBadges.isGone = true
        }

        // The screen event is sent on every resume, not only on the first display.
        viewModel.eventTracking.trackEvent(AnalyticsEvent.SCREEN_MENU)
    }

    override fun getTabType(): Destination = Destination.MORE

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.apply {
            // This coroutine runs in the fragment's lifecycle scope. Each emitted flag reruns
            // `updateMenuVisibility` with that value.
            this@MePageFragment.lifecycleScope.launch {
                businessModeChanges.collect { isBusinessMode ->
                    updateMenuVisibility(isBusinessMode)
                }
            }
        }

        // The observer is bound to the view lifecycle, so it stops when the view is destroyed. It
        // receives both the success value and the cached fallback posted by the fetch below.
        viewModel.impactLiveData.observe(
            viewLifecycleOwner,
            Observer { impact: UserImpactResponse ->
                updateImpact(impact)
            }
        )

        // These calls set accessibility descriptions for the value rows, using the localized
        // titles.
        binding.miMoneySaved.setTitleContentDescription(getString(R.string.me_menu_tab_title_money_saved))
        binding.miBagsSaved.setTitleContentDescription(getString(R.string.me_menu_tab_title_your_orders))
        binding.miDranoNia.setTitleContentDescription(getString(R.string.voice_over_co2e_saved_title))

        // The initial layout comes from the stored flag, so it is correct before the flow emits
        // anything.
        updateMenuVisibility(AppSettings.settings.getBoolean("isBusinessMode", false))
        updateImpact(AppSettings.cachedImpact())

        // A tap records the popup event first. The bottom sheet opens only if the cached me-page
        // still holds a referral; otherwise the tap does nothing more.
        binding.cvUserReferral.setOnUserReferralCardClicked(
            runnable = {
                binding.cvUserReferral.apply {
                    viewModel.recordUserReferralOpenReferralPopup()
                    viewModel.userRepository.getCachedMePage()
                        .mobileUserReferral?.let { mobileUserReferral ->
                            showReferralBottomSheet(context, mobileUserReferral)
                        }
                }
            }
        )

        // A badge tap tracks its id and name, then opens the router activity with a URL such as
        // `<WEBPAGE>/badges#badge-7` for badge id 7.
        binding.cvBadges.setContent {
            CtaTheme {
                MePageBadgesContent(
                    viewModel = viewModel,
                    onBadgeClicked = { badge ->
                        viewModel.eventTracking.trackEvent(
                            AnalyticsEvent.MENU_BADGES_ITEM_CLICKED,
                            mapOf(
                                ParamName.BADGE_ID to badge.id.toString(),
                                ParamName.BADGE_DISPLAY_NAME to badge.name
                            )
                        )
                        val url = "${Config.WEBPAGE}/badges#badge-${badge.id}"
                        requireContext().startActivity(
                            Intent(
                                requireContext(),
                                DeepLinkRouterActivity::class.java
                            ).putExtra("url", url)
                        )
                    }
                )
            }
        }

        // These entries delegate to `MainActivity`; under any other host the safe cast yields null
        // and the click does nothing.
        binding.miMoneySaved.setOnClickListener {
            (activity as? MainActivity)?.toggleTabMoneySaved()
        }
        binding.miDranoNia.setOnClickListener {
            (activity as? MainActivity)?.toggleTabDranoNia()
        }
        binding.miBagsSaved.setOnClickListener {
            viewModel.eventTracking.trackEvent(AnalyticsEvent.MENU_YOUR_ORDERS_TAB_CLICKED)
            (activity as? MainActivity)?.toggleTabMyOrders()
        }
        // `requireActivity` throws if the fragment is no longer attached.
        binding.miSettings.setOnClickListener {
            (requireActivity() as? MainActivity)
                ?.toggleTabSettings()
        }
        binding.miStoreLogin.setOnClickListener {
            viewModel.eventTracking.trackEvent(AnalyticsEvent.MENU_BECOME_A_PARTNER_CLICKED)
            // The store login: sign a store up, switch to its business mode or recommend one.
            startActivity(Intent(requireContext(), StoreLoginActivity::class.java))
        }
        binding.helpDesk.setOnClickListener {
            viewModel.eventTracking.trackEvent(
                AnalyticsEvent.MENU_SUPPORT_TAB_CLICKED,
                mapOf(
                    ParamName.SUPPORT_TYPE to
                            HelpdeskType.HELPDESK.toString().lowercase()
                )
            )

            // The help desk opens only when a login response is stored. If `rbs` is null, a null
            // URL is still passed to `openWebView`.
            val loginResponse = AppSettings.loginResponse
            val rbs = AppSettings.rbs
            if (loginResponse != null) {
                (activity as? MainActivity)?.openWebView(rbs?.helpDeskUrl)
            }
        }
        binding.miLegal.setOnClickListener {
            viewModel.eventTracking.trackEvent(
                AnalyticsEvent.MENU_LEGAL_TAB_CLICKED,
                mapOf(
                    ParamName.LEGAL_NAME to
                            LegalType.TERMS_AND_CONDITIONS.toString().lowercase()
                )
            )
            // The legal page (terms, privacy, consent), opened as deeplink.ActionHandler's LEGAL event opens it.
            requireActivity().startActivityForResult(Intent(requireActivity(), LegalActivity::class.java), 2)
            // The transition is overridden right after the launch, so the slide animation applies
            // to opening the legal screen.
            requireActivity().overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
        binding.miBlog.setOnClickListener {
            viewModel.eventTracking.trackEvent(
                AnalyticsEvent.MENU_BLOG_TAB_CLICKED,
            )
            (activity as? MainActivity)?.openWebView(AppSettings.rbs?.blogUrl, false)
        }
        // The `context` passed here is nullable; the intent targets the mode-switching screen.
        binding.miSwitchMode.setOnClickListener {
            startActivity(Intent(context, SwitchingAppModeActivity::class.java))
        }

        // Load the latest impact; fall back to the cached one on failure
        val model = viewModel
        // The fetch runs in `viewModelScope`, so it outlives view recreation. On success the
        // impact is saved first, so later `cachedImpact` reads return it.
        model.viewModelScope.launch {
            val result = model.userRepository.fetchMePage()
            result.onSuccess { response ->
                AppSettings.saveImpact(response.userImpactResponse)
                // `postValue` hands the value over on the main thread. If several posts happen
                // before that hand-off, only the last one is delivered.
                model.impactMutableLiveData.postValue(response.userImpactResponse)
            }
            // On failure, the cached impact is wrapped in a response and posted, so the observer
            // re-renders the cached numbers.
            result.onFailure { e ->
                val response = MePageResponse(AppSettings.cachedImpact())
                e.printStackTrace()
                model.impactMutableLiveData.postValue(response.userImpactResponse)
            }
        }
    }

    /**
     * Sets which menu items are visible from the business-mode flag and the cached me-page, then
     * refreshes the referral card.
     */
    fun updateMenuVisibility(isBusinessMode: Boolean) {
        val hasLoyaltyCardAndsShowAsjusted =
            // If the loyalty card is not null, show it only if we are not in business mode
            (viewModel.userRepository.getCachedMePage()
                .mobileUserLoyaltyCard != null) && !AppSettings.settings.getBoolean("isBusinessMode", false)
        // Card content is refreshed only when the stored flag and the parameter both say
        // not-business and a loyalty card exists.
        if (hasLoyaltyCardAndsShowAsjusted && isBusinessMode.not()) {
            binding.cvLoyaltyCard.apply {
                updateStamps(viewModel.userRepository.getStampCount())
                update(viewModel.userRepository.getLoyaltyPrice(), viewModel.userRepository.getCachedMePage().loyaltyCardTermsUrl)

                val expiryRaw = viewModel.userRepository.getCachedMePage().mobileUserLoyaltyCard?.expiryDate
                // The raw expiry string is handed to `DateFormatter.formatDate` as is, including
                // when it is null.
                updateExpiry(DateFormatter.formatDate(expiryRaw))
            }
        }
        // Visibility follows the stored-flag check computed above.
        binding.cvLoyaltyCard.isVisible = hasLoyaltyCardAndsShowAsjusted
        // For example, when `isBusinessMode` is true, the bags, impact, store login and help desk
        // items are all hidden.
        val setNonBusinessModeItemsVisibility = { item: View ->
            item.isVisible = isBusinessMode.not()
        }

        setNonBusinessModeItemsVisibility(binding.miBagsSaved)
        setNonBusinessModeItemsVisibility(binding.cvImpactView)
        setNonBusinessModeItemsVisibility(binding.miStoreLogin)
        setNonBusinessModeItemsVisibility(binding.helpDesk)
        // Referral visibility depends on business mode, so it is recomputed here as well.
        updateReferral()

        // The switch-mode item shows only for a business account that is currently in business
        // mode.
        val shouldBeVisible =
            viewModel.userRepository.getCachedMePage().isBusiness && AppSettings.settings.getBoolean("isBusinessMode", false)
        binding.miSwitchMode.isVisible = shouldBeVisible

        // The blog item shows only when the cached blog URL is non-null and non-empty.
        binding.miBlog.isVisible = viewModel.userRepository.getCachedMePage().blogUrl.isNullOrEmpty().not()
    }

    /**
     * Writes the three impact values into their menu rows; this is called from the cache, the
     * observer and `onResume`.
     */
    fun updateImpact(impact: UserImpactResponse) {
        DebugLogger.log("setImpact()  impact = $impact")
        binding.miBagsSaved.setValue(impact.magicBagCount.toString())
        binding.miMoneySaved.setValue(
            PriceFormatter.formatPrice(
                impact.moneySaved,
                1
            )
        )

        val co2text =
            if (CoroutineScopeFactory.useImperial) {
                // In imperial mode the value is multiplied by 2.2046 and truncated, so 10.0
                // becomes 22.046 and then 22. In metric mode the raw value goes to `format`, so
                // the string resource sets the precision.
                getString(R.string.co2e_saved_lb_value).format((impact.dranoNia * 2.2046).toInt())
            } else {
                getString(R.string.co2e_saved_kg_value).format((impact.dranoNia))
            }
        binding.miDranoNia.setValue(co2text)
    }

    /**
     * Shows the referral card only when a referral exists and business mode is off. It then picks
     * the voucher panel, the no-voucher panel or hides the card, based on the coupon counts.
     */
    fun updateReferral() {
        val mobileUserReferral = viewModel.userRepository.getCachedMePage().mobileUserReferral
        if (mobileUserReferral != null) {
            val hasAvailableReferral =
                viewModel.userRepository.getCachedMePage()
                    .mobileUserReferral != null && !AppSettings.settings.getBoolean("isBusinessMode", false)
            if (hasAvailableReferral) {
                binding.cvUserReferral.isVisible = true
                binding.cvUserReferral.apply {
                    // Both counts are measured to the share-by date. Days are checked first; hours
                    // matter only when the day count is below 1.
                    val diffInDays =
                        DateFormatter.parseDate(viewModel.userRepository.getCachedMePage().mobileUserReferral?.userReferralShareByDateUtc)
                            .daysBetween(true).toInt()
                    val hours =
                        DateFormatter.parseDate(viewModel.userRepository.getCachedMePage().mobileUserReferral?.userReferralShareByDateUtc)
                            .hoursBetween().toInt()
                    val unusedCoupons =
                        mobileUserReferral.userReferralUnusedCoupons
                    if (unusedCoupons > 0) {
                        binding.cvUserReferral.bindingMePageView.cvNoAvailableVoucher.isGone = true
                        binding.cvUserReferral.bindingMePageView.cvVoucherAvailable.isVisible = true
                        val body: Spannable
                        // The unit is chosen by the counts. For example, 3 days gives the days
                        // string, 1 day the day string, 0 days with 5 hours the hours string, and
                        // 0 days with 1 hour the hour string. Any other case gives empty text.
                        when {
                            diffInDays > 1 -> {
                                body =
                                    UserReferralCardView.buildBody(
                                        diffInDays,
                                        R.string.user_referral_mepage_card_body_days,
                                        this
                                    )
                            }

                            diffInDays == 1 -> {
                                body =
                                    UserReferralCardView.buildBody(
                                        diffInDays,
                                        R.string.user_referral_mepage_card_body_day,
                                        this
                                    )
                            }

                            hours > 1 -> {
                                body =
                                    UserReferralCardView.buildBody(
                                        hours,
                                        R.string.user_referral_mepage_card_body_hours,
                                        this
                                    )
                            }

                            hours == 1 -> {
                                body =
                                    UserReferralCardView.buildBody(
                                        hours,
                                        R.string.user_referral_mepage_card_body_hour,
                                        this
                                    )
                            }

                            else -> {
                                body = SpannableStringBuilder()
                            }
                        }
                        binding.cvUserReferral.bindingMePageView.voucherText.text = body

                        // The voucher button reuses the card's click runnable set in
                        // `onViewCreated`. If no runnable is set, the tap does nothing.
                        binding.cvUserReferral.bindingMePageView.voucherButton.setOnClickListener {
                            onUserReferralCardClicked?.invoke()
                        }
                    } else if (mobileUserReferral.userReferralCoupons.isNotEmpty()) {
                        // Coupons exist but none are unused
                        binding.cvUserReferral.bindingMePageView.cvNoAvailableVoucher.isVisible = true
                        binding.cvUserReferral.bindingMePageView.cvVoucherAvailable.isGone = true
                    } else {
                        // With no coupons at all, the card is hidden entirely.
                        binding.cvUserReferral.isVisible = false
                    }
                }
            } else {
                binding.cvUserReferral.isVisible = false
            }
        } else {
            binding.cvUserReferral.isVisible = false
        }
    }
}
