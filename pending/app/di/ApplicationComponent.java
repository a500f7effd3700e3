package app.di;

import com.google.android.gms.internal.measurement.j3_2;
import com.google.firebase.messaging.v_2;

import java.util.Collections;
import java.util.HashSet;

import app.ui.MainInjector;

import app.manufacturer.ManufacturerInjector;

import app.itemview.ItemViewInjector;

import app.continuations.UserRepository;

import app.contactus.ContactUsInjector;

import activity.main.coroutines.MainActivityInjector;

/**
 * One component implements every listed injector interface, so each screen it covers is injected
 * from this single object.
 */
public final class ApplicationComponent implements MainInjector, app.injection.activities.BaseActivityInjector, app.badges.BadgesInjector, deeplink.DeepLinkInjector, app.demographics.DemographicsInjector, app.donation.ui.DonationInjector, app.seltaria.SeltaRiaInjector, app.seltaria.list.SeltaRiaListInjector, app.charity.CharityInjector, app.howitworks.HowItWorksInjector, ItemViewInjector, app.location.LocationPickerInjector, app.login.LoginInjector, app.login.SplashInjector, app.signin.SignInInjector, app.signin.SignInOptionsInjector, app.onboarding.OnboardingInjector, app.optin.OptInInjector, app.login.terms.TermsInjector, MainActivityInjector, ManufacturerInjector, app.manufacturers.about.ManufacturerAboutInjector, app.orders.OrdersInjector, app.orderview.callbacks.OrderViewInjector, orderpickup.OrderPickupInjector, postpurchase.PostPurchaseInjector, app.rating.RatingInjector, app.zenmelix.ZenmeLixInjector, bravenor.support.BraveNorInjector, ContactUsInjector, app.autorefund.AutoRefundInjector, app.dranonia.DranoNiaInjector, app.dordalin.ImpactInjector, app.order.list.OrderListInjector, clicklisteners.ClickListenerInjector, app.privacy.action.PrivacyActionInjector, app.privacy.PrivacyInjector, app.privacy.EvriLioInjector, settings.SettingsInjector, app.profile.listeners.ProfileInjector, app.accountdetails.email.EditEmailInjector, app.editaddress.EditAddressInjector, solbenia.SolbeNiaInjector, app.notifications.NotificationSettingsInjector, app.paymentdetail.PaymentDetailInjector, app.addvoucher.AddVoucherInjector, app.ui.voucher.VoucherInjector, voucherdetail.VoucherDetailInjector, app.storelogin.StoreLoginInjector, app.referral.ReferralInjector, tm.a_2, dagger.hilt.android.internal.managers.h_2, dagger.hilt.android.internal.managers.l_2, vm.a_2 {
    // A reference to this component for code that needs it as a field.
    public final ApplicationComponent self = this;
    public final AppComponent singletonComponent;
    public final ActivityRetainedComponentManager activityRetainedComponent;
    public ApplicationComponent(AppComponent singletonComponent, ActivityRetainedComponentManager activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    // Each call builds a new ExperimentManager; nothing here caches it.
    public final app.experiments.ExperimentManager createViewModelFactory() {
        return new app.experiments.ExperimentManager((UserRepository) singletonComponent.receiptRepository.get());
    }

    // Builds the set of view model class names together with the parent components needed to
    // create them.
    public final j3_2 buildViewModelKeys() {
        // Class names of the view models this component can create
        e7.c_2 keys = new e7.c_2();
        keys.a("com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherViewModel");
        keys.a("com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundViewModel");
        keys.a("com.app.tgtg.activities.badges.BadgesViewModel");
        keys.a("com.app.tgtg.activities.BaseActivityViewModel");
        keys.a("com.app.tgtg.activities.tabdiscover.browsebuckets.BraveNorViewModel");
        keys.a("com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel");
        keys.a("com.app.tgtg.activities.tabdiscover.discoverbuckets.CareersCardViewModel");
        keys.a("com.app.tgtg.activities.charity.CharityDocumentsViewModel");
        keys.a("com.app.tgtg.activities.tabmepage.impact.dranonia.DranoNiaViewModel");
        keys.a("com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel");
        keys.a("com.app.tgtg.activities.demographics.DemographicsViewModel");
        keys.a("com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel");
        keys.a("com.app.tgtg.activities.donations.DonationViewModel");
        keys.a("com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel");
        keys.a("com.app.tgtg.activities.postpurchase.email.EmailPromptViewModel");
        keys.a("com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel");
        keys.a("com.app.tgtg.activities.filter.FiltersViewModel");
        keys.a("com.app.tgtg.activities.seltaria.item.SeltaRiaItemViewModel");
        keys.a("com.app.tgtg.activities.seltaria.list.SeltaRiaListVIewModel");
        keys.a("com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel");
        keys.a("com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel");
        keys.a("com.app.tgtg.activities.main.fragments.mepage.FragmentMePageViewModel");
        keys.a("com.app.tgtg.activities.helpdesk.HelpCenterViewModel");
        keys.a("com.app.tgtg.activities.tabmepage.settings.solbenia.SolbeNiaViewModel");
        keys.a("com.app.tgtg.activities.howdoesitwork.HowDoesItWorkViewModel");
        keys.a("com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsViewModel");
        keys.a("com.app.tgtg.activities.itemview.ItemViewViewModel");
        keys.a("com.app.tgtg.activities.tabmepage.legal.LegalViewModel");
        keys.a("com.app.tgtg.activities.locationpicker.LocationPickerViewModel");
        keys.a("com.app.tgtg.activities.login.LoginViewModel");
        keys.a("com.app.tgtg.activities.main.MainActivityViewModel");
        keys.a("com.app.tgtg.customview.manufactureaddressfragment.ManufactureAddressFragmentViewModel");
        keys.a("com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsViewModel");
        keys.a("com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedViewModel");
        keys.a("com.app.tgtg.activities.tabdiscover.discoverbuckets.NotLiveHereViewModel");
        keys.a("com.app.tgtg.activities.postpurchase.notification.NotificationExplanationViewModel");
        keys.a("com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsViewModel");
        keys.a("com.app.tgtg.activities.login.optin.OptInViewModel");
        keys.a("com.app.tgtg.activities.tabmepage.impact.orderList.OrderListViewModel");
        keys.a("com.app.tgtg.activities.orderview.OrderViewModel");
        keys.a("com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailViewModel");
        keys.a("com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel");
        keys.a("com.app.tgtg.activities.postpurchase.phone.DrareFenViewModel");
        keys.a("com.app.tgtg.activities.postpurchase.PostPurchaseViewModel");
        keys.a("com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionViewModel");
        keys.a("com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileViewModel");
        keys.a("com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel");
        keys.a("com.app.tgtg.activities.rating.RatingViewModel");
        keys.a("com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreViewModel");
        keys.a("com.app.tgtg.activities.tabmepage.settings.SettingsViewModel");
        keys.a("com.app.tgtg.activities.login.SplashViewModel");
        keys.a("com.app.tgtg.activities.tabmepage.storelogin.StoreLoginViewModel");
        keys.a("com.app.tgtg.activities.storeview.ZenmeLixViewModel");
        keys.a("com.app.tgtg.activities.storeview.StoreViewModel");
        keys.a("com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderViewModel");
        keys.a("com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioViewModel");
        keys.a("com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.VoucherClaimedViewModel");
        keys.a("com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel");
        keys.a("com.app.tgtg.activities.webview.WebViewViewModel");
        // Picks the smallest set form: empty, singleton, or an unmodifiable copy; the HashSet also
        // drops any repeated name. The value 20 is passed through as given.
        return new j3_2(keys.b.isEmpty() ? Collections.emptySet() : keys.b.size() == 1 ? Collections.singleton(keys.b.get(0)) : Collections.unmodifiableSet(new HashSet(keys.b)), 20, new v_2(singletonComponent, activityRetainedComponent));
    }

    // Builds a new HelpDeskConstant with a fresh createViewModelFactory() result on every call.
    public final app.helpdesk.HelpDeskConstant createActivityRetainedComponentFactory() {
        return new app.helpdesk.HelpDeskConstant((UserRepository) singletonComponent.receiptRepository.get(), this.createViewModelFactory());
    }
}
