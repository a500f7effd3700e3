package fragment.hilt

import androidx.fragment.app.Fragment
import app.BaseApplication
import app.favorites.FavoritesFragment

/**
 * Injects a Hilt fragment's fields, as the fragment component's members injectors would. The fragment component
 * (app/di, built from ApplicationComponent) can't be built until every activity it names exists, so the fields come
 * from the app's singleton graph for now.
 */
object FragmentInjector {

    @JvmStatic
    fun inject(fragment: Fragment) {
        val component = (fragment.requireActivity().application as BaseApplication).component
        when (fragment) {
            is FavoritesFragment -> fragment.impressionHelper = component.pushRegistrar.get()
        }
    }
}
