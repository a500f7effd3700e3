/*
 * Acts as the fragment-level component, since it implements Hilt's FragmentComponent, and as the
 * member injector for many fragments. It holds the singleton component under two names and the
 * ApplicationComponent passed to it, declares no methods of its own and keeps no other state.
 */
package app.di;

import app.discover.DiscoverInjector;

import app.ui3.MarkerListener;
import app.ui3.StoreInjector;

import app.checkout.CheckoutInjector;
import app.checkout.PaymentInjector;

import app.address.AddressInjector;

import app.injection.FragmentInjector;

public final class ViewModelComponentImpl implements CheckoutInjector, PaymentInjector, filters.sheet.FilterSheetInjector, FragmentInjector, app.helpdesk.callbacks.HelpDeskInjector, app.helpcenter.HelpCenterInjector, app.location.LocationSearchInjector, app.loginsheet.LoginSheetInjector, onboarding.OnboardingFragmentComponent, app.login.terms.TermsPageInjector, app.browse.BrowseInjector, browse.BrowseMapComponent, widgets.EmailActionMapping, DiscoverInjector, discover.SearchFragmentComponent, app.favorites.FavoritesInjector, app.manufacturer.ManufacturerPageInjector, app.mepage.MePageInjector, app.mainscreen.MainScreenInjector, emailprompt.EmailPromptComponent, emailexplanation.EmailExplanationComponent, notificationexplanation.NotificationExplanationComponent, drarefen.DrareFenComponent, phoneexplanation.PhoneExplanationComponent, donationsuccess.DonationSuccessComponent, purchasesuccess.PurchaseSuccessComponent, app.zenmelix.ZenmeLixPageInjector, storelogin.StoreLoginComponent, address.DelayedRunnable, StoreInjector, MarkerListener, AddressInjector, tm.b_2, dagger.hilt.android.components.FragmentComponent, dagger.hilt.internal.GeneratedComponent {
    public final AppComponent singletonComponent;
    /**
     * The activity component passed at construction; through it the public factory methods of
     * ApplicationComponent, such as createViewModelFactory, are reachable from here.
     */
    public final ApplicationComponent activityComponent;
    // The singleton component under the name the fragment injector (app.injection.InjectableFragment) reads.
    public final AppComponent appComponent;

    /**
     * singletonComponent and appComponent are set from the same argument, so they always refer to
     * one object.
     */
    public ViewModelComponentImpl(AppComponent singletonComponent, ActivityRetainedComponentManager activityRetainedComponent, ApplicationComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.appComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }
}
