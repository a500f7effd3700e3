/*
 * An entry-point interface with one accessor that returns the view-model factory object the
 * component provides.
 */
package tm

import app.di.HiltViewModelFactories

/**
 * Hilt's DefaultViewModelFactories.ActivityEntryPoint as the activity component
 * (app.di.ApplicationComponent) implements it: it hands out the factory of the activity's view
 * models ([HiltViewModelFactories], kind 20).
 */
interface a_2 {
    fun buildViewModelKeys(): HiltViewModelFactories
}
