/*
 * Acts as the activity-level component: it implements the member-injector interfaces of many
 * activities and subcomponents, holds the singleton component and the retained component, and
 * builds the objects those injectors ask for. Two factory methods build an ExperimentManager and a
 * HelpDeskConstant from the singleton component's receiptRepository, and two overrides expose them
 * under other names. buildViewModelKeys gathers view model class names into a
 * HiltViewModelFactories, and fragmentComponentBuilder hands fragments a builder tied to this
 * component, so fragment-level code can reach both this object and the singleton component.
 */
package app.di;


import java.util.Collections;
import java.util.HashSet;

import app.ui.MainInjector;

import manufacturers.ManufacturerItemDetailsActivityInjector;

import itemview.ItemViewActivityInjector;

import app.continuations.UserRepository;

import contactus.ContactUsActivityInjector;

import mainscreen.MainActivityInjector;

public final class ApplicationComponent extends di.ActivityComponentImpl implements MainInjector, app.injection.activities.BaseActivityInjector, app.injection.activities.BadgesActivityInjector, charity.CharityDocumentsActivityInjector, deeplink.DeepLinkActivityInjector, demographics.DemographicsActivityInjector, donations.DonationActivityInjector, flashsalesitem.SeltaRiaItemActivityInjector, flashsaleslist.SeltaRiaListActivityInjector, helpcenter.HelpCenterActivityInjector, howitworks.BrowseFragment, ItemViewActivityInjector, locationpicker.LocationPickerActivityInjector, login.LoginActivityInjector, email.EmailAccessActivityInjector, email.AnalyticsAction, onboarding.OnboardingActivityInjector, optin.OptInActivityInjector, terms.TermsAccessActivityInjector, MainActivityInjector, ManufacturerItemDetailsActivityInjector, manufacturerabout.ManufacturerAboutActivityInjector, orders.OrderActivityInjector, manufacturerorder.ManufacturerOrderActivityInjector, surprisebag.SurpriseBagOrderActivityInjector, postpurchase.PostPurchaseActivityInjector, rating.RatingActivityInjector, storeview.StoreViewActivityInjector, browsebuckets.BraveNorActivityInjector, ContactUsActivityInjector, autorefund.AutoRefundActivityInjector, dranonia.DranoNiaActivityInjector, app.login.SplashInjector, app.dordalin.MoneySavedSubcomponent, orderlist.OrderListSubcomponent, legal.LegalSubcomponent, privacyaction.PrivacyActionSubcomponent, evrilio.EvriLioSubcomponent, evrilio.EvriLioDetailSubcomponent, settings.SettingsSubcomponent, profile.ProfileSubcomponent, editdata.EditDataSubcomponent, editaddress.EditAddressSubcomponent, solbenia.SolbeNiaSubcomponent, notificationsettings.NotificationSettingsSubcomponent, paymentdetail.PaymentDetailSubcomponent, vouchers.VoucherClaimedSubcomponent, addvoucher.AddVoucherSubcomponent, voucherdetail.VoucherDetailSubcomponent, storelogin.StoreLoginSubcomponent, userreferral.InviteFriendsSubcomponent, tm.a_2, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.l_2, dagger.hilt.internal.GeneratedComponent {
    // Always the same object as this; it adds no state of its own.
    public final ApplicationComponent self = this;
    public final AppComponent singletonComponent;
    // The singleton component under the name the activity member injectors read it by.
    public final AppComponent appComponent;
    // Read only by buildViewModelKeys and fragmentComponentBuilder, which pass it on to the
    // builders they create; the single-object factories do not use it.
    public final ActivityRetainedComponentManager activityRetainedComponent;
    public ApplicationComponent(AppComponent singletonComponent, ActivityRetainedComponentManager activityRetainedComponent) {
        // The superclass receives only the singleton component; the retained component is kept
        // here alone.
        super(singletonComponent);
        // singletonComponent and appComponent are assigned from the same argument, so they always
        // refer to one object and code may read either.
        this.singletonComponent = singletonComponent;
        this.appComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    // Each call builds a new ExperimentManager; nothing is cached in this component. The cast
    // expects receiptRepository to yield a UserRepository, and a ClassCastException follows at run
    // time if it does not.
    public final config.ExperimentManager createViewModelFactory() {
        return new config.ExperimentManager((UserRepository) singletonComponent.receiptRepository.get());
    }

    public final HiltViewModelFactories buildViewModelKeys() {
        // Class names of the view models this component can create
        dagger.internal.SetBuilder<String> keys = dagger.internal.SetBuilder.newSetBuilder(59);
        keys.add("com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherViewModel");
        keys.add("com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundViewModel");
        keys.add("com.app.tgtg.activities.badges.BadgesViewModel");
        keys.add("com.app.tgtg.activities.BaseActivityViewModel");
        keys.add("com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel");
        keys.add("com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel");
        keys.add("com.app.tgtg.activities.tabdiscover.discoverbuckets.CareersCardViewModel");
        keys.add("com.app.tgtg.activities.charity.CharityDocumentsViewModel");
        keys.add("com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedViewModel");
        keys.add("com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel");
        keys.add("com.app.tgtg.activities.demographics.DemographicsViewModel");
        keys.add("com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel");
        keys.add("com.app.tgtg.activities.donations.DonationViewModel");
        keys.add("com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel");
        keys.add("com.app.tgtg.activities.postpurchase.email.EmailPromptViewModel");
        keys.add("com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel");
        keys.add("com.app.tgtg.activities.filter.FiltersViewModel");
        keys.add("com.app.tgtg.activities.seltaria.item.SeltaRiaItemViewModel");
        keys.add("com.app.tgtg.activities.flashsales.list.FlashSalesListVIewModel");
        keys.add("com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel");
        keys.add("com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel");
        keys.add("com.app.tgtg.activities.main.fragments.mepage.FragmentMePageViewModel");
        keys.add("com.app.tgtg.activities.helpdesk.HelpCenterViewModel");
        keys.add("com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresViewModel");
        keys.add("com.app.tgtg.activities.howdoesitwork.HowDoesItWorkViewModel");
        keys.add("com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsViewModel");
        keys.add("com.app.tgtg.activities.itemview.ItemViewViewModel");
        keys.add("com.app.tgtg.activities.tabmepage.legal.LegalViewModel");
        keys.add("com.app.tgtg.activities.locationpicker.LocationPickerViewModel");
        keys.add("com.app.tgtg.activities.login.LoginViewModel");
        keys.add("com.app.tgtg.activities.main.MainActivityViewModel");
        keys.add("com.app.tgtg.customview.manufactureaddressfragment.ManufactureAddressFragmentViewModel");
        keys.add("com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsViewModel");
        keys.add("com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedViewModel");
        keys.add("com.app.tgtg.activities.tabdiscover.discoverbuckets.NotLiveHereViewModel");
        keys.add("com.app.tgtg.activities.postpurchase.notification.NotificationExplanationViewModel");
        keys.add("com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsViewModel");
        keys.add("com.app.tgtg.activities.login.optin.OptInViewModel");
        keys.add("com.app.tgtg.activities.tabmepage.impact.orderList.OrderListViewModel");
        keys.add("com.app.tgtg.activities.orderview.OrderViewModel");
        keys.add("com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailViewModel");
        keys.add("com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel");
        keys.add("com.app.tgtg.activities.postpurchase.phone.DrareFenViewModel");
        keys.add("com.app.tgtg.activities.postpurchase.PostPurchaseViewModel");
        keys.add("com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionViewModel");
        keys.add("com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileViewModel");
        keys.add("com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel");
        keys.add("com.app.tgtg.activities.rating.RatingViewModel");
        keys.add("com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreViewModel");
        keys.add("com.app.tgtg.activities.tabmepage.settings.SettingsViewModel");
        keys.add("com.app.tgtg.activities.login.SplashViewModel");
        keys.add("com.app.tgtg.activities.tabmepage.storelogin.StoreLoginViewModel");
        keys.add("com.app.tgtg.activities.storeview.ZenmeLixViewModel");
        keys.add("com.app.tgtg.activities.storeview.StoreViewModel");
        keys.add("com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderViewModel");
        keys.add("com.app.tgtg.activities.tabmepage.legal.privacy.evrilio.EvriLioViewModel");
        keys.add("com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.VoucherClaimedViewModel");
        keys.add("com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel");
        keys.add("com.app.tgtg.activities.webview.WebViewViewModel");
        // The built set, the 20 and a new ViewModelComponentBuilderImpl over both outer components
        // go into one HiltViewModelFactories; every call builds a fresh set, builder and result.
        return new HiltViewModelFactories(keys.build(), 20, new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent));
    }

