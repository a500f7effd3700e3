package address

/**
 * The injector Hilt generates for the help centre's screens (app.injection.OrderFragment): the fragment component
 * (app.di.ViewModelComponentImpl) implements it, and app.injection.InjectableFragment casts its component to it.
 */
interface DelayedRunnable
