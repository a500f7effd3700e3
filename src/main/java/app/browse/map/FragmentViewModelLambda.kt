/*
 * Returns, according to a fixed variant number, either the host activity's ViewModelStore, its
 * default ViewModelProvider factory, or the fragment itself, which is what a fragment view-model
 * lookup asks for.
 */
package app.browse.map

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentViewModelLambda(private val fragment: Fragment, private val variant: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        when (variant) {
            // requireActivity throws if the fragment has no host activity, so invoke must run only
            // while the fragment is attached.
            0, 2, 4, 6, 9, 11, 13, 15, 19, 22, 24 ->                 return fragment.requireActivity().viewModelStore

            1, 3, 5, 7, 10, 12, 14, 16, 20, 23, 25 ->                 return fragment.requireActivity().defaultViewModelProviderFactory

            8, 17, 18, 21, 26 -> {

                return fragment
            }

            27 ->                 return fragment.requireActivity().viewModelStore

            28 ->                 return fragment.requireActivity().defaultViewModelProviderFactory
        }

        // Any variant not listed above also yields the fragment.
        return fragment
    }

}
