/*
 * Builds one of fifty-nine view model types on demand, choosing the type by the integer index
 * fixed when the factory is created. Because the factory is a javax.inject Provider, each get()
 * call runs the matching branch and constructs a new view model. Most constructor arguments come
 * from provider fields on the AppComponent. The activity-level holder supplies the lifecycle
 * owner, and in several branches its singletonComponent supplies the parts for helper objects that
 * are created inline. Index 55 also reads, and may write, a persistent app setting before it
 * constructs its view model.
 */
package app.di

import com.app.tgtg.activities.BaseActivityViewModel
import com.app.tgtg.activities.badges.BadgesViewModel
import com.app.tgtg.activities.charity.CharityDocumentsViewModel
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.activities.demographics.DemographicsViewModel
import com.app.tgtg.activities.donations.DonationViewModel
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemViewModel
import com.app.tgtg.activities.flashsales.list.FlashSalesListVIewModel
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkViewModel
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.login.SplashViewModel
import com.app.tgtg.activities.login.optin.OptInViewModel
import com.app.tgtg.activities.main.MainActivityViewModel
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsViewModel
import com.app.tgtg.activities.main.fragments.mepage.FragmentMePageViewModel
import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderViewModel
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import com.app.tgtg.activities.postpurchase.email.EmailPromptViewModel
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationViewModel
import com.app.tgtg.activities.postpurchase.phone.DrareFenViewModel
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import com.app.tgtg.activities.rating.RatingViewModel
import com.app.tgtg.activities.storeview.ZenmeLixViewModel
import com.app.tgtg.activities.storeview.StoreViewModel
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel
import com.app.tgtg.activities.tabdiscover.discoverbuckets.CareersCardViewModel
import com.app.tgtg.activities.tabdiscover.discoverbuckets.NotLiveHereViewModel
import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundViewModel
import com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedViewModel
import com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedViewModel
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListViewModel
import com.app.tgtg.activities.tabmepage.legal.LegalViewModel
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionViewModel
import com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioViewModel
import com.app.tgtg.activities.tabmepage.settings.SettingsViewModel
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileViewModel
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresViewModel
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsViewModel
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.VoucherClaimedViewModel
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherViewModel
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreViewModel
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginViewModel
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsViewModel
import com.app.tgtg.activities.webview.WebViewViewModel
import com.app.tgtg.customview.manufactureaddressfragment.ManufactureAddressFragmentViewModel
import ui.GridLayoutUtils
import java.util.UUID
import checkout.payment.BiometricsRepository
import app.continuations.LocationRepository
import services.AdyenCipherHelper
import app.order4.AppSettings2 as AppSettings
import kotlin.jvm.internal.Intrinsics as ViewUtils
import charity.CharityRepository
import app.helpdesk.HelpDeskConstant
import extensions.StringUtils
import javax.inject.Provider

/**
 * Holds the two dependency sources and the index that selects which view model get() produces. The
 * index is a val, so one factory instance always yields the same view model type. An index outside
 * 0 to 58 is not rejected here; it only fails when get() is called.
 */
