/*
 * Lets callers ask an activity to inject its members without knowing its concrete base class.
 */
package app.injection.activities

/**
 * An activity on a Hilt-generated base (ActivityInjectorBase's screens), as app.contactus.DispatchingCallback
 * casts it: [inject] sets the activity's members from the graph (app.ui.ScreenActivity runs its injectMembers()).
 */
interface BaseInjectedActivity {
    fun inject()
}
