/*
 * Lets a caller start member injection on an activity without knowing the activity's concrete
 * class.
 */
package app.dordalin

/**
 * An activity on a Hilt-generated base (ActivityMemberInjector's screens), as app.contactus.DispatchingCallback
 * casts it: [inject] sets the activity's members from the graph (app.ui.ScreenActivity runs its injectMembers()).
 */
interface InjectedActivity {
    fun inject()
}
