package app.mainscreen

/**
 * An injector of a Hilt fragment, as Hilt generates one for each entry point; the fragment component (app.di.ViewModelComponentImpl)
 * implements it.
 */
interface MainScreenInjector
