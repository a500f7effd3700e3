/*
 * Gives a whole family of fragments one shared Hilt injection base, with the `variant` integer
 * fixed in the constructor deciding which concrete fragment it serves. When the fragment attaches,
 * it first lets `Fragment` attach. It then builds and caches a context wrapper with
 * `FragmentComponentManager.createContextWrapper`, and finally runs `inject()` once. `inject()`
 * asks the lazily created component manager for the generated component, casts it to the type that
 * variant expects and fills fields of the concrete fragment. The component manager, the cached
 * wrapper, the `injected` flag and `disableGetContextFix` are per-instance state shared by all
 * methods here. `getContext`, `onGetLayoutInflater` and `getDefaultViewModelProviderFactory` hand
 * out objects built on that state, and most switch branches run identical bodies.
 */
package app.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment;
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationFragment;
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment;
import com.app.tgtg.activities.postpurchase.phone.DrareFenFragment;
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationFragment;
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessFragment;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment;
import com.google.android.gms.internal.measurement.k3_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.widgets.BrowseListFragment;
import widgets.EmailActionMapping;

import app.discover.SearchFragment;
import discover.SearchFragmentComponent;

import app.di.ViewModelComponentImpl;
import app.di.AppComponent;



import impressions.ImpressionHelper;

import app.order4.LocationSettingsHelper;

import analytics.EventTrackingManager;


import app.onboarding.OnboardingFragment;
import onboarding.OnboardingFragmentComponent;

import browse.BrowseMapComponent;
import app.browse.map.BrowseMapFragment;

import emailprompt.EmailPromptComponent;
import emailexplanation.EmailExplanationComponent;
import notificationexplanation.NotificationExplanationComponent;
import drarefen.DrareFenComponent;
import phoneexplanation.PhoneExplanationComponent;
import donationsuccess.DonationSuccessComponent;
import purchasesuccess.PurchaseSuccessComponent;

import app.storelogin.StoreLoginBaseFragment;
import address.DelayedRunnable;
import storelogin.StoreLoginComponent;

import viewmodels.FlowUtils;

import dagger.hilt.internal.Preconditions;

/**
 * Abstract, so each concrete fragment extends it and passes its variant number. As the
 * `GeneratedComponentManager` for that fragment, it routes component lookups through
 * `generatedComponent()` to this instance's single cached manager.
 */
