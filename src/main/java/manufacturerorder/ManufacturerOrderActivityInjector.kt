package manufacturerorder

/**
 * The injector of ManufacturerOrderActivity, as Hilt generates it for an entry point: the activity component
 * (app.di.ApplicationComponent) implements it, and app.injection.activities.ActivityInjectorBase casts the activity's component to it
 * before setting the activity's members.
 */
interface ManufacturerOrderActivityInjector
