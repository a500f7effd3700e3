package viewmodels

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.ViewModelComponentImpl
import dagger.hilt.internal.GeneratedComponentManager

/** The view-model factory a Hilt fragment hands out. */
object FlowUtils {

    /**
     * A fragment's view models come from its activity's factory (the app's view-model factory over the activity's
     * default one); [delegate] is the fragment's own default factory, which that one already stands in for.
     */
    @JvmStatic
    fun wrapFactory(fragment: Fragment, @Suppress("UNUSED_PARAMETER") delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory

    /**
     * Hilt's DefaultViewModelFactories.getFragmentFactory: the view-model factory of the fragment's component
     * (app.di.ViewModelComponentImpl, built from its activity's component) over the fragment's own [delegate].
     */
    @JvmStatic
    fun getFragmentFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        ((fragment as GeneratedComponentManager<*>).generatedComponent() as ViewModelComponentImpl).activityComponent
            .buildViewModelKeys().fromFragment(fragment, delegate)
}