public abstract class InjectableFragment
  extends Fragment
  implements GeneratedComponentManager
{
  /**
   * Written at most once per instance, inside `lock`, by the `componentManagerFor*` helpers and by
   * the variant 0 branch of `getComponentManager`. It is volatile so the unlocked first null check
   * of double-checked locking sees a fully published manager created by another thread.
   */
  public volatile FragmentComponentManager componentManager;
  /**
   * Assigned only alongside `componentContext`, from `k3_2.Q` applied to the base context, so it
   * stays false until the first wrapper is built. `getContext` treats true as leave to return the
   * wrapper even when the base context is null.
   */
  public boolean disableGetContextFix;
  /**
   * Null until the first `ensureComponentContext*` call after attach; from then on `getContext`
   * returns this same instance. `onGetLayoutInflater` builds its own wrappers and never writes
   * this field.
   */
  public ContextWrapper componentContext;
  /**
   * Monitor for the double-checked creation of `componentManager`; final so every thread
   * synchronizes on the same object.
   */
  public final Object lock;
  /**
   * Guard that lets `inject()` do its work once per instance, even though both `onAttach`
   * overloads call it.
   */
  public boolean injected;
  // Selects which concrete fragment this shared base class serves.
  public final int variant;
  
  /**
   * Passes `paramInt` to `Fragment(int)`, which takes it as the content layout resource the
   * fragment inflates by default, and keeps `paramInt1` as the variant.
   */
  public InjectableFragment(int paramInt, int paramInt1)
  {
    super(paramInt);
    variant = paramInt1;
    lock = new Object();
    // False means no injection has happened; `inject()` flips it on its first call.
    injected = false;
  }
  
  /**
   * Uses `Fragment`'s no-argument constructor, so no content layout id is given and the single int
   * is the variant.
   */
  public InjectableFragment(int paramInt)
  {
    variant = paramInt;
    lock = new Object();
    injected = false;
  }
  
  /**
   * Lazy manager accessor for the default (order) path. Example: two threads call it on a fresh
   * fragment and both see null. One takes the lock and creates the manager; the other then
   * rechecks inside the lock, finds it set and returns that same instance.
   */
  private FragmentComponentManager componentManagerForOrder()
  {
    // Fast path with no locking once the manager exists.
    if (componentManager == null) {
      synchronized (lock)
      {
        // The second check under the lock stops a thread that waited on the monitor from replacing
        // a manager another thread just stored.
        if (componentManager == null)
        {
          FragmentComponentManager localComponentManager2 = createComponentManager();
          componentManager = localComponentManager2;
        }
      }
    }
    return componentManager;
  }
  
  /**
   * Wrapper builder used by the browse map variant (3); the body matches
   * `ensureComponentContext`'s default branch. It reads the base context from `Fragment`, so it
   * only yields a useful wrapper once the fragment is attached.
   */
  private void ensureComponentContextForBrowseMap()
  {
    // Only the first call builds a wrapper; later calls keep the existing wrapper and the flag
    // computed with it.
    if (componentContext == null)
    {
      Context localContext = super.getContext();
      // Uses `super.getContext()` to skip the override below, which itself calls the ensure
      // methods and would otherwise recurse. The wrapper ties the base context to this fragment so
      // lookups through it can reach the fragment's component.
      componentContext = FragmentComponentManager.createContextWrapper(localContext, this);
      // Computed only on this first pass, so later changes to the base context never update the
      // flag.
      disableGetContextFix = k3_2.Q(super.getContext());
    }
  }
  
  /**
   * Wrapper builder used by the search variant (5), with the same build-once rule and base-context
   * requirement as the other ensure methods.
   */
  private void ensureComponentContextForSearch()
  {
    if (componentContext == null)
    {
      Context localContext = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(localContext, this);
      disableGetContextFix = k3_2.Q(super.getContext());
    }
  }
  
  /**
   * Wrapper builder used by the purchase success variant (12), with the same build-once rule as
   * the others.
   */
  private void ensureComponentContextForPurchaseSuccess()
  {
    if (componentContext == null)
    {
      Context localContext = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(localContext, this);
      disableGetContextFix = k3_2.Q(super.getContext());
    }
  }
  
  /**
   * Lazy manager accessor for variant 1; same unlocked read, lock, recheck and create sequence as
   * the order accessor.
   */
  private FragmentComponentManager componentManagerForLocation()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null)
        {
          FragmentComponentManager localComponentManager2 = createComponentManager();
          componentManager = localComponentManager2;
        }
      }
    }
    return componentManager;
  }
  
  /**
   * Lazy manager accessor for variant 2; same double-checked creation into the shared field.
   */
  private FragmentComponentManager componentManagerForOnboarding()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null)
        {
          FragmentComponentManager localComponentManager2 = createComponentManager();
          componentManager = localComponentManager2;
        }
      }
    }
    return componentManager;
  }
  
  /**
   * Lazy manager accessor for variant 3. All variant accessors write the same `componentManager`
   * field, so whichever runs first determines the instance every later call sees.
   */
  private FragmentComponentManager componentManagerForBrowseMap()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null)
        {
          FragmentComponentManager localComponentManager2 = createComponentManager();
          componentManager = localComponentManager2;
        }
      }
    }
    return componentManager;
  }
  
  /**
   * Lazy manager accessor for variant 4; same double-checked creation.
   */
  private FragmentComponentManager componentManagerForBrowseList()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null)
        {
          FragmentComponentManager localComponentManager2 = createComponentManager();
          componentManager = localComponentManager2;
        }
      }
    }
    return componentManager;
  }
  
  /**
   * Lazy manager accessor for variant 5; same double-checked creation.
   */
  private FragmentComponentManager componentManagerForSearch()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null)
        {
          FragmentComponentManager localComponentManager2 = createComponentManager();
          componentManager = localComponentManager2;
        }
      }
    }
    return componentManager;
  }
  
  /**
   * Lazy manager accessor for variant 6; same double-checked creation.
   */
  private FragmentComponentManager componentManagerForEmailPrompt()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null)
        {
          FragmentComponentManager localComponentManager2 = createComponentManager();
          componentManager = localComponentManager2;
        }
      }
    }
    return componentManager;
  }
  
  /**
   * Lazy manager accessor for variant 7; same double-checked creation.
   */
  private FragmentComponentManager componentManagerForEmailExplanation()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null)
        {
          FragmentComponentManager localComponentManager2 = createComponentManager();
          componentManager = localComponentManager2;
        }
      }
    }
    return componentManager;
  }
  
  /**
   * Lazy manager accessor for variant 8; same double-checked creation.
   */
  private FragmentComponentManager componentManagerForNotificationExplanation()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null)
        {
          FragmentComponentManager localComponentManager2 = createComponentManager();
          componentManager = localComponentManager2;
        }
      }
    }
    return componentManager;
  }
  
  /**
   * Lazy manager accessor for variant 9; same double-checked creation.
   */
  private FragmentComponentManager componentManagerForDrareFen()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null)
        {
          FragmentComponentManager localComponentManager2 = createComponentManager();
          componentManager = localComponentManager2;
        }
      }
    }
    return componentManager;
  }
  
  /**
   * Lazy manager accessor for variant 10; same double-checked creation.
   */
  private FragmentComponentManager componentManagerForPhoneExplanation()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null)
        {
          FragmentComponentManager localComponentManager2 = createComponentManager();
          componentManager = localComponentManager2;
        }
      }
    }
    return componentManager;
  }
  
  /**
   * Lazy manager accessor for variant 11; same double-checked creation.
   */
  private FragmentComponentManager componentManagerForDonationSuccess()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null)
        {
          FragmentComponentManager localComponentManager2 = createComponentManager();
          componentManager = localComponentManager2;
        }
      }
    }
    return componentManager;
  }
  
  /**
   * Lazy manager accessor for variant 12; same double-checked creation.
   */
  private FragmentComponentManager componentManagerForPurchaseSuccess()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null)
        {
          FragmentComponentManager localComponentManager2 = createComponentManager();
          componentManager = localComponentManager2;
        }
      }
    }
    return componentManager;
  }
  
  /**
   * Lazy manager accessor for variant 13; same double-checked creation.
   */
  private FragmentComponentManager componentManagerForStoreLogin()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null)
        {
          FragmentComponentManager localComponentManager2 = createComponentManager();
          componentManager = localComponentManager2;
        }
      }
    }
    return componentManager;
  }
  
  /**
   * Every branch returns a new `FragmentComponentManager` bound to this fragment, so the result
   * does not depend on the variant. Nothing is cached here. Callers reach it through
   * `getComponentManager`, which keeps one manager per instance; calling this directly yields an
   * extra, separate manager.
   */
  public final FragmentComponentManager createComponentManager()
  {
    switch (variant)
    {
    default: 
      return new FragmentComponentManager(this);
    case 13: 
      return new FragmentComponentManager(this);
    case 12: 
      return new FragmentComponentManager(this);
    case 11: 
      return new FragmentComponentManager(this);
    case 10: 
      return new FragmentComponentManager(this);
    case 9: 
      return new FragmentComponentManager(this);
    case 8: 
      return new FragmentComponentManager(this);
    case 7: 
      return new FragmentComponentManager(this);
    case 6: 
      return new FragmentComponentManager(this);
    case 5: 
      return new FragmentComponentManager(this);
    case 4: 
      return new FragmentComponentManager(this);
    case 3: 
      return new FragmentComponentManager(this);
    case 2: 
      return new FragmentComponentManager(this);
    case 1: 
      return new FragmentComponentManager(this);
    case 0: 
      return new FragmentComponentManager(this);
    }
  }
  
  /**
   * Builds the fragment's context wrapper once, after attach. Variants 3, 5 and 12 have no case
   * here and reach the default branch, which has the same body. `getContext` and `onAttach` call
   * their dedicated ensure methods for those three variants instead.
   */
  public final void ensureComponentContext()
  {
    switch (variant)
    {
    default: 
      // The null check makes repeated calls from `getContext` and both attach overloads cheap
      // no-ops after the first build.
      if (componentContext == null)
      {
        Context localContext = super.getContext();
        componentContext = FragmentComponentManager.createContextWrapper(localContext, this);
        // The flag is derived from the same base context as the wrapper and at the same moment, so
        // the two always describe one attach.
        disableGetContextFix = k3_2.Q(super.getContext());
      }
      break;
    case 10: 
      if (componentContext == null)
      {
        Context localContext = super.getContext();
        componentContext = FragmentComponentManager.createContextWrapper(localContext, this);
        disableGetContextFix = k3_2.Q(super.getContext());
      }
      break;
    case 9: 
      if (componentContext == null)
      {
        Context localContext = super.getContext();
        componentContext = FragmentComponentManager.createContextWrapper(localContext, this);
        disableGetContextFix = k3_2.Q(super.getContext());
      }
      break;
    case 8: 
      if (componentContext == null)
      {
        Context localContext = super.getContext();
        componentContext = FragmentComponentManager.createContextWrapper(localContext, this);
        disableGetContextFix = k3_2.Q(super.getContext());
      }
      break;
    case 7: 
      if (componentContext == null)
      {
        Context localContext = super.getContext();
        componentContext = FragmentComponentManager.createContextWrapper(localContext, this);
        disableGetContextFix = k3_2.Q(super.getContext());
      }
      break;
    case 6: 
      if (componentContext == null)
      {
        Context localContext = super.getContext();
        componentContext = FragmentComponentManager.createContextWrapper(localContext, this);
        disableGetContextFix = k3_2.Q(super.getContext());
      }
      break;
    case 4: 
      if (componentContext == null)
      {
        Context localContext = super.getContext();
        componentContext = FragmentComponentManager.createContextWrapper(localContext, this);
        disableGetContextFix = k3_2.Q(super.getContext());
      }
      break;
    case 2: 
      if (componentContext == null)
      {
        Context localContext = super.getContext();
        componentContext = FragmentComponentManager.createContextWrapper(localContext, this);
        disableGetContextFix = k3_2.Q(super.getContext());
      }
      break;
    case 0: 
      if (componentContext == null)
      {
        Context localContext = super.getContext();
        componentContext = FragmentComponentManager.createContextWrapper(localContext, this);
        disableGetContextFix = k3_2.Q(super.getContext());
      }
      break;
    case 1: 
      if (componentContext == null)
      {
        Context localContext = super.getContext();
        componentContext = FragmentComponentManager.createContextWrapper(localContext, this);
        disableGetContextFix = k3_2.Q(super.getContext());
      }
      break;
    case 11: 
      if (componentContext == null)
      {
        Context localContext = super.getContext();
        componentContext = FragmentComponentManager.createContextWrapper(localContext, this);
        disableGetContextFix = k3_2.Q(super.getContext());
      }
      break;
    case 13: 
      if (componentContext == null)
      {
        Context localContext = super.getContext();
        componentContext = FragmentComponentManager.createContextWrapper(localContext, this);
        disableGetContextFix = k3_2.Q(super.getContext());
      }
      break;
    }
  }
  
  /**
   * Fills dependencies of the concrete fragment from the generated component. It is called from
   * both `onAttach` overloads after the wrapper step. The `generatedComponent()` call creates the
   * component manager on first use, so no earlier setup call is needed.
   */
  public void inject()
  {
    boolean bool = injected;
    if (bool) {
      return;
    }
    // Set before the switch, so even if a cast below throws, `injected` stays true and a later
    // attach will not try the injection again.
    injected = true;
    switch (variant) // other kinds wait in pending/app/injection/InjectableFragment.java
    {
    // Variants 0 and 1, and any value outside 2 to 13, take this branch. It casts the component to
    // `DelayedRunnable` and this fragment to `OrderFragment`.
    default: 
      DelayedRunnable localDelayedRunnable = (DelayedRunnable)generatedComponent();
      OrderFragment localOrderFragment = (OrderFragment)this;
      // `getClass()` on a null reference throws `NullPointerException`, so a null component fails
      // here at attach time.
      localDelayedRunnable.getClass();
      return;
    case 13: 
      StoreLoginComponent localStoreLoginComponent = (StoreLoginComponent)generatedComponent();
      // The cast throws `ClassCastException` unless a variant 13 fragment really extends
      // `StoreLoginBaseFragment`. The number given to the constructor must therefore match the
      // concrete class; the same holds for every branch below.
      StoreLoginBaseFragment localStoreLoginBaseFragment = (StoreLoginBaseFragment)this;
      localStoreLoginComponent.getClass();
      return;
    case 12: 
      // Variant 12 requires the component to be a `PurchaseSuccessComponent` and this fragment a
      // `PurchaseSuccessFragment`.
      PurchaseSuccessComponent localPurchaseSuccessComponent = (PurchaseSuccessComponent)generatedComponent();
      PurchaseSuccessFragment localPurchaseSuccessFragment = (PurchaseSuccessFragment)this;
      localPurchaseSuccessComponent.getClass();
      return;
    case 11: 
      // Variant 11 requires a `DonationSuccessComponent` and a `DonationSuccessFragment`.
      DonationSuccessComponent localDonationSuccessComponent = (DonationSuccessComponent)generatedComponent();
      DonationSuccessFragment localDonationSuccessFragment = (DonationSuccessFragment)this;
      localDonationSuccessComponent.getClass();
      return;
    case 10: 
      // Variant 10 requires a `PhoneExplanationComponent` and a `PhoneExplanationFragment`.
      PhoneExplanationComponent localPhoneExplanationComponent = (PhoneExplanationComponent)generatedComponent();
      PhoneExplanationFragment localPhoneExplanationFragment = (PhoneExplanationFragment)this;
      localPhoneExplanationComponent.getClass();
      return;
    case 9: 
      // Variant 9 requires a `DrareFenComponent` and a `DrareFenFragment`.
      DrareFenComponent localDrareFenComponent = (DrareFenComponent)generatedComponent();
      DrareFenFragment localDrareFenFragment = (DrareFenFragment)this;
      localDrareFenComponent.getClass();
      return;
    case 8: 
      // Variant 8 requires a `NotificationExplanationComponent` and a
      // `NotificationExplanationFragment`.
      NotificationExplanationComponent localNotificationExplanationComponent = (NotificationExplanationComponent)generatedComponent();
      NotificationExplanationFragment localNotificationExplanationFragment = (NotificationExplanationFragment)this;
      localNotificationExplanationComponent.getClass();
      return;
    case 7: 
      // Variant 7 requires an `EmailExplanationComponent` and an `EmailExplanationFragment`.
      EmailExplanationComponent localEmailExplanationComponent = (EmailExplanationComponent)generatedComponent();
      EmailExplanationFragment localEmailExplanationFragment = (EmailExplanationFragment)this;
      localEmailExplanationComponent.getClass();
      return;
    case 6: 
      EmailPromptComponent localEmailPromptComponent = (EmailPromptComponent)generatedComponent();
      EmailPromptFragment localEmailPromptFragment = (EmailPromptFragment)this;
      // Reaches the app-wide providers by casting the component to `ViewModelComponentImpl` and
      // reading its `appComponent`, so the component object for this variant must be that class.
      // The provider's `get()` runs during attach.
      EventTrackingManager localEventTrackingManager6 = (EventTrackingManager)((ViewModelComponentImpl)localEmailPromptComponent).appComponent.eventTrackingManagerProvider.get();
      return;
    case 5: 
      // Casts the component to `ViewModelComponentImpl` to reach `appComponent` and stores the
      // impression helper on the `SearchFragment`. Because `onAttach` precedes `onCreate` in the
      // fragment lifecycle, the field is set before the fragment's creation code runs.
      SearchFragmentComponent localSearchFragmentComponent = (SearchFragmentComponent)generatedComponent();
      ((SearchFragment)this).impressionHelper = (ImpressionHelper)((ViewModelComponentImpl)localSearchFragmentComponent).appComponent.impressionHelperProvider.get();
      return;
    case 4: 
      // For variant 4 the component is typed as `EmailActionMapping`. It must also be a
      // `ViewModelComponentImpl` for the following line to reach the impression helper provider it
      // assigns to `BrowseListFragment`.
      EmailActionMapping localEmailActionMapping = (EmailActionMapping)generatedComponent();
      ((BrowseListFragment)this).impressionHelper = (ImpressionHelper)((ViewModelComponentImpl)localEmailActionMapping).appComponent.impressionHelperProvider.get();
      return;
    case 3: 
      // Variant 3 requires a `BrowseMapComponent` and a `BrowseMapFragment`; nothing is assigned
      // here.
      BrowseMapComponent localBrowseMapComponent = (BrowseMapComponent)generatedComponent();
      BrowseMapFragment localBrowseMapFragment = (BrowseMapFragment)this;
      localBrowseMapComponent.getClass();
      return;
    case 2: 
      OnboardingFragmentComponent localOnboardingFragmentComponent = (OnboardingFragmentComponent)generatedComponent();
      OnboardingFragment localOnboardingFragment = (OnboardingFragment)this;
      // The app component is read once and reused for both provider lookups. The event tracking
      // manager is then stored on the `OnboardingFragment` so it is available after attach.
      AppComponent localAppComponent2 = ((ViewModelComponentImpl)localOnboardingFragmentComponent).appComponent;
      LocationSettingsHelper localLocationSettingsHelper4 = (LocationSettingsHelper)localAppComponent2.locationSettingsHelperProvider.get();
      localOnboardingFragment.eventTrackingManager = (EventTrackingManager)localAppComponent2.eventTrackingManagerProvider.get();
      return;
    }
  }
  
  // Returns the wrapped context only once the fragment is attached, unless the fix flag says otherwise.
  @Override
  public Context getContext()
  {
    // Example: on a fresh fragment `super.getContext()` is null and the flag is false, so this
    // returns null. After `onAttach` the base context is non-null, the wrapper is built if needed,
    // and every later call returns that same wrapper instance.
    int i = variant;
    // Stays null when the condition fails. After detach the base context is null again, so unless
    // the flag is true the cached wrapper is withheld and null is returned.
    ContextWrapper localComponentContext = null;
    switch (i)
    {
    default: 
      if (super.getContext() != null || disableGetContextFix)
      {
        ensureComponentContext();
        localComponentContext = componentContext;
      }
      return localComponentContext;
    case 13: 
      if (super.getContext() != null || disableGetContextFix)
      {
        ensureComponentContext();
        localComponentContext = componentContext;
      }
      return localComponentContext;
    case 12: 
      // Variants 12, 5 and 3 call their own ensure methods here, matching the helpers their
      // `onAttach` branches use.
      if (super.getContext() != null || disableGetContextFix)
      {
        ensureComponentContextForPurchaseSuccess();
        localComponentContext = componentContext;
      }
      return localComponentContext;
    case 11: 
      if (super.getContext() != null || disableGetContextFix)
      {
        ensureComponentContext();
        localComponentContext = componentContext;
      }
      return localComponentContext;
    case 10: 
      if (super.getContext() != null || disableGetContextFix)
      {
        ensureComponentContext();
        localComponentContext = componentContext;
      }
      return localComponentContext;
    case 9: 
      if (super.getContext() != null || disableGetContextFix)
      {
        ensureComponentContext();
        localComponentContext = componentContext;
      }
      return localComponentContext;
    case 8: 
      if (super.getContext() != null || disableGetContextFix)
      {
        ensureComponentContext();
        localComponentContext = componentContext;
      }
      return localComponentContext;
    case 7: 
      if (super.getContext() != null || disableGetContextFix)
      {
        ensureComponentContext();
        localComponentContext = componentContext;
      }
      return localComponentContext;
    case 6: 
      if (super.getContext() != null || disableGetContextFix)
      {
        ensureComponentContext();
        localComponentContext = componentContext;
      }
      return localComponentContext;
    case 5: 
      if (super.getContext() != null || disableGetContextFix)
      {
        ensureComponentContextForSearch();
        localComponentContext = componentContext;
      }
      return localComponentContext;
    case 4: 
      if (super.getContext() != null || disableGetContextFix)
      {
        ensureComponentContext();
        localComponentContext = componentContext;
      }
      return localComponentContext;
    case 3: 
      if (super.getContext() != null || disableGetContextFix)
      {
        ensureComponentContextForBrowseMap();
        localComponentContext = componentContext;
      }
      return localComponentContext;
    case 2: 
      if (super.getContext() != null || disableGetContextFix)
      {
        ensureComponentContext();
        localComponentContext = componentContext;
      }
      return localComponentContext;
    case 1: 
      if (super.getContext() != null || disableGetContextFix)
      {
        ensureComponentContext();
        localComponentContext = componentContext;
      }
      return localComponentContext;
    case 0: 
      if (super.getContext() != null || disableGetContextFix)
      {
        ensureComponentContext();
        localComponentContext = componentContext;
      }
      return localComponentContext;
    }
  }
  
  /**
   * Every variant hands `FlowUtils.getFragmentFactory` this fragment and the superclass's default
   * factory, and returns its result unchanged. `ViewModelProvider` instances created for this
   * fragment without an explicit factory then use that result.
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  {
    switch (variant)
    {
    default: 
      return FlowUtils.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    case 13: 
      return FlowUtils.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    case 12: 
      return FlowUtils.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    case 11: 
      return FlowUtils.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    case 10: 
      return FlowUtils.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    case 9: 
      return FlowUtils.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    case 8: 
      return FlowUtils.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    case 7: 
      return FlowUtils.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    case 6: 
      return FlowUtils.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    case 5: 
      return FlowUtils.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    case 4: 
      return FlowUtils.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    case 3: 
      return FlowUtils.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    case 2: 
      return FlowUtils.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    case 1: 
      return FlowUtils.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    case 0: 
      return FlowUtils.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
  }
  
  /**
   * Implements `GeneratedComponentManager` by delegating to the cached manager, which returns the
   * component. The first call, normally from `inject()` during attach, also creates the manager.
   */
  @Override
  public final Object generatedComponent()
  {
    switch (variant)
    {
    default: 
      return getComponentManager().generatedComponent();
    case 13: 
      return getComponentManager().generatedComponent();
    case 12: 
      return getComponentManager().generatedComponent();
    case 11: 
      return getComponentManager().generatedComponent();
    case 10: 
      return getComponentManager().generatedComponent();
    case 9: 
      return getComponentManager().generatedComponent();
    case 8: 
      return getComponentManager().generatedComponent();
    case 7: 
      return getComponentManager().generatedComponent();
    case 6: 
      return getComponentManager().generatedComponent();
    case 5: 
      return getComponentManager().generatedComponent();
    case 4: 
      return getComponentManager().generatedComponent();
    case 3: 
      return getComponentManager().generatedComponent();
    case 2: 
      return getComponentManager().generatedComponent();
    case 1: 
      return getComponentManager().generatedComponent();
    case 0: 
      return getComponentManager().generatedComponent();
    }
  }
  
  /**
   * Routes each variant to its own lazy accessor, though every one fills the same
   * `componentManager` field. Values outside 0 to 13 use the order accessor.
   */
  public final FragmentComponentManager getComponentManager()
  {
    switch (variant)
    {
    default: 
      return componentManagerForOrder();
    case 13: 
      return componentManagerForStoreLogin();
    case 12: 
      return componentManagerForPurchaseSuccess();
    case 11: 
      return componentManagerForDonationSuccess();
    case 10: 
      return componentManagerForPhoneExplanation();
    case 9: 
      return componentManagerForDrareFen();
    case 8: 
      return componentManagerForNotificationExplanation();
    case 7: 
      return componentManagerForEmailExplanation();
    case 6: 
      return componentManagerForEmailPrompt();
    case 5: 
      return componentManagerForSearch();
    case 4: 
      return componentManagerForBrowseList();
    case 3: 
      return componentManagerForBrowseMap();
    case 2: 
      return componentManagerForOnboarding();
    case 1: 
      return componentManagerForLocation();
    case 0: 
      // Variant 0 runs the double-checked creation inline: unlocked read, lock, recheck, then
      // create through `createComponentManager`.
      if (componentManager == null) {
        synchronized (lock)
        {
          if (componentManager == null)
          {
            FragmentComponentManager localComponentManager2 = createComponentManager();
            componentManager = localComponentManager2;
          }
        }
      }
      return componentManager;
    }
  }
  
  @Override
  public void onAttach(Activity paramActivity)
  {
    switch (variant)
    {
    default: 
      // `super.onAttach` runs first, so `Fragment` records its host and `super.getContext()` is
      // non-null when the wrapper is built below.
      super.onAttach(paramActivity);
      ContextWrapper localComponentContext10 = componentContext;
      // Passes when no wrapper exists yet, or when the wrapper's activity is the one now
      // attaching. A fragment reattached to a different activity, such as a retained instance,
      // throws `IllegalStateException` with this message, because the cached wrapper would still
      // point at the old activity.
      Preconditions.checkState(localComponentContext10 == null || FragmentComponentManager.findActivity(localComponentContext10) == paramActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // The wrapper is built after the activity check and before injection, so an invalid reattach
      // fails before any state changes.
      ensureComponentContext();
      inject();
      return;
    case 13: 
      super.onAttach(paramActivity);
      ContextWrapper localComponentContext11 = componentContext;
      Preconditions.checkState(localComponentContext11 == null || FragmentComponentManager.findActivity(localComponentContext11) == paramActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      ensureComponentContext();
      inject();
      return;
    case 12: 
      super.onAttach(paramActivity);
      ContextWrapper localComponentContext12 = componentContext;
      Preconditions.checkState(localComponentContext12 == null || FragmentComponentManager.findActivity(localComponentContext12) == paramActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // Variant 12 uses its dedicated ensure helper, which behaves the same as the shared one.
      ensureComponentContextForPurchaseSuccess();
      inject();
      return;
    case 11: 
      super.onAttach(paramActivity);
      ContextWrapper localComponentContext13 = componentContext;
      Preconditions.checkState(localComponentContext13 == null || FragmentComponentManager.findActivity(localComponentContext13) == paramActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      ensureComponentContext();
      inject();
      return;
    case 10: 
      super.onAttach(paramActivity);
      ContextWrapper localComponentContext14 = componentContext;
      Preconditions.checkState(localComponentContext14 == null || FragmentComponentManager.findActivity(localComponentContext14) == paramActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      ensureComponentContext();
      inject();
      return;
    case 9: 
      super.onAttach(paramActivity);
      ContextWrapper localComponentContext15 = componentContext;
      Preconditions.checkState(localComponentContext15 == null || FragmentComponentManager.findActivity(localComponentContext15) == paramActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      ensureComponentContext();
      inject();
      return;
    case 8: 
      super.onAttach(paramActivity);
      ContextWrapper localComponentContext16 = componentContext;
      Preconditions.checkState(localComponentContext16 == null || FragmentComponentManager.findActivity(localComponentContext16) == paramActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      ensureComponentContext();
      inject();
      return;
    case 7: 
      super.onAttach(paramActivity);
      ContextWrapper localComponentContext17 = componentContext;
      Preconditions.checkState(localComponentContext17 == null || FragmentComponentManager.findActivity(localComponentContext17) == paramActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      ensureComponentContext();
      inject();
      return;
    case 6: 
      super.onAttach(paramActivity);
      ContextWrapper localComponentContext18 = componentContext;
      Preconditions.checkState(localComponentContext18 == null || FragmentComponentManager.findActivity(localComponentContext18) == paramActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      ensureComponentContext();
      inject();
      return;
    case 5: 
      super.onAttach(paramActivity);
      ContextWrapper localComponentContext19 = componentContext;
      Preconditions.checkState(localComponentContext19 == null || FragmentComponentManager.findActivity(localComponentContext19) == paramActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // Variant 5 uses its dedicated ensure helper.
      ensureComponentContextForSearch();
      inject();
      return;
    case 4: 
      super.onAttach(paramActivity);
      ContextWrapper localComponentContext20 = componentContext;
      Preconditions.checkState(localComponentContext20 == null || FragmentComponentManager.findActivity(localComponentContext20) == paramActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      ensureComponentContext();
      inject();
      return;
    case 3: 
      super.onAttach(paramActivity);
      ContextWrapper localComponentContext21 = componentContext;
      Preconditions.checkState(localComponentContext21 == null || FragmentComponentManager.findActivity(localComponentContext21) == paramActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // Variant 3 uses its dedicated ensure helper.
      ensureComponentContextForBrowseMap();
      inject();
      return;
    case 2: 
      super.onAttach(paramActivity);
      ContextWrapper localComponentContext22 = componentContext;
      Preconditions.checkState(localComponentContext22 == null || FragmentComponentManager.findActivity(localComponentContext22) == paramActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      ensureComponentContext();
      inject();
      return;
    case 1: 
      super.onAttach(paramActivity);
      ContextWrapper localComponentContext23 = componentContext;
      Preconditions.checkState(localComponentContext23 == null || FragmentComponentManager.findActivity(localComponentContext23) == paramActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      ensureComponentContext();
      inject();
      return;
    case 0: 
      super.onAttach(paramActivity);
      ContextWrapper localComponentContext24 = componentContext;
      Preconditions.checkState(localComponentContext24 == null || FragmentComponentManager.findActivity(localComponentContext24) == paramActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      ensureComponentContext();
      inject();
      return;
    }
  }
  
  /**
   * Context overload: same order as the Activity overload but without the same-activity check.
   * `Fragment.onAttach(Context)` forwards to the Activity overload when a host activity exists, so
   * the wrapper and injection may already be done; the null check and the `injected` flag make the
   * repeated steps do nothing.
   */
  @Override
  public void onAttach(Context paramContext)
  {
    switch (variant)
    {
    default: 
      // Must come first; both the wrapper built next and the activity-based lookups depend on
      // `Fragment` having recorded its host.
      super.onAttach(paramContext);
      ensureComponentContext();
      inject();
      return;
    case 13: 
      super.onAttach(paramContext);
      ensureComponentContext();
      inject();
      return;
    case 12: 
      super.onAttach(paramContext);
      ensureComponentContextForPurchaseSuccess();
      inject();
      return;
    case 11: 
      super.onAttach(paramContext);
      ensureComponentContext();
      inject();
      return;
    case 10: 
      super.onAttach(paramContext);
      ensureComponentContext();
      inject();
      return;
    case 9: 
      super.onAttach(paramContext);
      ensureComponentContext();
      inject();
      return;
    case 8: 
      super.onAttach(paramContext);
      ensureComponentContext();
      inject();
      return;
    case 7: 
      super.onAttach(paramContext);
      ensureComponentContext();
      inject();
      return;
    case 6: 
      super.onAttach(paramContext);
      ensureComponentContext();
      inject();
      return;
    case 5: 
      super.onAttach(paramContext);
      ensureComponentContextForSearch();
      inject();
      return;
    case 4: 
      super.onAttach(paramContext);
      ensureComponentContext();
      inject();
      return;
    case 3: 
      super.onAttach(paramContext);
      ensureComponentContextForBrowseMap();
      inject();
      return;
    case 2: 
      super.onAttach(paramContext);
      ensureComponentContext();
      inject();
      return;
    case 1: 
      super.onAttach(paramContext);
      ensureComponentContext();
      inject();
      return;
    case 0: 
      super.onAttach(paramContext);
      ensureComponentContext();
      inject();
      return;
    }
  }
  
  /**
   * Wraps the inflater `Fragment` would return in a new fragment-bound context and clones the
   * inflater onto it, so views inflated for this fragment get that wrapper as their context. A new
   * wrapper is made on each call, and `componentContext` is left untouched.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle paramBundle)
  {
    ContextWrapper localComponentContext;
    switch (variant)
    {
    default: 
      LayoutInflater localLayoutInflater12 = super.onGetLayoutInflater(paramBundle);
      localComponentContext = FragmentComponentManager.createContextWrapper(localLayoutInflater12, this);
      // `cloneInContext` keeps the original inflater's configuration while using the wrapper as
      // the context for inflated views.
      return localLayoutInflater12.cloneInContext(localComponentContext);
    case 13: 
      LayoutInflater localLayoutInflater13 = super.onGetLayoutInflater(paramBundle);
      localComponentContext = FragmentComponentManager.createContextWrapper(localLayoutInflater13, this);
      return localLayoutInflater13.cloneInContext(localComponentContext);
    case 12: 
      LayoutInflater localLayoutInflater14 = super.onGetLayoutInflater(paramBundle);
      localComponentContext = FragmentComponentManager.createContextWrapper(localLayoutInflater14, this);
      return localLayoutInflater14.cloneInContext(localComponentContext);
    case 11: 
      LayoutInflater localLayoutInflater15 = super.onGetLayoutInflater(paramBundle);
      localComponentContext = FragmentComponentManager.createContextWrapper(localLayoutInflater15, this);
      return localLayoutInflater15.cloneInContext(localComponentContext);
    case 10: 
      LayoutInflater localLayoutInflater16 = super.onGetLayoutInflater(paramBundle);
      localComponentContext = FragmentComponentManager.createContextWrapper(localLayoutInflater16, this);
      return localLayoutInflater16.cloneInContext(localComponentContext);
    case 9: 
      LayoutInflater localLayoutInflater17 = super.onGetLayoutInflater(paramBundle);
      localComponentContext = FragmentComponentManager.createContextWrapper(localLayoutInflater17, this);
      return localLayoutInflater17.cloneInContext(localComponentContext);
    case 8: 
      LayoutInflater localLayoutInflater18 = super.onGetLayoutInflater(paramBundle);
      localComponentContext = FragmentComponentManager.createContextWrapper(localLayoutInflater18, this);
      return localLayoutInflater18.cloneInContext(localComponentContext);
    case 7: 
      LayoutInflater localLayoutInflater19 = super.onGetLayoutInflater(paramBundle);
      localComponentContext = FragmentComponentManager.createContextWrapper(localLayoutInflater19, this);
      return localLayoutInflater19.cloneInContext(localComponentContext);
    case 6: 
      LayoutInflater localLayoutInflater20 = super.onGetLayoutInflater(paramBundle);
      localComponentContext = FragmentComponentManager.createContextWrapper(localLayoutInflater20, this);
      return localLayoutInflater20.cloneInContext(localComponentContext);
    case 5: 
      LayoutInflater localLayoutInflater21 = super.onGetLayoutInflater(paramBundle);
      localComponentContext = FragmentComponentManager.createContextWrapper(localLayoutInflater21, this);
      return localLayoutInflater21.cloneInContext(localComponentContext);
    case 4: 
      LayoutInflater localLayoutInflater22 = super.onGetLayoutInflater(paramBundle);
      localComponentContext = FragmentComponentManager.createContextWrapper(localLayoutInflater22, this);
      return localLayoutInflater22.cloneInContext(localComponentContext);
    case 3: 
      LayoutInflater localLayoutInflater23 = super.onGetLayoutInflater(paramBundle);
      localComponentContext = FragmentComponentManager.createContextWrapper(localLayoutInflater23, this);
      return localLayoutInflater23.cloneInContext(localComponentContext);
    case 2: 
      LayoutInflater localLayoutInflater24 = super.onGetLayoutInflater(paramBundle);
      localComponentContext = FragmentComponentManager.createContextWrapper(localLayoutInflater24, this);
      return localLayoutInflater24.cloneInContext(localComponentContext);
    case 1: 
      LayoutInflater localLayoutInflater25 = super.onGetLayoutInflater(paramBundle);
      localComponentContext = FragmentComponentManager.createContextWrapper(localLayoutInflater25, this);
      return localLayoutInflater25.cloneInContext(localComponentContext);
    case 0: 
      LayoutInflater localLayoutInflater26 = super.onGetLayoutInflater(paramBundle);
      localComponentContext = FragmentComponentManager.createContextWrapper(localLayoutInflater26, this);
      return localLayoutInflater26.cloneInContext(localComponentContext);
    }
  }
}
