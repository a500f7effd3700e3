package solbenia

/**
 * The injector of HiddenStoresActivity, as Hilt generates it for an entry point: the activity component
 * (app.di.ApplicationComponent) implements it, and app.dordalin.ActivityMemberInjector casts the activity's component to it
 * before setting the activity's members.
 */
interface SolbeNiaSubcomponent
