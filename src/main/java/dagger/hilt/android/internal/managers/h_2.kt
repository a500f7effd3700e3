package dagger.hilt.android.internal.managers

/**
 * Hilt's FragmentComponentManager.FragmentComponentBuilderEntryPoint as the activity component
 * (app.di.ApplicationComponent) implements it in the first commit: no member of it is left there.
 */
interface h_2
