/*
 * Registers activity member injection so it runs once the activity's context becomes available.
 */
package util

import app.injection.activities.ActivityInjectorBase

/**
 * Static helpers that R8 merged into one class; the activity injector base registers its
 * injection through [addInjectionListener].
 */
object ParcelUtils {

    /**
     * Injects [activity]'s members once its context is available, as Hilt's generated activity base
     * does; [kind] is the branch of R8's merged listener class that the base picked for the
     * activity (every branch injects its activity).
     */
    @JvmStatic
    fun addInjectionListener(activity: ActivityInjectorBase, kind: Int) {
        // ComponentActivity dispatches these listeners at the start of its onCreate, so the
        // members are set before any subclass code after super.onCreate reads them.
        activity.addOnContextAvailableListener { activity.injectMembers() }
    }
}