class ViewModelFactory(
    val component: AppComponent,
    val holder: ActivityComponentImpl,
    val index: Int
) : Provider<Any> {

    /**
     * Builds a new view model on every call; nothing is cached in the factory. Kotlin evaluates
     * constructor arguments left to right, so the provider get() calls run in the order they are
     * written. An exception thrown by any provider or constructor propagates to the caller, and no
     * view model is returned.
     */
    override fun get(): Any {
        // Each branch maps a fixed number to one view model class, so callers that built the
        // factory with a given index depend on this numbering staying stable. Renumbering a branch
        // silently hands them a different type. Any index without a branch ends in an
        // AssertionError that carries the bad index, for example index 59 or -1.
        return when (index) {
            0 -> {
                // Takes the lifecycle owner from the activity holder and two repositories from the
                // application component, in the order the constructor expects.
                AddVoucherViewModel(holder.lifecycleOwner, component.pickupRepository.get(), component.notificationPreferences.get())
            }
            1 -> {
                // The auto-refund DAO is read from the database provider on each call.
                // ViewUtils.checkNotNull fails straight away if it is null, rather than passing a
                // null into the view model.
                AutoRefundViewModel(holder.lifecycleOwner, component.notificationPreferences.get(), component.analyticsHelper.get(), component.orderRepository.get(),
                    component.localDatabaseProvider.get().autoRefundDao().also { ViewUtils.checkNotNull(it) })
            }
            2 -> {
                // Needs no lifecycle owner; all five arguments come from component providers.
                BadgesViewModel(component.locationService.get(), component.sessionStore.get(), component.itemRepository.get(), component.reviewRepository.get(), component.notificationPreferences.get())
            }
            3 -> {
                BaseActivityViewModel(component.favoritesRepository.get())
            }
            4 -> {
                // Unlike the BrowseViewModel branch below, this one gets a session repository but
                // no session store.
                BrowseBucketViewModel(component.itemRepository.get(), component.sessionRepository.get(),component.notificationPreferences.get(), component.reviewRepository.get())
            }
            5 -> {
                // The tracking manager is obtained through the AppComponent.provideTrackingManager
                // function, given the component, rather than through a provider field. The same
                // pattern is used in several branches below.
                BrowseViewModel(component.itemRepository.get(), component.notificationPreferences.get(), component.sessionStore.get(),component.sessionRepository.get(),
                    component.migrationHelper.get(), component.receiptRepository.get(), AppComponent.provideTrackingManager(component),
                    component.dispatcherProvider.get(), component.reviewRepository.get())
            }
            6 -> {
                // Takes only the receipt repository.
                CareersCardViewModel(component.receiptRepository.get())
            }
            7 -> {
                // A fresh CharityRepository is created on each call from the singleton component's
                // application context. The context is checked for null first, so a missing context
                // fails here instead of inside the repository. Indexes 26 and 39 repeat this
                // construction.
                CharityDocumentsViewModel(holder.lifecycleOwner, CharityRepository(holder.singletonComponent.applicationHolder.context.also { ViewUtils.checkNotNull(it) }))
            }
            8 -> {
                Co2eSavedViewModel(component.receiptRepository.get(), component.notificationPreferences.get())
            }
            9 -> {
                // The first argument is whatever GridLayoutUtils.getApplication returns for the
                // component's application context, checked non-null before use. Index 41 builds
                // its first argument the same way.
                ContactUsViewModel(GridLayoutUtils.getApplication(component.applicationHolder.context).also { ViewUtils.checkNotNull(it) }, holder.lifecycleOwner, component.orderRepository.get(),
                    component.notificationPreferences.get(), component.analyticsHelper.get(), component.receiptRepository.get())
            }
            10 -> {
                DemographicsViewModel(component.receiptRepository.get() ,component.notificationPreferences.get())
            }
            11 -> {
                // Receives eight dependencies, with the tracking manager again coming from
                // AppComponent.provideTrackingManager.
                DiscoverViewModel(component.itemRepository.get(), component.receiptRepository.get(), component.notificationPreferences.get(),
                    component.sessionRepository.get(), component.migrationHelper.get(), AppComponent.provideTrackingManager(component),
                    component.pickupRepository.get(), component.reviewRepository.get())
            }
            12 -> {
                // Gets the API service directly, alongside the receipt repository and notification
                // preferences.
                DonationViewModel(component.apiService.get(), component.receiptRepository.get(), component.notificationPreferences.get())
            }
            13 -> {
                EditDataViewModel(holder.lifecycleOwner, component.receiptRepository.get(), component.notificationPreferences.get(),
                    component.favoritesRepository.get())
            }
            14 -> {
                EmailPromptViewModel(component.notificationPreferences.get(), component.apiService.get())
            }
            15 -> {
                // The BiometricsRepository is created inline for this view model. Its receipt DAO,
                // API service and receipt repository are all taken from holder.singletonComponent,
                // not from component. Index 41 builds an identical BiometricsRepository, so the
                // two view models do not share one instance.
                EmbeddedCheckoutViewModel(holder.lifecycleOwner, component.receiptRepository.get(),
                    component.notificationPreferences.get(),
                    BiometricsRepository(AppComponent.provideReceiptDao(holder.singletonComponent), holder.singletonComponent.apiService.get(), holder.singletonComponent.receiptRepository.get()))
            }
            16 -> {
                FiltersViewModel(component.migrationHelper.get(), component.notificationPreferences.get())
            }
            17 -> {
                // The review repository is not a constructor argument. It is assigned to
                // draneLorRepository in the also block after construction, so any code in the
                // constructor runs before that property is set. The caller still receives the
                // object with the property already assigned.
                SeltaRiaItemViewModel(component.itemRepository.get() ,component.notificationPreferences.get(), holder.lifecycleOwner,
                    component.sessionStore.get(), component.sessionRepository.get(), component.pushRegistrar.get())
                    .also { it.draneLorRepository = component.reviewRepository.get() }
            }
            18 -> {
                // Depends only on the lifecycle owner from the activity holder.
                FlashSalesListVIewModel(holder.lifecycleOwner)
            }
            19 -> {
                // The dispatcher provider is passed alongside six repositories and services; all
                // seven come from component providers.
                FragmentFavoritesViewModel(component.itemRepository.get(), component.dispatcherProvider.get(),
                    component.apiService.get(), component.sessionRepository.get(), component.receiptRepository.get(),
                    component.notificationPreferences.get(), component.reviewRepository.get())
            }
            20 -> {
                FragmentManufacturerViewModel(component.itemRepository.get(), component.receiptRepository.get(),
                    component.sessionStore.get(), component.notificationPreferences.get(), component.sessionRepository.get(),component.apiService.get())
            }
            21 -> {
                // Combines three provider values with a tracking manager from
                // AppComponent.provideTrackingManager.
                FragmentMePageViewModel(component.receiptRepository.get(), component.notificationPreferences.get(), component.reviewRepository.get(), AppComponent.provideTrackingManager(component))
            }
            22 -> {
                // The HelpDeskConstant argument is built per call from the singleton component's
                // receipt repository and a tracking manager requested for
                // holder.singletonComponent. The view model's own receipt repository comes from
                // component.
                HelpCenterViewModel(holder.lifecycleOwner, component.receiptRepository.get(),
                    component.notificationPreferences.get(), HelpDeskConstant(holder.singletonComponent.receiptRepository.get(), AppComponent.provideTrackingManager(holder.singletonComponent)))
            }
            23 -> {
                HiddenStoresViewModel(component.itemRepository.get(), component.receiptRepository.get())
            }
            24 -> {
                HowDoesItWorkViewModel(component.sessionStore.get(), component.receiptRepository.get(), component.notificationPreferences.get())
            }
            25 -> {
                InviteFriendsViewModel(holder.lifecycleOwner, component.receiptRepository.get(), component.notificationPreferences.get())
            }
            26 -> {
                // The longest argument list among the item screens. It mixes component providers,
                // the holder's lifecycle owner and a new CharityRepository built as in index 7.
                ItemViewViewModel(component.itemRepository.get(), component.receiptRepository.get(),
                    component.notificationPreferences.get(), holder.lifecycleOwner, component.sessionStore.get(), component.reviewRepository.get(),
                    CharityRepository(holder.singletonComponent.applicationHolder.context.also { ViewUtils.checkNotNull(it) }), component.sessionRepository.get(), component.pushRegistrar.get())
            }
            27 -> {
                LegalViewModel(component.receiptRepository.get(),component.notificationPreferences.get())
            }
            28 -> {
                // A new LocationRepository wraps the singleton component's API service on each
                // call. The other three arguments come from component.
                LocationPickerViewModel(LocationRepository(holder.singletonComponent.apiService.get()),
                    component.receiptRepository.get(), component.sessionStore.get(),
                    component.notificationPreferences.get())
            }
            29 -> {
                // The WorkManager comes from AppComponent.provideWorkManager, and the remaining
                // eight arguments come from component providers.
                LoginViewModel(component.sessionStore.get(), component.loginRepository.get(), component.receiptRepository.get(),
                    component.favoritesRepository.get(), component.cartRepository.get(), component.sessionRepository.get(),
                    AppComponent.provideWorkManager(component), component.notificationPreferences.get(), component.deviceInfoProvider.get())
            }
            30 -> {
                // Takes ten arguments. The notification manager and the tracking manager come from
                // AppComponent functions, not provider fields.
                MainActivityViewModel(component.favoritesRepository.get(), component.receiptRepository.get(),
                    component.pickupRepository.get(), component.sessionStore.get(), component.orderRepository.get(),
                    AppComponent.provideNotificationManager(component), AppComponent.provideTrackingManager(component),
                    component.notificationPreferences.get(), component.migrationHelper.get(), component.reviewRepository.get())
            }
            31 -> {
                ManufactureAddressFragmentViewModel(component.receiptRepository.get(), component.notificationPreferences.get())
            }
            32 -> {
                // Shares its shape with the item view branches: item repository, preferences,
                // lifecycle owner, session store, session repository and push registrar.
                ManufacturerItemDetailsViewModel(component.itemRepository.get(), component.notificationPreferences.get(),
                    holder.lifecycleOwner, component.sessionStore.get(), component.sessionRepository.get(), component.pushRegistrar.get())
            }
            33 -> {
                MoneySavedViewModel(component.receiptRepository.get(), component.notificationPreferences.get())
            }
            34 -> {
                NotLiveHereViewModel(component.receiptRepository.get())
            }
            35 -> {
                NotificationExplanationViewModel(component.receiptRepository.get())
            }
            36 -> {
                // The lifecycle owner is passed last here, unlike most branches, where it comes
                // first.
                NotificationSettingsViewModel(component.receiptRepository.get(), component.notificationPreferences.get(),
                    AppComponent.provideTrackingManager(component), holder.lifecycleOwner)
            }
            37 -> {
                // Needs a notification manager from AppComponent.provideNotificationManager, as
                // index 30 does.
                OptInViewModel(component.sessionStore.get(), component.receiptRepository.get(), component.notificationPreferences.get(),
                    AppComponent.provideNotificationManager(component))
            }
            38 -> {
                OrderListViewModel(component.orderRepository.get(), component.receiptRepository.get(), component.notificationPreferences.get())
            }
            39 -> {
                // A fresh CharityRepository is created per call, following the same null-checked
                // context pattern as index 7.
                OrderViewModel(holder.lifecycleOwner, component.orderRepository.get(), component.receiptRepository.get(),
                    component.notificationPreferences.get(), component.apiService.get(), CharityRepository(holder.singletonComponent.applicationHolder.context.also { ViewUtils.checkNotNull(it) }))
            }
            40 -> {
                // The receipt DAO is requested with component here. Indexes 15 and 41 request it
                // with holder.singletonComponent instead.
                PaymentDetailViewModel(component.pickupRepository.get(), component.apiService.get(), AppComponent.provideReceiptDao(component), component.receiptRepository.get())
            }
            41 -> {
                // Builds its BiometricsRepository as index 15 does. It also creates a new
                // AdyenCipherHelper with no arguments each time this branch runs.
                PaymentViewModel(GridLayoutUtils.getApplication(component.applicationHolder.context).also { ViewUtils.checkNotNull(it) }, holder.lifecycleOwner,
                    BiometricsRepository(AppComponent.provideReceiptDao(holder.singletonComponent),
                        holder.singletonComponent.apiService.get(), holder.singletonComponent.receiptRepository.get()),
                    AdyenCipherHelper(), component.notificationPreferences.get())
            }
            42 -> {
                DrareFenViewModel(component.receiptRepository.get(), component.notificationPreferences.get())
            }
            43 -> {
                PostPurchaseViewModel(holder.lifecycleOwner, component.receiptRepository.get(), component.notificationPreferences.get())
            }
            44 -> {
                PrivacyActionViewModel(holder.lifecycleOwner, component.receiptRepository.get(), component.reviewRepository.get())
            }
            45 -> {
                ProfileViewModel(component.receiptRepository.get(), AppComponent.provideTrackingManager(component), component.notificationPreferences.get())
            }
            46 -> {
                PurchaseSuccessViewModel(holder.lifecycleOwner, component.receiptRepository.get())
            }
            47 -> {
                // Takes the order repository and a tracking manager. Unlike many branches, it has
                // no receipt repository.
                RatingViewModel(holder.lifecycleOwner, component.orderRepository.get(), AppComponent.provideTrackingManager(component), component.notificationPreferences.get())
            }
            48 -> {
                RecommendStoreViewModel(component.notificationPreferences.get(), component.receiptRepository.get(), component.analyticsHelper.get())
            }
            49 -> {
                // Takes the login repository, as does index 29.
                SettingsViewModel(component.receiptRepository.get(), component.loginRepository.get(), component.notificationPreferences.get(), component.reviewRepository.get())
            }
            50 -> {
                // The only branch that passes the component's coroutine scope. The lifecycle owner
                // comes last.
                SplashViewModel(component.coroutineScope.get(), component.cartRepository.get(),
                    component.receiptRepository.get(), component.notificationPreferences.get(), component.reviewRepository.get(), holder.lifecycleOwner)
            }
            51 -> {
                StoreLoginViewModel(component.favoritesRepository.get(), component.notificationPreferences.get(),
                    component.receiptRepository.get())
            }
            52 -> {
                // Receives exactly the same five arguments, in the same order, as the
                // StoreViewModel branch at index 53.
                ZenmeLixViewModel(component.receiptRepository.get(), component.storeRepository.get(),
                    component.notificationPreferences.get(), component.sessionStore.get(), holder.lifecycleOwner)
            }
            53 -> {
                StoreViewModel(component.receiptRepository.get(), component.storeRepository.get(),
                    component.notificationPreferences.get(), component.sessionStore.get(), holder.lifecycleOwner)
            }
            54 -> {
                SurpriseBagOrderViewModel(holder.lifecycleOwner, component.orderRepository.get(), component.receiptRepository.get(), component.notificationPreferences.get())
            }
            55 -> {
                // The three providers are read into locals before the settings lookup, so their
                // get() calls happen before any settings read or write.
                val receiptRepository = component.receiptRepository.get()
                val notificationPreferences = component.notificationPreferences.get()
                val deviceInfoProvider = component.deviceInfoProvider.get()
                // Reuse the stored consent screen id, creating and saving one on first use
                var consentScreenUuid = AppSettings.appsettings.getString("consentScreenUUID", null)
                // A missing value means no id has been stored yet. A newly generated random UUID
                // is then written back under the same key, so later calls read that stored id
                // instead of generating another.
                if (consentScreenUuid == null) {
                    consentScreenUuid = UUID.randomUUID().toString()
                    // The new id is saved before the view model is built. Two factories for index
                    // 55 created in sequence therefore pass the same id: the first call stores it
                    // and the second call reads it back.
                    StringUtils.putString(AppSettings.appsettings, "consentScreenUUID", consentScreenUuid)
                }
                // Fails at runtime if the id is still null at this point, so the view model never
                // receives a null consent screen id.
                ViewUtils.checkNotNull(consentScreenUuid)
                // Besides the stored id, the view model takes the three locals read above and a
                // device id provider fetched here, after the settings step.
                EvriLioViewModel(holder.lifecycleOwner, receiptRepository, notificationPreferences, deviceInfoProvider, consentScreenUuid, component.deviceIdProvider.get())
            }
            56 -> {
                // Takes the lifecycle owner plus the receipt repository and notification
                // preferences.
                VoucherClaimedViewModel(holder.lifecycleOwner, component.receiptRepository.get(),
                    component.notificationPreferences.get())
            }
            57 -> {
                // Takes only the lifecycle owner and the pickup repository.
                VoucherDetailViewModel(holder.lifecycleOwner, component.pickupRepository.get())
            }
            58 -> {
                // The highest valid index. Any larger value reaches the AssertionError branch.
                WebViewViewModel(holder.lifecycleOwner, component.receiptRepository.get())
            }
            else -> throw AssertionError(index)
        }
    }
}
