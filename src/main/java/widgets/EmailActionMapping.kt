package widgets

/**
 * The injector Hilt generates for the Browse tab's list (app.widgets.BrowseListFragment): the fragment component (app.di.ViewModelComponentImpl)
 * implements it, and app.injection.InjectableFragment casts its component to it.
 */
interface EmailActionMapping
