package app.login

/**
 * The injector of the launch screen (SplashActivity), as Hilt generates it for an entry point; the
 * activity component (app.di.ApplicationComponent) implements it.
 */
interface SplashInjector
