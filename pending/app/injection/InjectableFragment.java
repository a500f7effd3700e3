/*
 * Fills in a fragment's dependencies according to variant, casting the generated component and
 * this fragment to the types that variant expects. Variant 1 takes helpers from the app component
 * behind the location fragment's component. Variant 0 only checks the host component, and any
 * other variant does nothing.
 */
package app.injection;

import location.LocationFragment;
import location.LocationFragmentComponent;
import navigation.NavigationHelper;

// The inject() arms of the fragments not built yet; the rest of the class is built: src/main/java/app/injection/InjectableFragment.java.
public abstract class InjectableFragment
  extends Fragment
  implements GeneratedComponentManager
{
  public void inject()
  {
    switch (variant)
    {
    case 1: 
      LocationFragmentComponent localLocationFragmentComponent = (LocationFragmentComponent)generatedComponent();
      LocationFragment localLocationFragment = (LocationFragment)this;
      // The app component is read through a ViewModelComponentImpl cast, so variant 1 needs that
      // implementation behind the component.
      AppComponent localAppComponent1 = ((ViewModelComponentImpl)localLocationFragmentComponent).appComponent;
      // Both helpers come from the shared app component, while navigationHelper is created fresh
      // for each injection.
      localLocationFragment.locationSettingsHelper = (LocationSettingsHelper)localAppComponent1.locationSettingsHelperProvider.get();
      EventTrackingManager localEventTrackingManager8 = (EventTrackingManager)localAppComponent1.eventTrackingManagerProvider.get();
      // A new instance for each fragment. It is not shared through the component.
      localLocationFragment.navigationHelper = new NavigationHelper();
      return;
    case 0: 
      // Variant 0 maps to the host fragment. Its component adds no fields in this branch.
      HostFragmentComponent localHostFragmentComponent = (HostFragmentComponent)generatedComponent();
      HostFragment localHostFragment = (HostFragment)this;
      // getClass() throws NullPointerException if generatedComponent() returned null, so variant 0
      // still fails early on a missing component.
      localHostFragmentComponent.getClass();
      return;
    }
  }
}
