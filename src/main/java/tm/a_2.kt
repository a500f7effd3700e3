package tm

import com.google.android.gms.internal.measurement.j3_2

/**
 * Hilt's DefaultViewModelFactories.ActivityEntryPoint as the activity component
 * (app.di.ApplicationComponent) implements it: it hands out the factory of the activity's view
 * models ([j3_2], kind 20).
 */
interface a_2 {
    fun buildViewModelKeys(): j3_2
}
