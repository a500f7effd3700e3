package discover

/**
 * The injector Hilt generates for the Discover search panel (app.discover.SearchFragment): the fragment component (app.di.ViewModelComponentImpl)
 * implements it, and app.injection.InjectableFragment casts its component to it.
 */
interface SearchFragmentComponent
