package app.injection.activities

/**
 * The injector of app.ui.BaseActivity's own members, as Hilt generates it for an entry point; the
 * activity component (app.di.ApplicationComponent) implements it.
 */
interface BaseActivityInjector