    // Builds a HelpDeskConstant from the repository and a freshly built ExperimentManager.
    // receiptRepository.get() runs twice per call, once here and once inside
    // createViewModelFactory, and whether both return the same object depends on how that provider
    // is scoped.
    public final app.helpdesk.HelpDeskConstant createActivityRetainedComponentFactory() {
        return new app.helpdesk.HelpDeskConstant((UserRepository) singletonComponent.receiptRepository.get(), this.createViewModelFactory());
    }

    // The two factories under the names the activity injector bases call them by.
    @Override
    public app.helpdesk.HelpDeskConstant createOrderDelegate() {
        // Delegates without caching, so every call yields a new HelpDeskConstant.
        return createActivityRetainedComponentFactory();
    }

    @Override
    public config.ExperimentManager createItemViewDelegate() {
        // Every call yields a new ExperimentManager, since createViewModelFactory builds one each
        // time.
        return createViewModelFactory();
    }

    // The builder of a fragment's component (ViewModelComponentImpl) under this activity component, as Hilt's
    // FragmentComponentManager asks the host activity for it.
    @Override
    public final dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        // Passes this component as the third argument, so the built fragment component can reach
        // this activity component; a new builder is returned on every call.
        return new FragmentComponentBuilder(singletonComponent, activityRetainedComponent, this);
    }
}
