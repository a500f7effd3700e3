package app.discover2

/**
 * An injector of a Hilt view, as Hilt generates one for each entry point; the view component (app.di.FragmentComponentImpl)
 * implements it.
 */
interface DiscoverCarouselInjector
