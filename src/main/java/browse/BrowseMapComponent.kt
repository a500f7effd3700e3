package browse

/**
 * The injector Hilt generates for the Browse tab's map (app.browse.map.BrowseMapFragment): the fragment component (app.di.ViewModelComponentImpl)
 * implements it, and app.injection.InjectableFragment casts its component to it.
 */
interface BrowseMapComponent
