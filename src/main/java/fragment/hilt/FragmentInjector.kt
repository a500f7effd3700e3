/*
 * Sets fields of Hilt fragments from the application-wide component, matching on the fragment's
 * concrete type.
 */
package fragment.hilt

import androidx.fragment.app.Fragment
import app.BaseApplication
import app.favorites.FavoritesFragment

/**
 * Injects a Hilt fragment's fields, as the fragment component's members injectors would. HiltFragment's
 * first-commit injection only casts the component and the fragment, so the fields come from the app's singleton
 * graph.
 */
object FragmentInjector {

    @JvmStatic
    fun inject(fragment: Fragment) {
        // requireActivity throws when the fragment is not attached, so injection must wait until
        // it is.
        val component = (fragment.requireActivity().application as BaseApplication).component
        // Fragment types without a branch are left untouched.
        when (fragment) {
            is FavoritesFragment -> fragment.impressionHelper = component.pushRegistrar.get()
        }
    }
}
