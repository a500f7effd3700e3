package app.ui

/**
 * An activity injector that the activity component (app.di.ApplicationComponent) implements, as
 * Hilt generates one for each entry point; no screen of the build casts to it.
 */
interface MainInjector
