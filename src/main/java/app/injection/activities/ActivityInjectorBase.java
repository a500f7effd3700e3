/*
 * Builds one activity base that serves many screens, choosing per-screen behaviour by an integer
 * id fixed at construction. The constructor stores the id and registers a listener for it: through
 * ParcelUtils with a numeric argument for most ids, or through a DispatchingCallback added with
 * addOnContextAvailableListener for ids 27 to 29. injectMembers later switches on the same id,
 * casts the object from generatedComponent() to that screen's injector type and to
 * ActivityComponentImpl, and copies provider results from the application component into fields of
 * the concrete activity. The injected flag is cleared at registration and set by the first
 * injectMembers call, so later calls do nothing while it stays true.
 */
package app.injection.activities;

import util.ParcelUtils;

import com.app.tgtg.activities.badges.BadgesActivity;
import com.app.tgtg.activities.charity.CharityDocumentsActivity;
import com.app.tgtg.activities.deeplink.DeepLinkActivity;
import com.app.tgtg.activities.donations.DonationActivity;
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity;
import com.app.tgtg.activities.demographics.DemographicsActivity;
import com.app.tgtg.activities.flashsales.list.FlashSalesListActivity;
import com.app.tgtg.activities.helpdesk.HelpCenterActivity;
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.locationpicker.LocationPickerActivity;
import com.app.tgtg.activities.login.LoginActivity;
import com.app.tgtg.activities.login.email.EmailAccessActivity;
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity;
import com.app.tgtg.activities.login.onboarding.OnboardingActivity;
import com.app.tgtg.activities.login.optin.OptInActivity;
import com.app.tgtg.activities.login.terms.TermsAccessActivity;
import com.app.tgtg.activities.main.MainActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity;
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity;
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity;
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity;
import com.app.tgtg.activities.rating.RatingActivity;
import com.app.tgtg.activities.storeview.StoreViewActivity;
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity;
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity;
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity;
import com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedActivity;

import storeview.StoreViewActivityInjector;
import manufacturerorder.ManufacturerOrderActivityInjector;
import manufacturers.ManufacturerItemDetailsActivityInjector;
import manufacturerabout.ManufacturerAboutActivityInjector;

import app.di.AppComponent;
import app.di.ApplicationComponent;
import di.ActivityComponentImpl;

import app.ui.BaseActivity;


import howitworks.BrowseFragment;

import locationpicker.LocationPickerActivityInjector;

import contactus.ContactUsActivityInjector;
import app.contactus.DispatchingCallback;


import surprisebag.SurpriseBagOrderActivityInjector;
import orders.OrderActivityInjector;
import com.app.tgtg.activities.orderview.OrderActivity;

import email.AnalyticsAction;
import email.EmailAccessActivityInjector;

import impressions.ImpressionHelper;

import app.order4.AuthRepository;

import analytics.EventTrackingManager;

import ordersupport.OrderHelper;

import charity.CharityDocumentsActivityInjector;
import deeplink.DeepLinkActivityInjector;
import donations.DonationActivityInjector;
import flashsalesitem.SeltaRiaItemActivityInjector;
import demographics.DemographicsActivityInjector;
import flashsaleslist.SeltaRiaListActivityInjector;
import helpcenter.HelpCenterActivityInjector;
import itemview.ItemViewActivityInjector;
import login.LoginActivityInjector;
import onboarding.OnboardingActivityInjector;
import optin.OptInActivityInjector;
import terms.TermsAccessActivityInjector;
import mainscreen.MainActivityInjector;
import postpurchase.PostPurchaseActivityInjector;
import rating.RatingActivityInjector;
import browsebuckets.BraveNorActivityInjector;
import autorefund.AutoRefundActivityInjector;
import dranonia.DranoNiaActivityInjector;

/**
 * Shared injection base for many activities; {@code injectorId} selects which
 * activity this instance is and therefore which members get injected.
 */
