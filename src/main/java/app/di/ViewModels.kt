/*
 * Pairs every app view-model class with a provider of an ActivityComponentImpl, and feeds that
 * map's key set to Hilt's view-model factory. activityFactory runs once per activity it is given.
 * It builds a throwaway component only to learn which classes belong to the app. It then hands
 * Hilt a builder that makes a real component, with its own SavedStateHandle, for each view model.
 * viewModelMap joins two parallel lists by index, so the classes list and the provider list must
 * keep the same order and the same length.
 */
package app.di

import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.BaseApplication
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import javax.inject.Provider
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

/**
 * Hilt's view-model factory joined to the app's graph, as a generated Hilt activity base hands it
 * out (no annotation processor runs here): a view model of the app is built by [ViewModelFactory]
 * through the providers of a fresh [ActivityComponentImpl]; any other falls to the default factory.
 */
object ViewModels {

    /**
     * Given an activity and the default factory (delegate), returns the factory that decides,
     * class by class, whether the app's graph or the delegate builds a requested view model.
     */
    fun activityFactory(activity: ComponentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory {
        // The cast needs the application to be a BaseApplication; any other Application throws
        // ClassCastException here.
        val component = (activity.application as BaseApplication).component
        // One retained manager is made per call and passed to the builder, so every component
        // built through the returned factory shares it.
        val retained = ActivityRetainedComponentManager(component)
        // The component built with an empty SavedStateHandle serves only to read the map's keys,
        // and none of its providers is asked for a view model. Each of the 59 classes is marked
        // true in the resulting map.
        val keys = viewModelMap(ActivityComponentImpl(component, retained, SavedStateHandle())).keys.associateWith { true }
        // The builder gets the same app component and retained manager that the key lookup used,
        // so the keys and the components built later come from one graph.
        return HiltViewModelFactory(keys, delegate, ViewModelComponentBuilderImpl(component, retained))
    }

    /** The view-model map of one view-model component: each class to its provider, in ViewModelFactory's index order. */
    @JvmStatic
    fun viewModelMap(component: ActivityComponentImpl): Map<Class<*>, Provider<ViewModel>> {
        // There are 59 classes, indexed 0 to 58, and each index matches the provider with the same
        // number below. For example, AddVoucherViewModel at 0 takes provider0, DiscoverViewModel
        // at 11 takes provider11, and WebViewViewModel at 58 takes provider58. Inserting, removing
        // or moving a class without the matching provider change shifts every later pairing.
        val classes = listOf(
            AddVoucherViewModel::class.java, AutoRefundViewModel::class.java, BadgesViewModel::class.java, BaseActivityViewModel::class.java,
            BrowseBucketViewModel::class.java, BrowseViewModel::class.java, CareersCardViewModel::class.java, CharityDocumentsViewModel::class.java,
            Co2eSavedViewModel::class.java, ContactUsViewModel::class.java, DemographicsViewModel::class.java, DiscoverViewModel::class.java,
            DonationViewModel::class.java, EditDataViewModel::class.java, EmailPromptViewModel::class.java, EmbeddedCheckoutViewModel::class.java,
            FiltersViewModel::class.java, SeltaRiaItemViewModel::class.java, FlashSalesListVIewModel::class.java, FragmentFavoritesViewModel::class.java,
            FragmentManufacturerViewModel::class.java, FragmentMePageViewModel::class.java, HelpCenterViewModel::class.java, HiddenStoresViewModel::class.java,
            HowDoesItWorkViewModel::class.java, InviteFriendsViewModel::class.java, ItemViewViewModel::class.java, LegalViewModel::class.java,
            LocationPickerViewModel::class.java, LoginViewModel::class.java, MainActivityViewModel::class.java, ManufactureAddressFragmentViewModel::class.java,
            ManufacturerItemDetailsViewModel::class.java, MoneySavedViewModel::class.java, NotLiveHereViewModel::class.java, NotificationExplanationViewModel::class.java,
            NotificationSettingsViewModel::class.java, OptInViewModel::class.java, OrderListViewModel::class.java, OrderViewModel::class.java,
            PaymentDetailViewModel::class.java, PaymentViewModel::class.java, DrareFenViewModel::class.java, PostPurchaseViewModel::class.java,
            PrivacyActionViewModel::class.java, ProfileViewModel::class.java, PurchaseSuccessViewModel::class.java, RatingViewModel::class.java,
            RecommendStoreViewModel::class.java, SettingsViewModel::class.java, SplashViewModel::class.java, StoreLoginViewModel::class.java,
            ZenmeLixViewModel::class.java, StoreViewModel::class.java, SurpriseBagOrderViewModel::class.java, EvriLioViewModel::class.java,
            VoucherClaimedViewModel::class.java, VoucherDetailViewModel::class.java, WebViewViewModel::class.java
        )
        // with(component) reads provider0 to provider58 as properties of the component. Nothing
        // here calls get, so no view model is built while the map is made.
        val providers = with(component) {
            // There are 59 providers in numeric order, one for each class above.
            listOf(
                provider0, provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9,
                provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19,
                provider20, provider21, provider22, provider23, provider24, provider25, provider26, provider27, provider28, provider29,
                provider30, provider31, provider32, provider33, provider34, provider35, provider36, provider37, provider38, provider39,
                provider40, provider41, provider42, provider43, provider44, provider45, provider46, provider47, provider48, provider49,
                provider50, provider51, provider52, provider53, provider54, provider55, provider56, provider57, provider58
            )
        }
        // zip stops at the shorter list, so an extra class or provider is dropped silently rather
        // than raising an error. toMap keeps the last pairing if a class appears twice. The cast
        // goes through Provider<*> because the providers' own type arguments differ, and it is
        // unchecked at this point.
        @Suppress("UNCHECKED_CAST")
        return classes.zip(providers) { type, provider -> type to (provider as Provider<*> as Provider<ViewModel>) }.toMap()
    }
}
