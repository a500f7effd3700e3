/*
 * Acts as a zero-argument function whose result depends on id: a ViewModelStore, a
 * ViewModelProvider.Factory or the fragment itself. invoke either reads one of the two getters or
 * returns the fragment. Each getter passes the fragment and a fixed string to StringUtils on every
 * read, so nothing is cached between calls. The id is fixed at construction, so one instance
 * always yields the same kind of object, and callers must cast the Any? result to the kind their
 * id gives.
 */
package postpurchase.phone

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda
import viewmodel.StringUtils

// Supplies the activity's view model store or factory, or the fragment itself, depending on id
class FragmentViewModelOwner(
    private val fragment: Fragment,
    private val id: Int
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Every branch, including else, makes the same activityFactory call, so id has no effect on
     * which factory is returned.
     */
    val defaultFactory: ViewModelProvider.Factory
        get() =
            when (id) {
                1 -> StringUtils.activityFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory")
                3 -> StringUtils.activityFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory")
                5 -> StringUtils.activityFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory")
                8 -> StringUtils.activityFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory")
                12 -> StringUtils.activityFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory")
                14 -> StringUtils.activityFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory")
                16 -> StringUtils.activityFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory")
                else -> StringUtils.activityFactory(this.fragment, "requireActivity().defaultViewModelProviderFactory")
            }
    /**
     * As with defaultFactory, every branch makes the same activityStore call, so the store
     * returned does not depend on id.
     */
    val viewModelStore: ViewModelStore
        get() =
            when (id) {
                0 -> StringUtils.activityStore(this.fragment, "requireActivity().viewModelStore")
                2 -> StringUtils.activityStore(this.fragment, "requireActivity().viewModelStore")
                4 -> StringUtils.activityStore(this.fragment, "requireActivity().viewModelStore")
                7 -> StringUtils.activityStore(this.fragment, "requireActivity().viewModelStore")
                11 -> StringUtils.activityStore(this.fragment, "requireActivity().viewModelStore")
                13 -> StringUtils.activityStore(this.fragment, "requireActivity().viewModelStore")
                15 -> StringUtils.activityStore(this.fragment, "requireActivity().viewModelStore")
                else -> StringUtils.activityStore(this.fragment, "requireActivity().viewModelStore")
            }

    override fun invoke(): Any? {
        // Ids 0, 2, 4, 7, 11, 13, 15 and 17 give the store; 1, 3, 5, 8, 12, 14 and 16 give the
        // factory. Any id not listed, such as 18 or -1, falls to else and also gets the factory.
        return when (id) {
            0 -> viewModelStore
            1 -> defaultFactory
            2 -> viewModelStore
            3 -> defaultFactory
            4 -> viewModelStore
            5 -> defaultFactory
            // Ids 6, 9 and 10 return the wrapped fragment itself and never call into StringUtils.
            6 -> fragment
            7 -> viewModelStore
            8 -> defaultFactory
            9 -> fragment
            10 -> fragment
            11 -> viewModelStore
            12 -> defaultFactory
            13 -> viewModelStore
            14 -> defaultFactory
            15 -> viewModelStore
            16 -> defaultFactory
            17 -> viewModelStore
            else -> defaultFactory
        }
    }
}