public abstract class ActivityInjectorBase extends BaseActivity {
    /**
     * Fixed for the life of the object and read by both switches, once in addInjectionListener
     * during construction and again on every injectMembers call, so both must agree on what each
     * number means; for example 9 registers ParcelUtils with 11 and injects an ItemViewActivity.
     */
    public final int injectorId;
    /**
     * Set to false in every addInjectionListener branch, then set to true at the start of the
     * first injectMembers call; while it is true, injectMembers returns without reading any
     * provider or writing any field.
     */
    public boolean injected;

    /**
     * The subclass passes the number that matches its own class, for example 17 for MainActivity;
     * the field is assigned before registration, and injectMembers later reads that same field to
     * choose its branch.
     */
    public ActivityInjectorBase(int injectorId) {
        this.injectorId = injectorId;
        addInjectionListener(injectorId);
    }

    /**
     * For the two screens that pass no id, OrderActivity (20) and PostPurchaseActivity (23): the
     * id that injectMembers() casts to their class.
     */
    public ActivityInjectorBase() {
        // Runs during construction, but instanceof checks the runtime class, so a
        // PostPurchaseActivity gets 23 and any other subclass using this constructor gets 20; 23
        // then makes addInjectionListener register ParcelUtils with 26, while 20 registers it with
        // 23.
        this.injectorId = this instanceof PostPurchaseActivity ? 23 : 20;
        addInjectionListener(injectorId);
    }

    /**
     * Being private, it cannot be overridden, so calling it from the constructors always runs this
     * code, even before subclass field initializers have run. Ids 1 to 11 pass id + 2 to
     * ParcelUtils (5 gives 7), ids 12 to 26 pass id + 3 (12 gives 15, 26 gives 29), ids 27 to 29
     * pass id − 27 to a DispatchingCallback, and any other id, including 0, passes 2.
     */
    private void addInjectionListener(int injectorId) {
        // Each variant registers its own listener that triggers injection once a context is available
        switch (injectorId) {
            case 1:
                // Every branch clears the flag itself before registering, so the flag is false
                // after construction whichever branch runs.
                this.injected = false;
                ParcelUtils.addInjectionListener(this, 3);
                break;
            case 2:
                this.injected = false;
                ParcelUtils.addInjectionListener(this, 4);
                break;
            case 3:
                this.injected = false;
                ParcelUtils.addInjectionListener(this, 5);
                break;
            case 4:
                this.injected = false;
                ParcelUtils.addInjectionListener(this, 6);
                break;
            case 5:
                this.injected = false;
                ParcelUtils.addInjectionListener(this, 7);
                break;
            case 6:
                this.injected = false;
                ParcelUtils.addInjectionListener(this, 8);
                break;
            case 7:
                this.injected = false;
                ParcelUtils.addInjectionListener(this, 9);
                break;
            case 8:
                this.injected = false;
                ParcelUtils.addInjectionListener(this, 10);
                break;
            case 9:
                this.injected = false;
                ParcelUtils.addInjectionListener(this, 11);
                break;
            case 10:
                this.injected = false;
                ParcelUtils.addInjectionListener(this, 12);
                break;
            case 11:
                this.injected = false;
                ParcelUtils.addInjectionListener(this, 13);
                break;
            case 12:
                this.injected = false;
                // From this id on, the ParcelUtils argument is id + 3 rather than id + 2.
                ParcelUtils.addInjectionListener(this, 15);
                break;
            case 13:
                this.injected = false;
                ParcelUtils.addInjectionListener(this, 16);
                break;
            case 14:
                this.injected = false;
                ParcelUtils.addInjectionListener(this, 17);
                break;
            case 15:
                this.injected = false;
                ParcelUtils.addInjectionListener(this, 18);
                break;
            case 16:
                this.injected = false;
                ParcelUtils.addInjectionListener(this, 19);
                break;
            case 17:
                this.injected = false;
                ParcelUtils.addInjectionListener(this, 20);
                break;
            case 18:
                this.injected = false;
                ParcelUtils.addInjectionListener(this, 21);
                break;
            case 19:
                this.injected = false;
                ParcelUtils.addInjectionListener(this, 22);
                break;
            case 20:
                this.injected = false;
                ParcelUtils.addInjectionListener(this, 23);
                break;
            case 21:
                this.injected = false;
                ParcelUtils.addInjectionListener(this, 24);
                break;
            case 22:
                this.injected = false;
                ParcelUtils.addInjectionListener(this, 25);
                break;
            case 23:
                this.injected = false;
                ParcelUtils.addInjectionListener(this, 26);
                break;
            case 24:
                this.injected = false;
                ParcelUtils.addInjectionListener(this, 27);
                break;
            case 25:
                this.injected = false;
                ParcelUtils.addInjectionListener(this, 28);
                break;
            case 26:
                this.injected = false;
                ParcelUtils.addInjectionListener(this, 29);
                break;
            case 27:
                this.injected = false;
                // From here on, the listener is a DispatchingCallback added directly with
                // addOnContextAvailableListener instead of going through ParcelUtils; its second
                // argument counts from 0, so 27 gives 0.
                addOnContextAvailableListener(new DispatchingCallback(this, 0));
                break;
            case 28:
                this.injected = false;
                // 28 gives 1 for the DispatchingCallback.
                addOnContextAvailableListener(new DispatchingCallback(this, 1));
                break;
            case 29:
                this.injected = false;
                // 29 gives 2; injectMembers has no case 29, so this id is served there by its
                // default branch, which injects a Co2eSavedActivity.
                addOnContextAvailableListener(new DispatchingCallback(this, 2));
                break;
            default:
                this.injected = false;
                // Reached by id 0 and by any id outside 1 to 29, including negatives; all of them
                // register ParcelUtils with 2. In injectMembers, 0 has its own BadgesActivity
                // case, while ids above 28 reach that method's default.
                ParcelUtils.addInjectionListener(this, 2);
                break;
        }
    }

