package dagger.hilt.android.internal.managers

/**
 * Hilt's ViewComponentManager.ViewComponentBuilderEntryPoint as the activity component
 * (app.di.ApplicationComponent) implements it in the first commit: no member of it is left there.
 */
interface l_2
