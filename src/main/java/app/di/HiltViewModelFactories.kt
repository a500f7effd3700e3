/*
 * Turns a set of view-model class names into Hilt's factory for an activity or a fragment. It
 * loads each name with the caller's class loader and hands the resulting classes, the caller's own
 * factory and the component builder to HiltViewModelFactory.
 */
package app.di

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/**
 * A class of the app (an R8 lambda group), built as `HiltViewModelFactories(…, kind, …)`; kind 20 (the one
 * the activity component builds) is Hilt's DefaultViewModelFactories.InternalFactoryFactory: the
 * names of the view models the component creates and its view-model component builder, turned into
 * Hilt's view-model factory of an activity.
 */
class HiltViewModelFactories(
    private val keySet: Set<String>,
    val kind: Int,
    private val viewModelComponentBuilder: ViewModelComponentBuilder
) {
    /** Hilt's factory for [activity]: the view models named in the key set come from the component, any other from [delegate]. */
    fun fromActivity(activity: ComponentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        factory(activity.classLoader, delegate)

    /** Hilt's factory for [fragment] (a fragment of an activity this component serves), over the fragment's [delegate]. */
    fun fromFragment(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        factory(fragment.requireContext().classLoader, delegate)

    /**
     * The map is rebuilt on every call. forName with false loads each class without running its
     * static initialisers, and a name the loader cannot find throws ClassNotFoundException.
     * fromFragment's requireContext throws IllegalStateException for a fragment that is not
     * attached.
     */
    private fun factory(classLoader: ClassLoader, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        HiltViewModelFactory(keySet.associate { Class.forName(it, false, classLoader) to true }, delegate, viewModelComponentBuilder)
}