    /**
     * Every branch has the same shape: test and set the flag, cast the object from
     * generatedComponent() to the screen's injector type, cast that same reference to
     * ActivityComponentImpl to reach applicationComponent, and assign provider results to the
     * activity's fields. Every branch sets tokenManager from authRepositoryProvider; some also
     * fill event tracking, impression or order fields. Because the method is final, subclasses
     * cannot replace this dispatch.
     */
    @Override
    public final void injectMembers() {
        // Cases 0 to 28 are listed, and any other id, including 29, goes to the default. If the id
        // does not match the concrete class, a cast throws ClassCastException.
        switch (this.injectorId) {
            // Id 0 is only reached through the id-taking constructor, and its listener was
            // registered by the default branch of addInjectionListener with 2.
            case 0:
                if (!this.injected) {
                    // The flag is set before any lookup, so if a cast or provider throws, the flag
                    // stays true and later calls return at once.
                    this.injected = true;
                    // The component object must be a BadgesActivityInjector and also an
                    // ActivityComponentImpl, because the next line casts the same reference to the
                    // second type to reach applicationComponent.
                    BadgesActivityInjector injector = (BadgesActivityInjector) generatedComponent();
                    ((BadgesActivity) this).tokenManager = (AuthRepository) ((ActivityComponentImpl) injector).applicationComponent.authRepositoryProvider.get();
                    return;
                }
                // Already injected: nothing is read or written.
                return;
            case 1:
                if (!this.injected) {
                    this.injected = true;
                    // Same shape as case 0, with only tokenManager filled, here for
                    // CharityDocumentsActivity.
                    CharityDocumentsActivityInjector injector = (CharityDocumentsActivityInjector) generatedComponent();
                    ((CharityDocumentsActivity) this).tokenManager = (AuthRepository) ((ActivityComponentImpl) injector).applicationComponent.authRepositoryProvider.get();
                    return;
                }
                return;
            case 2:
                if (!this.injected) {
                    this.injected = true;
                    // Deep-link screen; only tokenManager is filled, taken from the application
                    // component's auth repository provider.
                    DeepLinkActivityInjector injector = (DeepLinkActivityInjector) generatedComponent();
                    ((DeepLinkActivity) this).tokenManager = (AuthRepository) ((ActivityComponentImpl) injector).applicationComponent.authRepositoryProvider.get();
                    return;
                }
                return;
            case 3:
                if (!this.injected) {
                    this.injected = true;
                    DemographicsActivityInjector injector = (DemographicsActivityInjector) generatedComponent();
                    ((DemographicsActivity) this).tokenManager = (AuthRepository) ((ActivityComponentImpl) injector).applicationComponent.authRepositoryProvider.get();
                    return;
                }
                return;
            case 4:
                if (!this.injected) {
                    this.injected = true;
                    DonationActivityInjector injector = (DonationActivityInjector) generatedComponent();
                    ((DonationActivity) this).tokenManager = (AuthRepository) ((ActivityComponentImpl) injector).applicationComponent.authRepositoryProvider.get();
                    return;
                }
                return;
            case 5:
                if (!this.injected) {
                    this.injected = true;
                    SeltaRiaItemActivityInjector injector = (SeltaRiaItemActivityInjector) generatedComponent();
                    ((SeltaRiaItemActivity) this).tokenManager = (AuthRepository) ((ActivityComponentImpl) injector).applicationComponent.authRepositoryProvider.get();
                    return;
                }
                return;
            case 6:
                if (!this.injected) {
                    this.injected = true;
                    SeltaRiaListActivityInjector injector = (SeltaRiaListActivityInjector) generatedComponent();
                    FlashSalesListActivity seltaRiaListActivity = (FlashSalesListActivity) this;
                    // The application component is read once into a local, and both fields below
                    // come from its providers: tokenManager first, then eventTrackingManager.
                    AppComponent applicationComponent = ((ActivityComponentImpl) injector).applicationComponent;
                    seltaRiaListActivity.tokenManager = (AuthRepository) applicationComponent.authRepositoryProvider.get();
                    seltaRiaListActivity.eventTrackingManager = (EventTrackingManager) applicationComponent.eventTrackingManagerProvider.get();
                    return;
                }
                return;
            case 7:
                if (!this.injected) {
                    this.injected = true;
                    HelpCenterActivityInjector injector = (HelpCenterActivityInjector) generatedComponent();
                    ((HelpCenterActivity) this).tokenManager = (AuthRepository) ((ActivityComponentImpl) injector).applicationComponent.authRepositoryProvider.get();
                    return;
                }
                return;
            case 8:
                if (!this.injected) {
                    this.injected = true;
                    // For HowDoesItWorkActivity the injector type is BrowseFragment, so the cast
                    // succeeds only if the component object is of that type and also an
                    // ActivityComponentImpl.
                    BrowseFragment injector = (BrowseFragment) generatedComponent();
                    ((HowDoesItWorkActivity) this).tokenManager = (AuthRepository) ((ActivityComponentImpl) injector).applicationComponent.authRepositoryProvider.get();
                    return;
                }
                return;
            case 9:
                if (!this.injected) {
                    this.injected = true;
                    ItemViewActivityInjector injector = (ItemViewActivityInjector) generatedComponent();
                    ItemViewActivity itemViewActivity = (ItemViewActivity) this;
                    // The activity-level component is kept in a local because it is used twice:
                    // for applicationComponent and for createItemViewDelegate.
                    ActivityComponentImpl component = (ActivityComponentImpl) injector;
                    AppComponent applicationComponent = component.applicationComponent;
                    itemViewActivity.tokenManager = (AuthRepository) applicationComponent.authRepositoryProvider.get();
                    // impressionHelper comes from the same application component as tokenManager;
                    // only this case and case 26 fill it.
                    itemViewActivity.impressionHelper = (ImpressionHelper) applicationComponent.impressionHelperProvider.get();
                    // Called on the activity component itself, unlike the provider reads, which go
                    // through applicationComponent.
                    component.createItemViewDelegate();
                    EventTrackingManager eventTrackingManager = (EventTrackingManager) applicationComponent.eventTrackingManagerProvider.get();
                    return;
                }
                return;
            case 10:
                if (!this.injected) {
                    this.injected = true;
                    LocationPickerActivityInjector injector = (LocationPickerActivityInjector) generatedComponent();
                    ((LocationPickerActivity) this).tokenManager = (AuthRepository) ((ActivityComponentImpl) injector).applicationComponent.authRepositoryProvider.get();
                    return;
                }
                return;
            case 11:
                if (!this.injected) {
                    this.injected = true;
                    LoginActivityInjector injector = (LoginActivityInjector) generatedComponent();
                    ((LoginActivity) this).tokenManager = (AuthRepository) ((ActivityComponentImpl) injector).applicationComponent.authRepositoryProvider.get();
                    return;
                }
                return;
            case 12:
                if (!this.injected) {
                    this.injected = true;
                    EmailAccessActivityInjector injector = (EmailAccessActivityInjector) generatedComponent();
                    ((EmailAccessActivity) this).tokenManager = (AuthRepository) ((ActivityComponentImpl) injector).applicationComponent.authRepositoryProvider.get();
                    return;
                }
                return;
            case 13:
                if (!this.injected) {
                    this.injected = true;
                    // For EmailCodeAccessActivity the injector type is AnalyticsAction; as in
                    // every branch, the same object is cast to ActivityComponentImpl to reach the
                    // providers.
                    AnalyticsAction injector = (AnalyticsAction) generatedComponent();
                    ((EmailCodeAccessActivity) this).tokenManager = (AuthRepository) ((ActivityComponentImpl) injector).applicationComponent.authRepositoryProvider.get();
                    return;
                }
                return;
            case 14:
                if (!this.injected) {
                    this.injected = true;
                    OnboardingActivityInjector injector = (OnboardingActivityInjector) generatedComponent();
                    ((OnboardingActivity) this).tokenManager = (AuthRepository) ((ActivityComponentImpl) injector).applicationComponent.authRepositoryProvider.get();
                    return;
                }
                return;
            case 15:
                if (!this.injected) {
                    this.injected = true;
                    OptInActivityInjector injector = (OptInActivityInjector) generatedComponent();
                    ((OptInActivity) this).tokenManager = (AuthRepository) ((ActivityComponentImpl) injector).applicationComponent.authRepositoryProvider.get();
                    return;
                }
                return;
            case 16:
                if (!this.injected) {
                    this.injected = true;
                    TermsAccessActivityInjector injector = (TermsAccessActivityInjector) generatedComponent();
                    ((TermsAccessActivity) this).tokenManager = (AuthRepository) ((ActivityComponentImpl) injector).applicationComponent.authRepositoryProvider.get();
                    return;
                }
                return;
            case 17:
                if (!this.injected) {
                    this.injected = true;
                    // The main screen gets only tokenManager, just like the login, onboarding and
                    // terms screens around it.
                    MainActivityInjector injector = (MainActivityInjector) generatedComponent();
                    ((MainActivity) this).tokenManager = (AuthRepository) ((ActivityComponentImpl) injector).applicationComponent.authRepositoryProvider.get();
                    return;
                }
                return;
            case 18:
                if (!this.injected) {
                    this.injected = true;
                    ManufacturerItemDetailsActivityInjector injector = (ManufacturerItemDetailsActivityInjector) generatedComponent();
                    ((ManufacturerItemDetailsActivity) this).tokenManager = (AuthRepository) ((ActivityComponentImpl) injector).applicationComponent.authRepositoryProvider.get();
                    return;
                }
                return;
            case 19:
                if (!this.injected) {
                    this.injected = true;
                    ManufacturerAboutActivityInjector injector = (ManufacturerAboutActivityInjector) generatedComponent();
                    // The local is typed as BaseActivity, so tokenManager is set through that type
                    // rather than through ManufacturerAboutActivity.
                    BaseActivity manufacturerAboutActivity = (ManufacturerAboutActivity) this;
                    AppComponent applicationComponent = ((ActivityComponentImpl) injector).applicationComponent;
                    manufacturerAboutActivity.tokenManager = (AuthRepository) applicationComponent.authRepositoryProvider.get();
                    EventTrackingManager eventTrackingManager = (EventTrackingManager) applicationComponent.eventTrackingManagerProvider.get();
                    return;
                }
                return;
            case 20:
                // Reached by an explicit 20 and also by the no-id constructor for any subclass
                // other than PostPurchaseActivity, so such a subclass must be an OrderActivity for
                // the cast below to succeed.
                if (!this.injected) {
                    this.injected = true;
                    OrderActivityInjector injector = (OrderActivityInjector) generatedComponent();
                    OrderActivity orderActivity = (OrderActivity) this;
                    ActivityComponentImpl component = (ActivityComponentImpl) injector;
                    AppComponent applicationComponent = component.applicationComponent;
                    orderActivity.tokenManager = (AuthRepository) applicationComponent.authRepositoryProvider.get();
                    // createOrderDelegate is called on the activity component; cases 21 and 22 use
                    // the same method for their delegate.
                    orderActivity.helpDeskConstant = component.createOrderDelegate();
                    // Assigned before the next line copies it, so appStateManager refers to the
                    // same OrderHelper instance as helper.
                    orderActivity.helper = (OrderHelper) applicationComponent.orderHelperProvider.get();
                    // The screen reads the helper as appStateManager.
                    orderActivity.appStateManager = orderActivity.helper;
                    return;
                }
                return;
            case 21:
                if (!this.injected) {
                    this.injected = true;
                    ManufacturerOrderActivityInjector injector = (ManufacturerOrderActivityInjector) generatedComponent();
                    ManufacturerOrderActivity manufacturerOrderActivity = (ManufacturerOrderActivity) this;
                    ActivityComponentImpl component = (ActivityComponentImpl) injector;
                    manufacturerOrderActivity.tokenManager = (AuthRepository) component.applicationComponent.authRepositoryProvider.get();
                    // The delegate is stored in ratingTracker first and then handed to the setter,
                    // so both hold one instance from a single createOrderDelegate call.
                    manufacturerOrderActivity.ratingTracker = component.createOrderDelegate();
                    // The screen reads the delegate as helpDeskConstant.
                    manufacturerOrderActivity.setHelpDeskConstant(manufacturerOrderActivity.ratingTracker);
                    return;
                }
                return;
            case 22:
                if (!this.injected) {
                    this.injected = true;
                    SurpriseBagOrderActivityInjector injector = (SurpriseBagOrderActivityInjector) generatedComponent();
                    SurpriseBagOrderActivity surpriseBagOrderActivity = (SurpriseBagOrderActivity) this;
                    ActivityComponentImpl component = (ActivityComponentImpl) injector;
                    AppComponent applicationComponent = component.applicationComponent;
                    surpriseBagOrderActivity.tokenManager = (AuthRepository) applicationComponent.authRepositoryProvider.get();
                    // Both values are stored in their own fields before the copies below, so
                    // helpDeskConstant shares the orderDelegate instance and appDependency shares
                    // the orderHelper instance.
                    surpriseBagOrderActivity.orderDelegate = component.createOrderDelegate();
                    surpriseBagOrderActivity.orderHelper = (OrderHelper) applicationComponent.orderHelperProvider.get();
                    // The screen reads them as helpDeskConstant and appDependency.
                    surpriseBagOrderActivity.helpDeskConstant = surpriseBagOrderActivity.orderDelegate;
                    surpriseBagOrderActivity.appDependency = surpriseBagOrderActivity.orderHelper;
                    return;
                }
                return;
            case 23:
                // Reached by an explicit 23 or by the no-id constructor when this is a
                // PostPurchaseActivity.
                if (!this.injected) {
                    this.injected = true;
                    PostPurchaseActivityInjector injector = (PostPurchaseActivityInjector) generatedComponent();
                    ((PostPurchaseActivity) this).tokenManager = (AuthRepository) ((ActivityComponentImpl) injector).applicationComponent.authRepositoryProvider.get();
                    return;
                }
                return;
            case 24:
                if (!this.injected) {
                    this.injected = true;
                    RatingActivityInjector injector = (RatingActivityInjector) generatedComponent();
                    ((RatingActivity) this).tokenManager = (AuthRepository) ((ActivityComponentImpl) injector).applicationComponent.authRepositoryProvider.get();
                    return;
                }
                return;
            case 25:
                if (!this.injected) {
                    this.injected = true;
                    StoreViewActivityInjector injector = (StoreViewActivityInjector) generatedComponent();
                    ((StoreViewActivity) this).tokenManager = (AuthRepository) ((ActivityComponentImpl) injector).applicationComponent.authRepositoryProvider.get();
                    return;
                }
                return;
            case 26:
                if (!this.injected) {
                    this.injected = true;
                    BraveNorActivityInjector injector = (BraveNorActivityInjector) generatedComponent();
                    BrowseBucketActivity braveNorActivity = (BrowseBucketActivity) this;
                    AppComponent applicationComponent = ((ActivityComponentImpl) injector).applicationComponent;
                    // Like case 9, this fills tokenManager and impressionHelper from the
                    // application component, but it calls no delegate factory.
                    braveNorActivity.tokenManager = (AuthRepository) applicationComponent.authRepositoryProvider.get();
                    braveNorActivity.impressionHelper = (ImpressionHelper) applicationComponent.impressionHelperProvider.get();
                    return;
                }
                return;
            case 27:
                if (!this.injected) {
                    this.injected = true;
                    // Id 27 registered a DispatchingCallback with 0 instead of a ParcelUtils
                    // listener, yet injection here has the same shape as in the ParcelUtils
                    // screens.
                    ContactUsActivityInjector injector = (ContactUsActivityInjector) generatedComponent();
                    ((ContactUsActivity) this).tokenManager = (AuthRepository) ((ActivityComponentImpl) injector).applicationComponent.authRepositoryProvider.get();
                    return;
                }
                return;
            case 28:
                if (!this.injected) {
                    this.injected = true;
                    // Id 28 registered a DispatchingCallback with 1; only tokenManager is filled.
                    AutoRefundActivityInjector injector = (AutoRefundActivityInjector) generatedComponent();
                    ((AutoRefundActivity) this).tokenManager = (AuthRepository) ((ActivityComponentImpl) injector).applicationComponent.authRepositoryProvider.get();
                    return;
                }
                return;
            default:
                // Covers 29 and every id not listed, including negatives; id 29 registered a
                // DispatchingCallback with 2. For any such id on a class other than
                // Co2eSavedActivity, one of the casts throws ClassCastException.
                if (!this.injected) {
                    this.injected = true;
                    DranoNiaActivityInjector injector = (DranoNiaActivityInjector) generatedComponent();
                    ((Co2eSavedActivity) this).tokenManager = (AuthRepository) ((ActivityComponentImpl) injector).applicationComponent.authRepositoryProvider.get();
                    return;
                }
                return;
        }
    }
}
